/*
 * Shows one selectable leaf category, labelled with its name and item count. It reports each user
 * toggle to the parent category row, so the parent can recompute its own check. setChecked changes
 * the box without that report, for cascades that come from the parent.
 */
package jp.lorbeza.app.view.search

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.FrameLayout
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.SearchResults

class CategoryNodeLeafLayout(context: Context, att: AttributeSet?) :
        SearchDetailView,
        FrameLayout(context, att)
{
    private val checkBox: CheckBox by lazy { findViewById(R.id.check_box) }
    private lateinit var subCategory: SearchResults.Category

    fun bind(category: SearchResults.Category, notSelected: Boolean) {
        // category選択設定
        checkBox.text = category.categName + " (" + category.itemNum + ")"
        // On the first bind no listener is attached yet, so setting the initial state does not
        // notify the parent.
        checkBox.isChecked = notSelected
        subCategory = category

        // checkBox onCheckedChangeListener
        attachCheckListener()
    }

    // checkBoxのonCheckedChangeListenerを設定する
    private fun attachCheckListener() {
        // Only a parent that implements SearchCategoryView is told, and it reads the new value
        // back through getStatus.
        checkBox.setOnCheckedChangeListener { _, _ ->
            // 親layoutのcheckBoxを更新する
            if (parent is SearchCategoryView) {
                (parent as SearchCategoryView).clearSelection()
            }
        }
    }

    override fun setChecked(value: Boolean) {
        // Detaching the listener keeps a change pushed down from the parent from triggering the
        // parent's clearSelection again.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = value
        attachCheckListener()
    }

    override fun getCategory(): SearchResults.Category {
        return subCategory
    }

    override fun getStatus(): Boolean {
        return checkBox.isChecked
    }
}
