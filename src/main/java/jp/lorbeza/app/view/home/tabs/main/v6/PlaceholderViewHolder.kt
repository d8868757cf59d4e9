/*
 * Provides a view holder whose item view is a bare empty View, for list positions that show
 * nothing.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * プレースホルダー用ViewHolder
 */
class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    companion object {
        fun create(context: Context): PlaceholderViewHolder {
            return PlaceholderViewHolder(View(context))
        }
    }
}
