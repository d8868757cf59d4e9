package jp.lorbeza.app.view.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.SelectedTopCategoryTabItem
import jp.lorbeza.usecase.data.TopCategoryTabItem

abstract class CategoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries are stored only through setItems and updateItem, so all of them are
     * TopCategoryTabItem.
     */
    private var items: List<Any> = emptyList()

    abstract fun onCategoryChecked(item: TopCategoryTabItem, position: Int)

    abstract fun onCategoryUnchecked(item: TopCategoryTabItem, position: Int)

    /**
     * Keeps list order. Items whose createSelectedTabItem returns null are left out, and the list
     * is empty when nothing has loaded.
     */
    fun getSelectedItems(): List<SelectedTopCategoryTabItem> {
        return mutableListOf<SelectedTopCategoryTabItem>().apply {
            items.forEach {
                if (it is TopCategoryTabItem) {
                    it.createSelectedTabItem()?.let { selectedItem ->
                        add(selectedItem)
                    }
                }
            }
        }
    }

    fun updateItem(item: TopCategoryTabItem, position: Int) {
        // Works on a copy, so the list passed to setItems is not modified. position must be in
        // range, or this throws IndexOutOfBoundsException.
        items = items.toMutableList().apply {
            this[position] = item
        }.toList()
        notifyItemChanged(position)
    }

    fun setItems(items: List<TopCategoryTabItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TopCategoryTabItem -> 0
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddCategoryViewHolder) {
            val item = items[position] as TopCategoryTabItem
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                AddCategoryViewHolder.create(LayoutInflater.from(parent.context), parent).apply {
                    // Set once per holder, so the item is looked up by position at click time. The
                    // checkbox has already toggled, so isChecked is the new state.
                    checkBox.setOnClickListener { v ->
                        // GET ITEM
                        val item = items[adapterPosition] as TopCategoryTabItem
                        if ((v as CheckBox).isChecked) {
                            onCategoryChecked(item, adapterPosition)
                        } else {
                            onCategoryUnchecked(item, adapterPosition)
                        }
                    }
                }
            }
            else -> throw IllegalStateException("unknown data type")
        }
    }
}
