/*
 * Renders one category in a nested tree of checkbox rows and keeps the tree's checks consistent.
 * bind sets the label, the check state and the expand icon's handler. A tap while the node has no
 * child rows hands the node to onLoad; later taps toggle the children's visibility. Checking a box
 * pushes the state down through setLoading, while each change also walks upward through
 * clearSelection. getCategories then turns the checks into category paths from this node downward.
 */
package jp.lorbeza.app.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.SearchResults

/**
 * Child views are nested SearchCategoryView or SearchDetailView items; the R.id.child_layout view is
 * never treated as a child.
 */
class CategoryNodeLayout @JvmOverloads constructor(
    context: Context,
    att: AttributeSet? = null,
    defStyle: Int = 0
) : SearchCategoryView,
        LinearLayout(context, att, defStyle)
{
    /**
     * Looked up lazily on first use, so it only works once the row layout has been inflated into
     * this view.
     */
    private val checkBox: CheckBox by lazy { findViewById<CheckBox>(R.id.check_box) }
    /**
     * lateinit: reading it before bind runs throws, which affects getCategory, getCategories and
     * the expand tap.
     */
    private lateinit var subCategory: SearchResults.Category

    fun bind(
        category: SearchResults.Category,
        notSelected: Boolean,
        onLoad: (SearchResults.Category, CategoryNodeLayout, Boolean) -> Unit
    ) {
        // category選択設定
        checkBox.text = "${category.categName}"
        // notSelectedがtrueの場合のみ親categoryを選択状態にする
        checkBox.isChecked = notSelected
        subCategory = category

        // checkBox onCheckedChangeListener
        attachCheckListener()
        // image_expand_icon (the id CategorySelectActivity disables and turns while the children load)
        this.findViewById<ImageView>(R.id.image_expand_icon).setOnClickListener { onHeaderClick(onLoad, it) }
    }

    private fun onHeaderClick(onLoad: (SearchResults.Category, CategoryNodeLayout, Boolean) -> Unit, view: View) {
        // 子の一覧 -> 対応Viewを作成しない場合loadingを開始
        val children = getChildren()
        // There are no child rows yet, so onLoad gets this node and its current check state to
        // supply them; the icon is not turned on this path.
        if (children.isEmpty()) {
            onLoad(subCategory, this, checkBox.isChecked)
            return
        }
        // 対応Viewを作成する場合展開処理
        view.rotation = if (view.rotation == 0f) { 180f } else { 0f }
        children.map {
            if (it.visibility == View.GONE) {
                it.visibility = VISIBLE
            } else {
                it.visibility = GONE
            }
        }
    }

    private fun getChildren(): List<View> {
        // R.id.child_layoutを除く子viewを取得する
        val parentId = findViewById<LinearLayout>(R.id.child_layout)
        // Compares each child by reference against the view found by child_layout's id; every
        // other direct child is returned, and later steps sort them with is checks.
        return children.asIterable().filter { it != parentId }
    }

    // checkBoxのonCheckedChangeListenerを設定する
    private fun attachCheckListener() {
        // A user toggle sets the same state on all descendants, then asks the parent to recompute
        // its own box.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            setLoading(isChecked)
            // 親layoutのcheckBoxを更新する
            if (parent is SearchCategoryView) {
                (parent as SearchCategoryView).clearSelection()
            }
        }
    }

    override fun clearSelection() {
        // childrenを確認し、checkBoxの状態を更新する
        var notSelected = true
        getChildren().forEach {
            // Leaf and sub-category children count (a SearchCategoryView is a SearchDetailView):
            // the box ends up checked only when no child is unchecked, and also when there are no
            // children.
            if (it is SearchDetailView && !it.getStatus()) {
                notSelected = false
            }
        }

        // 子の判定に基づいてcheckBoxを設定する
        if (checkBox.isChecked != notSelected) {
            // setChecked skips this box's listener, so the change does not cascade down again; the
            // recomputation goes upward instead and stops at the first ancestor whose box already
            // matches.
            setChecked(notSelected)
            // 親layoutのcheckBoxを更新する
            if (parent is SearchCategoryView) {
                (parent as SearchCategoryView).clearSelection()
            }
        }
    }

    /**
     * Despite its name, this sets every descendant's box, recursing through category rows and
     * setting leaf rows directly; because each setChecked is silent, no parent recalculation runs
     * mid-cascade.
     */
    override fun setLoading(loading: Boolean) {
        // 子layoutを選択結果に従い設定する
        getChildren().forEach {
            if (it is SearchCategoryView) {
                it.setChecked(loading)
                it.setLoading(loading)
            } else if (it is SearchDetailView) {
                it.setChecked(loading)
            }
        }
    }

    override fun setChecked(value: Boolean) {
        // Detaching the listener first keeps a programmatic change from rerunning setLoading and
        // the upward clearSelection.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = value
        attachCheckListener()
    }

    override fun getCategories(): List<List<SearchResults.Category>> {
        val list: MutableList<List<SearchResults.Category>> = mutableListOf()
        // A checked node stands for its whole subtree, so it returns only itself and does not
        // visit its children.
        if (getStatus()) {
            return listOf(listOf(subCategory))
        }
        getChildren().forEach { view ->
            if (view is SearchCategoryView) {
                val result = view.getCategories()
                // Each path from a nested category gets this node in front; e.g. for node A, a
                // child result of [[B, C]] becomes [A, B, C]. Checked leaves give two-item paths,
                // unchecked ones are skipped, and an empty list means nothing below is checked.
                result.forEach { list.add(listOf(getCategory()) + it) }
            } else if (view is SearchDetailView && view.getStatus()) {
                list.add(listOf(getCategory(), view.getCategory()))
            }
        }
        return list.toList()
    }

    override fun getStatus(): Boolean {
        return checkBox.isChecked
    }

    override fun getCategory(): SearchResults.Category {
        return subCategory
    }
}
