/*
 * Holds one search response: a total item count, the matched items, and facet lists of shops,
 * categories, deal types, tag groups and category paths, with shop, category and deal-type entries
 * each carrying their own itemNum.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

data class SearchResults(
    val itemCount: Int,
    val items: List<ListItem>,
    val shopList: List<ShopInfo>,
    val categories: List<Category>,
    val dealTypeList: List<DealTypeInfo>,
    val tagInfoList: List<TagInfo>,
    val targetCategories: List<TargetCategories>
) {
    data class DealTypeInfo(
        val dealType: String,
        val dealTypeName: String,
        val itemNum: Int
    ) : Serializable

    data class Category(
        val categId: Int,
        val categName: String,
        val subCategoryFlg: Boolean,
        val itemNum: Int
    ) : Serializable

    data class ShopInfo(
        val exhibiterId: Long,
        val shopName: String,
        val itemNum: Int
    ) : Serializable

    /**
     * Tags nest three levels, TagInfo to TagSub to Tag, and every field is nullable, so readers
     * must handle absent ids, names and lists at each level.
     */
    data class TagInfo(
        val tagGroupId: Int?,
        val tagGroupName: String?,
        val showType: Int?,
        val tagSubList: List<TagSub>?
    ) : Serializable

    /**
     * Three nullable CategoryInfo slots, from the top category through the parent to the target
     * category.
     */
    data class TargetCategories(
        val topCategInfo: CategoryInfo?,
        val parentCategInfo: CategoryInfo?,
        val targetCategInfo: CategoryInfo?
    ) : Serializable

    data class CategoryInfo(
        val categId: Int?,
        val categName: String?
    ) : Serializable

    data class TagSub(
        val tagSubGroupId: Int?,
        val tagSubGroupName: String?,
        val tagList: List<Tag>?
    ) : Serializable

    data class Tag(
        val tagId: Int?,
        val tagName: String?,
        val itemCount: Int?
    ) : Serializable
}
