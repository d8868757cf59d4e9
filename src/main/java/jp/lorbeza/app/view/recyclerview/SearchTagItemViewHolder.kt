/*
 * Binds a SearchTagItemBinding to the item view once, when the holder is created, and returns it
 * so the adapter can set its data.
 */
package jp.lorbeza.app.view.recyclerview

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchTagItemBinding

class SearchTagItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

    private val binding: SearchTagItemBinding = DataBindingUtil.bind<SearchTagItemBinding>(view) as SearchTagItemBinding

    fun getBinding(): SearchTagItemBinding {
        return binding
    }
}
