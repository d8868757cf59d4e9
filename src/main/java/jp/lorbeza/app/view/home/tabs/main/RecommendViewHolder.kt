/*
 * Holds one horizontal row of recommendations. create inflates either the home or the cart layout,
 * depending on Type. bind sets the title and rebuilds the container with one RecommendItemView per
 * item. A click reports the item, the label's current text and the item's position.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.ListItem

class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    enum class Type {
        CART, HOME
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, type: Type) : RecommendViewHolder {
            val view = if (type == Type.HOME) {
                inflater.inflate(R.layout.cell_recommend, parent, false)
            } else {
                inflater.inflate(R.layout.cell_cart_recommend, parent, false)
            }
            return RecommendViewHolder(view)
        }
    }

    private val container: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.container) }
    val label: TextView by lazy { itemView.findViewById<TextView>(R.id.label) }

    fun bind(title: String, horizonScrollList: HorizonScrollList, listener: (ListItem, String, Int) -> Unit) {
        this.label.text = title
        // Clears the cells from an earlier bind so a recycled holder never keeps items from a
        // previous list.
        this.container.removeAllViews()
        horizonScrollList.items.mapIndexed { index, recommendItem ->
            container.addView(
                RecommendItemView(itemView.context).apply {
                    bind(recommendItem)
                    this.setOnClickListener {
                        // The label is read at click time, so this passes the title set by the
                        // most recent bind. index is the item's position in the list.
                        listener(recommendItem, label.text.toString(), index)
                    }
                }
            )
        }
    }

}
