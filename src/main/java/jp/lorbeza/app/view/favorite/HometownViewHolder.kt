/*
 * Wraps the inflated item_favorite_tor row so the favorites adapter can use it as the holder for
 * its footer entries.
 */
package jp.lorbeza.app.view.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class HometownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): HometownViewHolder =
            HometownViewHolder(inflater.inflate(R.layout.item_favorite_tor, parent, false))
    }
}
