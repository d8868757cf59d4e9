/*
 * Holder for a loading row that binds nothing itself. ViewState and MessageState carry a position,
 * an enabled flag and an optional message.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * enabled is a var that defaults to false and can change later; MessageState must pass it
     * explicitly.
     */
    open class ViewState (val position: Int, var enabled: Boolean = false)
    class MessageState(position: Int, val message: String?, enabled: Boolean) :
            ViewState(position, enabled)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LoadingViewHolder =
            LoadingViewHolder(inflater.inflate(R.layout.item_loading_layout, parent, false))
    }
}
