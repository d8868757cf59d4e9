/*
 * Holds category paths, each a list from top level down. It splits them into the top-level entries
 * and all deeper entries, flattened in order.
 */
package jp.lorbeza.app.view.search

import java.io.Serializable

import jp.lorbeza.usecase.data.SearchResults

data class SearchSelectCategoryList(
    private val categories: List<List<SearchResults.Category>>
) : Serializable {
    /**
     * カテゴリ階層の1段目のカテゴリ
     */
    fun firstCategories(): List<SearchResults.Category> = categories.map { it.first() }

    /**
     * カテゴリ階層の先頭以外のカテゴリ
     */
    fun categoriesExcludingFirst(): List<SearchResults.Category> {
        val list = mutableListOf<SearchResults.Category>()
        categories.map { c ->
            c.map { c2 ->
                if (c.first() != c2) {
                    list.add(c2)
                }
            }
        }
        return list.toList()
    }
}
