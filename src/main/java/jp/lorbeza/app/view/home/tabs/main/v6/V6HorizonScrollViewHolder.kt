/*
 * Fills a labelled home-tab row: a title, see-more text chosen by list type, and a horizontal
 * strip of ListItemView children rebuilt on every bind. Clicks are forwarded with the item, the
 * label text, the item's position and a section number shifted up by one.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.app.R

import jp.lorbeza.usecase.data.FeatureKeyWord
import jp.lorbeza.usecase.data.HistoryList
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.ListItem

class V6HorizonScrollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6HorizonScrollViewHolder {
            val view = inflater.inflate(R.layout.horizontal_scroll_list_label_layout, parent, false)
            return V6HorizonScrollViewHolder(view)
        }
    }

    //Declaring the views
    private val container by lazy {
        itemView.findViewById<LinearLayout>(R.id.container)
    }
    val label by lazy {
        itemView.findViewById<TextView>(R.id.label)
    }
    val seeMoreLinearLayout by lazy {
        itemView.findViewById<LinearLayout>(R.id.seeMoreLinearLayout)
    }
    private val seeMore by lazy {
        itemView.findViewById<TextView>(R.id.seeMore)
    }

    fun bind(
        title: String,
        horizonScrollList: HorizonScrollList,
        section: Int,
        listener: (ListItem, String, Int, Int) -> Unit
    ) {
        label.text = title
        // The holder is recycled, so it is cleared before refilling; otherwise it would keep the
        // children of its previous list.
        container.removeAllViews()

        // Only HistoryList and FeatureKeyWord change the see-more text; any other list type keeps
        // the text it already had.
        when (horizonScrollList) {
            is HistoryList -> {
                seeMore.text = itemView.context.getString(R.string.see_more_history)
            }
            is FeatureKeyWord -> {
                seeMore.text = itemView.context.getString(R.string.see_more_keyword)
            }
        }


        horizonScrollList.items.mapIndexed { position, item ->
            container.addView(ListItemView(itemView.context).also { view ->
                view.bind(item)
                view.setOnClickListener {
                    // label.text is read when the click happens, so it holds the title from the
                    // latest bind. The section is reported one higher, so section 0 arrives as 1.
                    listener(item, label.text.toString(), position, section + 1)
                }
            })
        }
    }
}
