/*
 * Serializable DataModel around a nullable, mutable item list, reporting content only when the
 * list is non-empty.
 */
package jp.lorbeza.app.model.v2

import java.io.Serializable
import jp.lorbeza.app.model.DataModel
import jp.lorbeza.app.model.SimpleItem

data class SearchAds(
        var items: List<SimpleItem>?
) : Serializable , DataModel {
    override fun hasContent(): Boolean {
        return items?.isNotEmpty() ?: false
    }
}
