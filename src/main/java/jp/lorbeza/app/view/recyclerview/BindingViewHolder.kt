/*
 * Holds a RecyclerView item view together with the TagInfoBinding that DataBindingUtil binds to it
 * once, when the holder is built.
 */
package jp.lorbeza.app.view.recyclerview

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TagInfoBinding

class BindingViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val binding: TagInfoBinding? = DataBindingUtil.bind<TagInfoBinding>(view)
}
