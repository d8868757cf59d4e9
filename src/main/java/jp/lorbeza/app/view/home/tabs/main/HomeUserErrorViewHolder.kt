/*
 * Row for a user error that holds a reload text view and a progress overlay. bindUserError shows
 * the overlay only while the error is loading. reload is public and gets no listener in this
 * class.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class HomeUserErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val reload: TextView by lazy {
        itemView.findViewById<TextView>(R.id.reload)
    }

    val progress: FrameLayout by lazy {
        itemView.findViewById<FrameLayout>(R.id.progress)
    }

    fun bindUserError(userError: MainTabAdapter.UserError) {
        // Both branches set the visibility, so a recycled holder never keeps the overlay state of
        // its previous bind.
        if (userError.isLoading) {
            progress.setVisibility(View.VISIBLE)
        } else {
            progress.setVisibility(GONE_VISIBILITY)
        }
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        fun create(inflater: LayoutInflater, parent: ViewGroup): HomeUserErrorViewHolder =
                HomeUserErrorViewHolder(inflater.inflate(R.layout.item_home_login_error, parent, false))
    }

}
