package jp.lorbeza.app.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.ShowType
import jp.lorbeza.app.view.customview.ExpandableLayout

/**
 * The tag group shown in the search-refinement drawer (ChildDrawerActivity). A hierarchy group
 * lists its sub groups, any other group the tags of all its sub groups.
 */
class ChildDrawerViewModel : BaseObservable() {

    var tagInfo: SearchItem.TagInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(0)
        }

    /** The drawer title. */
    @get:Bindable
    val tagGroupName2: String?
        get() = tagInfo?.tagGroupName

    val sortedTags: List<Any>
        get() {
            val subList = tagInfo?.tagSubList ?: return emptyList()
            return if (tagInfo?.showType == ShowType.HIERARCHY.ordinal) {
                subList
            } else {
                subList.flatMap { it.tagList ?: arrayListOf() }
            }
        }

    /** Opens the sub groups that hold a checked tag, so the user sees the current choice. */
    fun expandCheckedSubGroups() {
        tagInfo?.tagSubList?.forEach { sub ->
            if (sub.tagList?.any { it.isChecked } == true) {
                sub.expandStatus = ExpandableLayout.Status.EXPANDED
            }
        }
    }

    /** Copies the check marks of the drawer rows back into the tag group, matching tags by id. */
    fun syncCheckedState(items: List<Any>) {
        val checked = HashMap<Int?, Boolean>()
        items.forEach { item ->
            when (item) {
                is SearchItem.TagSub -> item.tagList?.forEach { checked[it.tagId] = it.isChecked }
                is SearchItem.Tag -> checked[item.tagId] = item.isChecked
            }
        }
        tagInfo?.tagSubList?.forEach { sub ->
            sub.tagList?.forEach { tag -> checked[tag.tagId]?.let { tag.isChecked = it } }
        }
    }
}
