/*
 * Keeps an ordered list of mixed item types for a RecyclerView and pairs each change to it with
 * the matching notify call, so subclasses only need to create and bind views. Every method that
 * changes the list holds the shared lock only around the list change itself, then notifies the
 * adapter at the position it worked out. Subclasses read items through getItems and choose the
 * view type from each item's type.
 */
package jp.lorbeza.app.view.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.locks.ReentrantLock
import jp.lorbeza.app.view.recyclerview.RecyclerViewPlaceholder
import kotlin.concurrent.withLock

@SuppressLint("NotifyDataSetChanged")
abstract class SafeListAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val DEFAULT_SPAN_COUNT = 8
    }

    /**
     * Backing list in display order; it can mix data items with RecyclerViewPlaceholder rows.
     */
    private val items = mutableListOf<Any>()
    private val lock = ReentrantLock()

    override fun getItemCount(): Int = items.size

    fun getItems(): MutableList<Any> {
        return items
    }

    fun addItem(item: Any?) {
        if (item == null) {
            return
        }
        // Read before the append, so it equals the index the new item lands at: with 3 items, the
        // new one is at index 3.
        val position = items.size

        lock.withLock {
            items.add(item)
        }
        notifyItemInserted(position)
    }

    fun addItems(list: List<Any>?) {
        if (list == null) {
            return
        }
        // With 3 existing items and a 2-element list, this notifies an inserted range starting at
        // 3 with size 2.
        val position = items.size

        lock.withLock {
            items.addAll(list)
        }
        notifyItemRangeInserted(position, list.size)
    }

    /**
     * Appends a placeholder at the end and returns it so the caller can later pass it to
     * removeLoadingItem; a spanCount of 0 or 1 adds nothing and returns null.
     */
    fun addLoadingItem(spanCount: Int): RecyclerViewPlaceholder? {
        if (spanCount <= 1) {
            return null
        }
        val placeholder = RecyclerViewPlaceholder()
        addItem(placeholder)
        return placeholder
    }

    fun clearItems() {
        lock.withLock {
            items.clear()
        }
        // A full refresh is sent after clearing, which is why the class suppresses the
        // NotifyDataSetChanged lint.
        notifyDataSetChanged()
    }

    fun removeItem(item: Any) {
        // The index is looked up before removal so the notification names the slot the item held.
        val position = items.indexOf(item)
        lock.withLock {
            items.remove(item)
        }
        notifyItemRemoved(position)
    }

    fun removeLoadingItem(placeholder: RecyclerViewPlaceholder?) {
        if (placeholder == null) {
            return
        }
        removeItem(placeholder)
    }

    fun replaceItem(oldItem: Any?, newItem: Any?) {
        if (newItem == null) {
            return
        }
        if (oldItem == null) {
            return
        }

        // Only the first equal item is replaced; an oldItem that is not in the list leaves it
        // unchanged and sends no notification.
        val position = items.indexOf(oldItem)
        if (position == -1) {
            return
        }

        lock.withLock {
            items[position] = newItem
        }
        notifyItemChanged(position)
    }
}
