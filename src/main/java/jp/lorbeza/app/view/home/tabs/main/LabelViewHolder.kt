/*
 * View holder that writes a TitleLabel's title into the label text view of its item view.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class LabelViewHolder protected constructor() : RecyclerView.ViewHolder(null!!) {
    /**
     * Casts itemView to LinearLayout, so any other root type fails here.
     */
    fun bindLabel(textLabel: MainTabAdapter.TitleLabel) {
        (itemView as LinearLayout).findViewById<TextView>(R.id.label_title_text).text = textLabel.title
    }

    companion object
}
