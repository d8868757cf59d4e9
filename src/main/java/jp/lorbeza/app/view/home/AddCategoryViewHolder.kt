package jp.lorbeza.app.view.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.TopCategoryTabItem

/**
 * One checkbox row per category. The text is the title and the checked state is isSelected.
 */
class AddCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val checkBox: CheckBox by lazy {
        itemView.findViewById<CheckBox>(R.id.cbox_category_selected)
    }

    fun bind(category: TopCategoryTabItem) {
        checkBox.text = category.title
        // Set on every bind because a recycled row still holds the previous item's checked state.
        checkBox.isChecked = category.isSelected
    }

    companion object ViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): AddCategoryViewHolder {
            val view = inflater.inflate(R.layout.eplv_category_list, parent, false)
            return AddCategoryViewHolder(view)
        }
    }
}
