/*
 * Fills a LinearLayout with one inflated tile per feature and rebuilds all tiles on every bind.
 * Each tile shows the feature image and, for PR features, a PR badge. A click goes to onPrClick
 * for a PR feature and to onClick with the feature's index otherwise. onPrDisplay is called once
 * per PR tile on every bind.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.FeatureList
import app.common.loadImage
import app.common.setTouchFeedback

class ImageScrollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container by lazy { itemView.findViewById<LinearLayout>(R.id.container_image_scroll) }

    fun bindFeatures(
        featureList: FeatureList,
        onClick: (Feature, Int) -> Unit,
        onPrClick: (Feature) -> Unit,
        onPrDisplay: () -> Unit
    ) {
        // Clearing first keeps a recycled holder from showing the tiles of its previous list.
        container.removeAllViews()
        featureList.features.forEachIndexed { index, feature ->
            val viewGroup =
                LayoutInflater.from(itemView.context).inflate(R.layout.feature_item, container, false) as FrameLayout
            val radius = viewGroup.findViewById<ImageView>(R.id.image)
            loadImage(radius, feature.imageUrl)

            // A null isPr counts as not PR, so it hides the badge and routes clicks to onClick.
            val isPr = feature.isPr == true
            if (isPr) {
                viewGroup.findViewById<ImageView>(R.id.feature_pr).visibility = View.VISIBLE
                onPrDisplay.invoke()
            } else {
                viewGroup.findViewById<ImageView>(R.id.feature_pr).visibility = View.GONE
            }
            viewGroup.setOnClickListener {
                if (isPr) {
                    onPrClick(feature)
                } else {
                    onClick(feature, index)
                }
            }
            // Only the first tile gets a start margin and only the last gets an end margin. With
            // three features, index 0 gets the start margin, index 2 the end margin and index 1
            // none. A single feature gets both.
            val param = viewGroup.layoutParams as LinearLayout.LayoutParams
            param.marginStart =
                if (0 == index) itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_layout_margin) else 0
            param.marginEnd =
                if (featureList.features.size - 1 == index) itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_layout_margin) else 0
            viewGroup.layoutParams = param
            setTouchFeedback(viewGroup, true)
            container.addView(viewGroup)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ImageScrollViewHolder {
            val view = inflater.inflate(R.layout.home_image_layout, parent, false)
            return ImageScrollViewHolder(view)
        }
    }
}
