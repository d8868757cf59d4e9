/*
 * A query beginning with " > ", or an empty query, yields null.
 */
package jp.lorbeza.app.view.activity

import jp.lorbeza.app.model.Suggest

// 「 > 」区切りのクエリから最初のカテゴリ名だけを返す（空ならnull）
fun Suggest.Hit.firstCategory() : String? = query.split(" > ").first().let {
    if(it.isEmpty()) null else it
}
