/*
 * Inflates the empty-state row into a RecyclerView view holder that binds no data; attachToRoot is
 * false so the RecyclerView, not the inflater, adds the view to the parent.
 */
package jp.lorbeza.app.view.home.tabs.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.app.R

class ProgramEmptyViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ProgramEmptyViewHolder {
            val view = inflater.inflate(R.layout.item_program_empty, parent, false)
            return ProgramEmptyViewHolder(view)
        }
    }
}
