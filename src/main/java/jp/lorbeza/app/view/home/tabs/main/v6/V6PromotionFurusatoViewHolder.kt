/*
 * Builds a row of promotion feature views, one child per feature, inside a reused list row. bind
 * clears old children, wires the description area to its callback, then adds a FeatureItemView for
 * each feature. Each child's click rebuilds a Feature from that item's fields and reports it with
 * the label's text and the item's position.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.service.model.PromotionFurusato
import jp.lorbeza.usecase.data.Feature

class V6PromotionFurusatoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6PromotionFurusatoViewHolder {
            val view = inflater.inflate(R.layout.item_v6_promotion_furusato_layout, parent, false)
            return V6PromotionFurusatoViewHolder(view)
        }
    }

    private val container by lazy {
        itemView.findViewById<LinearLayout>(R.id.llt_container)
    }
    /**
     * Visible outside the holder. Its text is read when a child is clicked, not when bind runs.
     */
    val label by lazy {
        itemView.findViewById<TextView>(R.id.tv_label)
    }

    private val whatFurusatoContainer by lazy {
        itemView.findViewById<LinearLayout>(R.id.lly_what_furusato)
    }

    val seeMore by lazy {
        itemView.findViewById<LinearLayout>(R.id.llt_see_more)
    }


    fun bind(promotionFurusato: PromotionFurusato, listener: (feature: Feature, label: String, index: Int) -> Unit, showFurusatoDescription: () -> Unit) {
        // A recycled holder keeps the children from its last bind, so without this the views would
        // pile up on each rebind.
        container.removeAllViews()
        val context = itemView.context
        whatFurusatoContainer.setOnClickListener  {
            showFurusatoDescription.invoke()
        }
        // mapIndexed is used only for the index, and its result is thrown away. An empty
        // featureInfoList leaves the container empty.
        promotionFurusato.featureInfoList.mapIndexed { index, i ->
            val contentView = FeatureItemView(context).apply {
                bind(i)
            }
            // For example, a tap on the third child reports index 2, together with whatever the
            // label shows at that moment.
            contentView.setOnClickListener { view ->
                listener.invoke(
                    Feature(i.title, i.imageUrl, i.linkUrl, i.label, i.price),
                    label.text.toString(),
                    index
                )
            }
            container.addView(contentView)
        }
    }
}
