/*
 * Binds recommendation lists into RecommendedItemView under a section title taken from string
 * resources. A null list leaves the view untouched.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.ItemDetailRecommendList

/**
 * The title is the also-viewed string.
 */
fun RecommendedItemView.bindAlsoViewedItems(list: ItemDetailRecommendList?) {
    list?.also {
        val title = this.resources.getString(R.string.item_detail_also_view_item)
        this.bindItems(list, title)
    }
}

/**
 * Same as above, but with the similar-items title.
 */
fun RecommendedItemView.bindSimilarItems(list: ItemDetailRecommendList?) {
    list?.also {
        val title = this.resources.getString(R.string.item_detail_similarity_item)
        this.bindItems(list, title)
    }
}
