/*
 * Wraps a view inflated from the keep_search_empty layout as a RecyclerView row; create passes
 * attachToRoot false, so the parent only supplies layout params and RecyclerView attaches the row
 * itself.
 */
package jp.lorbeza.app.view.home.tabs.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) : EmptyViewHolder {
            val view = inflater.inflate(R.layout.keep_search_empty, parent, false)
            return EmptyViewHolder(view)
        }
    }
}
