/*
 * Holds the title row shown to users who are not logged in. It exposes only the lazily found login
 * TextView, so the adapter can set its handling, and create inflates the row without attaching it.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class V6HomeNotLoginUserViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val login by lazy {
        itemView.findViewById<TextView>(R.id.login)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): V6HomeNotLoginUserViewHolder {
            val view = inflater.inflate(R.layout.item_home_not_login_user_title_layout, parent, false)
            return V6HomeNotLoginUserViewHolder(view)
        }
    }
}
