/*
 * Shows a shop list as a row of item_shop frames, one for each feature, inside the holder's
 * container. bind clears the container first and then inflates a frame for each feature. Each
 * frame gets its image, a border style and a click listener that reports the feature and its
 * index.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import extensions.applyBorderStyle
import extensions.bindShopList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.ShopList

class V6ShopListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container: LinearLayout by lazy { itemView.findViewById(R.id.container) }


    fun bind(shopList: ShopList, onClick: (feature: Feature, pos: Int) -> Unit) {
        // Without this, rebinding a recycled holder would add new frames after the ones from the
        // earlier list.
        container.removeAllViews()
        shopList.features.forEachIndexed { index, feature ->
            val shopItem = LayoutInflater.from(itemView.context)
                .inflate(R.layout.item_shop, container, false) as FrameLayout

            val imageView = shopItem.findViewById<ImageView>(R.id.image)
            imageView.bindShopList(feature.imageUrl)
            shopItem.setOnClickListener {
                // The index is the feature's position in shopList.features, so the third feature
                // reports 2.
                onClick(feature, index)
            }
            shopItem.applyBorderStyle()

            container.addView(shopItem)
        }

    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6ShopListViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val view = inflater.inflate(R.layout.item_v6_shop_list_layout, parent, false)
            return V6ShopListViewHolder(view)
        }
    }
}
