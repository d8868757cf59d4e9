/*
 * Shows the user's usable point balance in one recycled list row. create inflates the row layout
 * without attaching it, the views are looked up lazily on first use, and bind writes the formatted
 * number each time the row is reused.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import app.common.formatNumericString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.TopUserData

class V6KeepPointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6KeepPointViewHolder {
            val view = inflater.inflate(R.layout.item_v6_keep_point_layout, parent, false)
            return V6KeepPointViewHolder(view)
        }
    }

    /**
     * Visible outside the holder. The lookup runs on first access and the result is cached for the
     * holder's lifetime.
     */
    val pointBox by lazy {
        itemView.findViewById<RelativeLayout>(R.id.rll_point_box)
    }
    private val keepPoint by lazy {
        itemView.findViewById<TextView>(R.id.tv_keep_point)
    }

    fun bind(userData: TopUserData.KeepPointData) {
        // A missing point object passes through the safe call instead of throwing, and the value
        // is turned into text before formatNumericString runs on it.
        keepPoint.text = userData.point?.usablePoint.toString().formatNumericString()
    }
}
