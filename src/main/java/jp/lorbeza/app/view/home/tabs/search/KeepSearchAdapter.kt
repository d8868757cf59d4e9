/*
 * Drives a RecyclerView of saved search conditions. It shows a header and one row per condition,
 * or else a single loading, empty or error row. Each public update method swaps the items list for
 * a new list and notifies the view. Row clicks and bind-time loads are reported back through the
 * abstract callbacks.
 */
package jp.lorbeza.app.view.home.tabs.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.KeepSearchItem
import jp.lorbeza.usecase.data.ListItem

abstract class KeepSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Marker objects sit in items to stand for rows that carry no data, and each maps to its own
     * view type.
     */
    private object HeaderItem
    private object ErrorItem
    private object LoadingItem
    private object EmptyItem

    private var items: List<Any> = listOf()
    /**
     * Only the error row reads this, and a null value leaves that row without a message.
     */
    private var errorMessage: String? = null

    abstract fun onKeepItemClick(keepItem: KeepItem, position: Int)
    abstract fun onKeepItemStateChanged(keepItem: KeepItem, position: Int)
    abstract fun onConditionSelected(item: ListItem, label: String, position: Int)
    abstract fun onSeeMore(keepItem: KeepItem)
    abstract fun onReload()

    fun submitKeepList(keepList: List<KeepSearchItem>) {
        // Rebuild only when the list does not already hold the header plus the same number of entries
        if (items.size <= 1 || items.size - 1 != keepList.size) {
            items = if (keepList.isEmpty()) {
                listOf(EmptyItem)
            } else {
                listOf(HeaderItem) + keepList.map { item -> KeepItem(item) }
            }
            notifyDataSetChanged()
        }
    }

    fun setError(message: String? = null) {
        errorMessage = message
        items = listOf(ErrorItem)
        notifyDataSetChanged()
    }

    fun showLoading() {
        items = listOf(LoadingItem)
    }

    /**
     * Marks keepItem as failed with the given string resource and no spinner, then stores it at
     * position, which must be a valid index into items.
     */
    fun updateKeepItemAt(position: Int, keepItem: KeepItem, errorTextRes: Int) {
        val updated = items.toMutableList().apply {
            keepItem.errorText = errorTextRes
            keepItem.isProgress = false
            keepItem.isError = true
            this[position] = keepItem

        }
        items = updated.toList()
        notifyItemChanged(position)
    }

    fun refreshKeepItemAt(position: Int, keepItem: KeepItem) {
        val updated = items.toMutableList().apply { this[position] = keepItem }
        items = updated.toList()
        notifyItemChanged(position)
    }

    /**
     * Removes the first entry equal to keepItem but notifies using the passed position, so both
     * must refer to the same row.
     */
    fun removeKeepItem(position: Int, keepItem: KeepItem) {
        val updated = items.toMutableList().apply { remove(keepItem) }
        items = updated.toList()
        // Only the header is left, so show the empty state instead
        if (items.size <= 1) {
            items = listOf(EmptyItem)
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // These codes must match the branches of onCreateViewHolder, where any other value throws.
        return when (items[position]) {
            is HeaderItem -> {
                0
            }
            is KeepItem -> {
                1
            }
            is LoadingItem -> {
                2
            }
            is EmptyItem -> {
                3
            }
            is ErrorItem -> {
                4
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ItemViewHolder.create(LayoutInflater.from(parent.context), parent).apply {
                    // Tapping the header row asks the subclass to reload.
                    itemView.setOnClickListener { onReload() }
                }
            }
            1 -> {
                KeepSearchConditionViewHolder.create(LayoutInflater.from(parent.context), parent).apply {
                    close.setOnClickListener {
                        // Clicks read items at the holder's current binding position, so they see
                        // the list as it is at click time, not at creation.
                        val item = items[bindingAdapterPosition] as KeepItem
                        onKeepItemClick(item, bindingAdapterPosition)
                    }
                    itemReload.setOnClickListener {
                        val item = items[bindingAdapterPosition] as KeepItem
                        item.run {
                            // Flags the item as loading and shows the spinner at once, before the
                            // subclass is told to fetch it again.
                            isError = false
                            isProgress = true
                        }
                        showProgress()
                        onKeepItemStateChanged(item, bindingAdapterPosition)
                    }
                    seeMore.setOnClickListener {
                        val item = items[bindingAdapterPosition] as KeepItem
                        onSeeMore(item)
                    }
                }
            }
            2 -> {
                KeepSearchErrorProgressViewHolder.create(LayoutInflater.from(parent.context), parent).apply { showProgress() }
            }
            3 -> {
                EmptyViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
            4 -> {
                KeepSearchErrorProgressViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
            else -> throw IllegalStateException("unknown data type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is KeepSearchErrorProgressViewHolder -> {
                // Loading rows already show progress from creation, so only error rows need the
                // message applied here.
                if (items[position] is ErrorItem) errorMessage?.let { holder.showError(it) }
            }
            is KeepSearchConditionViewHolder -> {
                (items[position] as KeepItem).run {
                    // The lambda's position is the index within the row as passed by bind, and it
                    // shadows the adapter position.
                    holder.bind(this) { item, label, position -> onConditionSelected(item, label, position) }
                    if (isProgress) {
                        // The flag is cleared before the callback, so a later rebind of the same
                        // item does not request it again.
                        isProgress = false
                        onKeepItemStateChanged(this, position)
                    }
                }
            }
        }
    }
}
