/*
 * Adapts a list of Feature items into related-shop cells, inflating v6_top_related_shops_item for
 * each new holder.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.ViewGroup
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.v6.DataListAdapter
import jp.lorbeza.usecase.data.Feature

class RelatedShopsAdapter : DataListAdapter<V6RelatedShopViewHolder, Feature>() {

    private var onItemClick: ((Feature) -> Unit)? = null

    override fun onBindViewHolder(
        holder: V6RelatedShopViewHolder,
        position: Int
    ) {
        // The click callback is read when each holder is bound, and a null callback is passed on
        // as is.
        holder.bind(items[position], onItemClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): V6RelatedShopViewHolder {
        return V6RelatedShopViewHolder(
            LayoutInflater
            .from(parent.context)
            .inflate(R.layout.v6_top_related_shops_item, parent, false)
        )
    }

    /**
     * Passing null clears the callback for holders bound afterwards.
     */
    fun setOnItemClickListener(onItemClick: ((Feature) -> Unit)?) {
        this.onItemClick = onItemClick
    }
}
