/*
 * Shows a grid of feature cards in a RecyclerView, mixing placeholder entries with FeatureInfo
 * cards from the list that SafeListAdapter keeps. getItemViewType returns type 5 for
 * RecyclerViewPlaceholder entries and type 1 for everything else. onCreateViewHolder builds a
 * CampaignCardView holder for type 1 and a plain SimpleViewHolder for any other type, and
 * onBindViewHolder binds only the card holders. A card's image is cleared when its holder is
 * recycled.
 */
package jp.lorbeza.app.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.getLayoutInflater
import jp.lorbeza.app.R
import jp.lorbeza.app.model.FeatureInfo
import jp.lorbeza.app.view.customview.CampaignCardView
import jp.lorbeza.app.view.recyclerview.CampaignCardViewHolder
import jp.lorbeza.app.view.recyclerview.RecyclerViewPlaceholder
import jp.lorbeza.app.view.recyclerview.SimpleViewHolder

/* 特集カード一覧用のアダプタ
 */
internal class FeatureCardAdapter(private val context: Context) : SafeListAdapter() {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Clearing is skipped once the Activity is finishing, and always when the context is not
        // an Activity.
        if (context is Activity && !context.isFinishing) {
            if (holder is CampaignCardViewHolder) {
                holder.getCampaignCardView().clearImage()
            }
        }
    }

    // 5: プレースホルダー, 1: 特集カード
    override fun getItemViewType(position: Int): Int {
        return if (getItems()[position] is RecyclerViewPlaceholder) {
            5
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CampaignCardViewHolder) {
            // Only card holders reach this cast, and they come from non-placeholder positions, so
            // the item there must be a FeatureInfo.
            val item = getItems()[position] as FeatureInfo
            holder.getCampaignCardView().bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val featureCardView =
                context.getLayoutInflater()
                    .inflate(R.layout.grid_feature_card, parent, false) as CampaignCardView
            CampaignCardViewHolder(featureCardView)
        } else {
            val placeholder: View =
                context.getLayoutInflater().inflate(R.layout.placeholder_feature_card, parent, false)
            SimpleViewHolder(placeholder)
        }
    }
}
