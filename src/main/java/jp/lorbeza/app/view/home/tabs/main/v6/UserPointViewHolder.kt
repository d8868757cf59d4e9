/*
 * Shows the user's usable point count in the home list, formatted with formatNumericString.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.formatNumericString
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.TopUserData

class UserPointViewHolder protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object

    private val pointView: TextView by lazy { itemView.findViewById(R.id.usable_point) }

    fun bind(userData:TopUserData.KeepPointData) {
        // The point value is turned into a string first because formatNumericString is called on a
        // string.
        pointView.text = userData.point?.usablePoint.toString().formatNumericString()
    }
}
