/*
 * Binds a TagSubBinding to the item view once, when the holder is created, and exposes it through
 * getBinding for the adapter to fill.
 */
package jp.lorbeza.app.view.recyclerview

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TagSubBinding

class TagSubViewHolder(view: View): RecyclerView.ViewHolder(view) {

    private val binding: TagSubBinding = DataBindingUtil.bind<TagSubBinding>(view) as TagSubBinding

    fun getBinding(): TagSubBinding {
        return binding
    }
}
