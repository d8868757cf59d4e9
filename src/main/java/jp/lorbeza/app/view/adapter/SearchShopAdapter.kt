/*
 * Shows shop search results as shop cells, with placeholder rows drawn from a separate plain
 * layout. getItemViewType maps each item to a view type, onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder passes only shop cells to the view model for binding. When a
 * shop cell is recycled, its image is cleared unless the host Activity is finishing.
 */
package jp.lorbeza.app.view.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.ElementShopCell
import jp.lorbeza.app.view.recyclerview.RecyclerViewPlaceholder
import jp.lorbeza.app.view.recyclerview.SimpleViewHolder
import jp.lorbeza.app.viewmodel.SearchShopViewModel
import jp.lorbeza.service.model.SearchShop
import app.common.getLayoutInflater

class SearchShopAdapter(
    private val context: Context,
    private val viewModel: SearchShopViewModel
) : SafeListAdapter() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShopFavoriteViewHolder -> {
                // Every item that is not a placeholder must be a SearchShop.ShopInfo, or this cast
                // throws ClassCastException.
                val shopInfo = getItems()[position] as SearchShop.ShopInfo
                viewModel.bindShopCell(holder.cell, shopInfo)
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only RecyclerViewPlaceholder rows get the placeholder type, and every other item counts
        // as a normal shop row.
        return when (getItems()[position]) {
            is RecyclerViewPlaceholder -> {
                CONTENT_TYPE_VIEW_PLACEHOLDER
            }
            else -> {
                CONTENT_TYPE_NORMAL_VIEW
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the normal one, including the placeholder type, gets the
        // list_placeholder layout in a SimpleViewHolder.
        val viewHolder = if (viewType == CONTENT_TYPE_NORMAL_VIEW) {
            val viewRoot =
                context.getLayoutInflater().inflate(R.layout.element_shop_cell, parent, false)
            // The root view of element_shop_cell must be an ElementShopCell for this cast to
            // succeed.
            ShopFavoriteViewHolder(viewRoot as ElementShopCell)
        } else {
            val view =
                context.getLayoutInflater().inflate(R.layout.list_placeholder, parent, false)
            SimpleViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Activityが終了中でなければセルの後処理を行う
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A context that is not an Activity gives null here, and null == false is false, so no
        // cleanup runs in that case.
        val activity = context as? Activity

        if (activity?.isFinishing == false) {
            when (holder) {
                is ShopFavoriteViewHolder -> {
                    holder.cell.clearImage()
                }
                else -> {

                }
            }
        }
    }

    companion object {
        const val CONTENT_TYPE_NORMAL_VIEW = 1
        /**
         * Any value different from CONTENT_TYPE_NORMAL_VIEW would work, because onCreateViewHolder
         * only tests for the normal type.
         */
        const val CONTENT_TYPE_VIEW_PLACEHOLDER = 5
    }
    private class ShopFavoriteViewHolder(
        val cell: ElementShopCell
    ) : RecyclerView.ViewHolder(cell)
}
