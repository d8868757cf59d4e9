/*
 * Fills a prefecture row: the name goes into the sub text, and both text views share the adapter's
 * click listener, which may be null.
 */
package jp.lorbeza.app.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemInfoBindingBase
import jp.lorbeza.app.model.Prefecture

internal class PrefectureViewHolder(private val binding: ItemInfoBindingBase, private val clickListener: View.OnClickListener?) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(prefecture: Prefecture) {
        binding.executePendingBindings()
        binding.titleText.setOnClickListener(clickListener)
        binding.subText.setOnClickListener(clickListener)
        binding.subText.text = prefecture.name
    }
}
