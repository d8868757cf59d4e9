/*
 * Copies checked states chosen by the user onto a SearchItem tag tree, and clears expand states,
 * changing the given objects in place. Tags are matched only by tagId across every TagSub of a
 * TagInfo. The list overload sends each user TagSub to every target TagInfo, so the matching runs
 * as nested loops. Null lists at any level are skipped without error.
 */
@file:JvmName("SearchItemKt")

package jp.lorbeza.app.model

fun copyChecked(userCheckedTag: SearchItem.Tag, tagInfo: SearchItem.TagInfo) {
    tagInfo.tagSubList?.forEach { tagSub ->
        tagSub.tagList?.forEach { tag ->
            if(tag.tagId == userCheckedTag.tagId) {
                // If the same tagId appears in several subgroups, each of those tags receives the
                // value.
                tag.isChecked = userCheckedTag.isChecked
            }
        }
    }
}

fun copyChecked(userCheckedTagSub: SearchItem.TagSub, tagInfo: SearchItem.TagInfo) {
    tagInfo.tagSubList?.forEach { tagSub ->
        tagSub.tagList?.forEach { tag ->
            userCheckedTagSub.tagList?.forEach { checked ->
                if(tag.tagId == checked.tagId) {
                    tag.isChecked = checked.isChecked
                }
            }
        }
    }
}

/**
 * Only TagInfo elements of the user list are used and anything else is ignored; a null list
 * changes nothing.
 */
fun copyChecked(userCheckedTagInfoList: List<Any>?, tagInfoList: ArrayList<SearchItem.TagInfo>) {
    userCheckedTagInfoList
        ?.filterIsInstance<SearchItem.TagInfo>()
        ?.forEach { tagInfo ->
            tagInfo.tagSubList?.forEach { tagSub ->
                tagInfoList.forEach { tagInfo ->
                    copyChecked(tagSub, tagInfo)
                }
            }
        }
}

/**
 * Yields null when tagSubList is null, and Unit otherwise.
 */
fun clearExpandStatus(tagInfo: SearchItem.TagInfo): Unit? =
    tagInfo.tagSubList?.forEach { tagSub ->
        tagSub.expandStatus = null
    }
