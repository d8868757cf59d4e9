/*
 * Renders a row of promotion cells on the home main tab. bind hides the whole promo layout when
 * the category data is empty or has no features. Otherwise it rebuilds the container with one
 * V6HomeMainCategoryViewPromoCell per feature. Tapping a cell reports its position to analytics
 * and opens that feature's linkUrl through WebViewActivity.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.util.AnalyticsUtil
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.customview.v6.V6HomeMainCategoryViewPromoCell
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.V6UIPromotionCategories

/**
 * ホーム画面　メイン　カテゴリー　プロモーションViewHolder
 */
class V6HomeMainCategoryPromoViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6HomeMainCategoryPromoViewHolder {
            val view = inflater.inflate(R.layout.v6_home_main_category_promo_view, parent, false)
            return V6HomeMainCategoryPromoViewHolder(view)
        }
    }

    private val container: LinearLayout by lazy { itemView.findViewById(R.id.promo_container) }

    fun bind(promotionCategories: V6UIPromotionCategories) {
        // Either condition hides the outer layout and returns before the container is touched, so
        // cells from an earlier bind stay in it unseen.
        if (promotionCategories.isEmpty || promotionCategories.features == null) {
            itemView.findViewById<LinearLayout>(R.id.promo_container_layout).visibility = View.GONE
            return
        } else {
            itemView.findViewById<LinearLayout>(R.id.promo_container_layout).visibility =
                View.VISIBLE
        }
        // Clears cells from a previous bind, because a recycled holder that is bound again would
        // otherwise append duplicates.
        container.removeAllViews()
        promotionCategories.features?.forEachIndexed { index, feature ->
            val view = V6HomeMainCategoryViewPromoCell(container.context)
            view.bind(feature)
            view.setOnClickListener { onPromoClick(index, feature, it) }
            container.addView(view)
        }


    }

    private fun onPromoClick(index: Int, feature: Feature, v: View) {
        // The position is 1-based: the first cell, at index 0, is reported as 1.
        AnalyticsUtil.Analytics.sendPromoTap(index + 1)

        WebViewActivity.start(container.context, feature.linkUrl)
    }
}
