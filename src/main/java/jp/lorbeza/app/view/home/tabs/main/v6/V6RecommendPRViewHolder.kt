/*
 * Fills a reused list row with one ListItemView per entry in a HorizonScrollList. bind clears the
 * container, then adds and wires each child in list order. A tap passes the original item, the
 * label's current text and its position to the caller.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.ListItem

class V6RecommendPRViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6RecommendPRViewHolder {
            val view = inflater.inflate(R.layout.item_v6_recommend_pr_layout, parent, false)
            return V6RecommendPRViewHolder(view)
        }
    }

    private val container by lazy {
        itemView.findViewById<LinearLayout>(R.id.llt_container)
    }
    val label by lazy {
        itemView.findViewById<TextView>(R.id.tv_label)
    }

    fun bind(items: HorizonScrollList, listener: (item: ListItem, label: String, index: Int) -> Unit) {
        // Without this, children from an earlier bind of this recycled holder would stay next to
        // the new ones.
        container.removeAllViews()
        val context = itemView.context
        // The returned list is discarded; mapIndexed only supplies the index here. No items means
        // an empty row.
        items.items.mapIndexed { index, i ->
            val contentView = ListItemView(context).apply {
                bind(i)
            }
            // The label text is read at tap time, so any later change to the label shows up in the
            // callback.
            contentView.setOnClickListener { view ->
                listener.invoke(
                    i,
                    label.text.toString(),
                    index
                )
            }
            container.addView(contentView)
        }
    }

}
