/*
 * Wraps a view inflated from the search_results_keep_search_item layout as a RecyclerView row;
 * create passes attachToRoot false, so the parent only supplies layout params and RecyclerView
 * attaches it.
 */
package jp.lorbeza.app.view.home.tabs.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder {
            val view = inflater.inflate(R.layout.search_results_keep_search_item, parent, false)
            return ItemViewHolder(view)
        }
    }
}
