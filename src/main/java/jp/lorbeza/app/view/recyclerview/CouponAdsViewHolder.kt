/*
 * Shows a list of coupon ads as a row of CouponAdView children inside the container inherited from
 * the base holder, with its label and notes texts taken from string resources. create builds the
 * holder on the layout that the base class inflates. bindItem rebuilds the row and forwards each
 * tap to the caller's callback, with the ad and its position.
 */
package jp.lorbeza.app.view.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchAds
import jp.lorbeza.app.view.search.CouponAdView

class CouponAdsViewHolder(itemView: View): BaseSearchCouponAdsHorizonScrollImageTitleViewHolder<ArrayList<SearchAds.CouponAdsInfo>, SearchAds.CouponAdsInfo>(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CouponAdsViewHolder {
            return CouponAdsViewHolder(BaseSearchCouponAdsHorizonScrollImageTitleViewHolder.inflateLayout(inflater, parent))
        }
    }

    override fun getLabelText(context: Context): String {
        return context.getString(R.string.search_ad_label_title)
    }

    override fun getLabelNotesText(context: Context): String {
        return context.getString(R.string.search_ad_label_notes)
    }

    override fun bindItem(
        info: ArrayList<SearchAds.CouponAdsInfo>,
        clickItem: (SearchAds.CouponAdsInfo, Int) -> Unit
    ) {
        // Holders are reused, so views from an earlier bind are cleared first; without this step,
        // a rebound holder would append the new ads after the old ones.
        container.removeAllViews()
        for (i in info.withIndex()) {
            val contentView = CouponAdView(itemView.context).apply {
                bindItem(i.value)
                // Each listener captures its own entry, so a tap on the third ad calls clickItem
                // with that ad and index 2.
                setOnClickListener { onItemClick(clickItem, i.value, i.index) }
            }
            container.addView(contentView)
        }
    }

    private fun onItemClick(clickItem: (SearchAds.CouponAdsInfo, Int) -> Unit, item: SearchAds.CouponAdsInfo, i: Int) {
        clickItem(item, i)
    }
}
