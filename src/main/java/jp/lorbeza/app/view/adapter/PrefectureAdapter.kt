/*
 * Lists two kinds of row from one shared list. Prefecture entries become rows wired to the given
 * click listener, and any other entry is treated as a MiddleItem product row. getItemViewType
 * picks the code and onCreateViewHolder builds the matching holder. onBindViewHolder then casts
 * the item by holder type, so the list must hold only these two kinds.
 */
package jp.lorbeza.app.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemInfoBindingBase
import app.databinding.ItemProductBinding
import app.common.getLayoutInflater
import jp.lorbeza.app.R
import jp.lorbeza.app.model.MiddleItem
import jp.lorbeza.app.model.Prefecture
import jp.lorbeza.app.viewmodel.ItemSummaryViewModel

class PrefectureAdapter(private val context: Context, private val clickListener: View.OnClickListener?) :
    SafeListAdapter() {

    // View type 4 is a prefecture row, 1 is an item row.
    override fun getItemViewType(position: Int): Int {
        return when (getItems()[position]) {
            is Prefecture -> 4
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                val binding =
                    DataBindingUtil.inflate<ItemInfoBindingBase>(parent.context.getLayoutInflater(), R.layout.item_info, parent, false)
                PrefectureViewHolder(binding, clickListener)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<ItemProductBinding>(parent.context.getLayoutInflater(), R.layout.item_product, parent, false)
                // Every product row gets its own view model, which bind then reuses for each item
                // shown in that row.
                MiddleItemViewHolder(binding, ItemSummaryViewModel())
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The Glide image is cleared only while the context is an activity that is not finishing;
        // any other context skips the clear.
        if (context is Activity && !context.isFinishing) {
            if (holder is MiddleItemViewHolder) {
                holder.clearImage()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MiddleItemViewHolder -> {
                holder.bind(getItems()[position] as MiddleItem)
            }

            is PrefectureViewHolder -> {
                holder.bind(getItems()[position] as Prefecture)
            }
        }
    }
}
