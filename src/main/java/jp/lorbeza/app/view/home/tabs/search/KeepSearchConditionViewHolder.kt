/*
 * Renders one saved search condition row: its name, then a spinner, an error message, an empty
 * notice or one tappable view per result. bind rebuilds the row from a KeepItem each time. The
 * adapter calls showProgress directly for an immediate spinner on reload and wires its click
 * listeners to the public views.
 */
package jp.lorbeza.app.view.home.tabs.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.RecommendItemView
import jp.lorbeza.usecase.data.ListItem

class KeepSearchConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val label: TextView by lazy { itemView.findViewById(R.id.label) }
    private val itemContainer: LinearLayout by lazy { itemView.findViewById(R.id.itemContainer) }
    private val progress: View by lazy { itemView.findViewById(R.id.itemProgress) }
    private val empty: View by lazy { itemView.findViewById(R.id.itemEmpty) }
    private val error: View by lazy { itemView.findViewById(R.id.itemError) }
    private val errorText: TextView by lazy { itemView.findViewById(R.id.errorText) }
    val itemReload: View by lazy { itemView.findViewById(R.id.itemReload) }
    val close: View by lazy { itemView.findViewById(R.id.close) }
    val seeMore: TextView by lazy { itemView.findViewById(R.id.seeMore) }

    fun bind(keepItem: KeepItem, listener: (ListItem, String, Int) -> Unit) {
        label.text = keepItem.keepSearchItem.conditionName
        // Holders are reused, so the result views and all three state views are cleared before the
        // new state is applied.
        itemContainer.removeAllViews()
        error.visibility = hiddenVisibility
        progress.visibility = hiddenVisibility
        empty.visibility = hiddenVisibility
        // Progress takes priority over error, and a null items list is shown as an error even when
        // isError is false.
        if (keepItem.isError || keepItem.items == null || keepItem.isProgress) {
            if (keepItem.isProgress) {
                progress.visibility = View.VISIBLE
            } else {
                error.visibility = View.VISIBLE
                // Falls back to the general connection error text when no string resource was set.
                errorText.text = errorText.context.getString(keepItem.errorText?: R.string.general_connection_error)
            }
        } else {
            if (keepItem.items?.isNotEmpty() == true) {
                keepItem.items?.forEachIndexed { index, item ->
                    itemContainer.addView(RecommendItemView(itemView.context).apply {
                        bind(item)
                        // Each result click reports the item, this row's label text and the item's
                        // index within the row.
                        setOnClickListener { listener(item, label.text.toString(), index) }
                    })
                }
            } else {
                empty.visibility = View.VISIBLE
            }
        }
    }

    fun showProgress() {
        error.visibility = hiddenVisibility
        empty.visibility = hiddenVisibility
        progress.visibility = View.VISIBLE
    }

    companion object {
        /**
         * GONE is used so hidden state views take no layout space.
         */
        private const val hiddenVisibility = View.GONE
        fun create(inflater: LayoutInflater, parent: ViewGroup): KeepSearchConditionViewHolder {
            val view = inflater.inflate(R.layout.item_keep_search, parent, false)
            return KeepSearchConditionViewHolder(view)
        }
    }
}
