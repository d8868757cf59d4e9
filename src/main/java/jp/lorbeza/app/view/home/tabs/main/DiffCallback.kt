/*
 * Compares two snapshots of adapter items for DiffUtil, using each element's own equals for both
 * identity and content checks.
 */
package jp.lorbeza.app.view.home.tabs.main

import androidx.recyclerview.widget.DiffUtil

class DiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Because identity is plain equality, an item whose equals result changes is reported as a
     * removal plus an insertion, not as an update.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
