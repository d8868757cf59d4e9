/*
 * Fills a home-tab row whose header is either a plain text label or a separate history-recommend
 * header layout, followed by a strip of ListItemView children rebuilt on every bind. Each click
 * reports the item, the label's current text and the item's index.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.app.R

import jp.lorbeza.usecase.data.HistoryRecommendList
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.ReBuyRecommends

class V6HorizontalScrollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6HorizontalScrollViewHolder {
            val view = inflater.inflate(R.layout.horizontal_scroll_layout, parent, false)
            return V6HorizontalScrollViewHolder(view)
        }
    }

    //Declaring the views
    private val container by lazy { itemView.findViewById<LinearLayout>(R.id.container) }
    private val label by lazy { itemView.findViewById<TextView>(R.id.label) }
    private val labelForHistoryRecommend by lazy { itemView.findViewById<LinearLayout>(R.id.label_for_history_recommend) }

    fun bind(
        title: String,
        horizonScrollList: HorizonScrollList,
        listener: (ListItem, String, Int) -> Unit
    ) {
        // Removing the old children first keeps a recycled holder from showing the items of its
        // previous list.
        container.removeAllViews()

        // ReBuyRecommends sets the label text and shows it. HistoryRecommendList hides the label
        // and shows the other header without writing the label text. For any other type, both
        // visibilities stay as they were.
        when (horizonScrollList) {
            is ReBuyRecommends -> {
                label.text = title
                label.visibility = View.VISIBLE
                labelForHistoryRecommend.visibility = View.GONE
            }
            is HistoryRecommendList -> {
                label.visibility = View.GONE
                labelForHistoryRecommend.visibility = View.VISIBLE
            }
        }


        horizonScrollList.items.mapIndexed { index, item ->
            container.addView(ListItemView(itemView.context).also { view ->
                view.bind(item)
                // For a HistoryRecommendList the hidden label is not written during this bind, so
                // the string passed is whatever the label already held, not the title argument.
                view.setOnClickListener { listener(item, label.text.toString(), index) }
            })
        }
    }
}
