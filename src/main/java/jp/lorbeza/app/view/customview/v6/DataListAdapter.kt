/*
 * Base RecyclerView adapter that keeps a mutable item list and reports its size as the item count.
 * Subclasses supply the holders and the binding. Assigning items swaps the list reference, and
 * nothing here notifies the adapter of the change.
 */
package jp.lorbeza.app.view.customview.v6

import androidx.recyclerview.widget.RecyclerView

abstract class DataListAdapter<HolderType: RecyclerView.ViewHolder, dataType>: RecyclerView.Adapter<HolderType>() {

    private var _items: MutableList<dataType> = mutableListOf()
    var items: MutableList<dataType>
        get() {
            return _items
        }
        set(value) {
            _items = value
        }

    override fun getItemCount(): Int {
        return _items.size
    }


}
