/*
 * Shows a sub-category's name and icon in a RecyclerView cell and passes the sub-category to an
 * optional callback when the icon is tapped.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import app.common.loadImage
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Category

class V6CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.imageView)
    }
    private val labelView: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.nameLabel)
    }

    fun bind(
        subCategory: Category.SubCategory,
        isSelected: Boolean,
        onClick: ((Category.SubCategory) -> Unit)?,
    ) {
        this.labelView.text = subCategory.categName
        this.imageView.apply {
            loadImage(subCategory.categIcon)
            // Only the image is clickable. With a null onClick the listener is still set but does
            // nothing.
            setOnClickListener { onClick?.invoke(subCategory) }
        }
    }
}
