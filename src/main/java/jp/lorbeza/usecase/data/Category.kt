/*
 * Pairs the current category's info with its subcategories, either possibly absent; only the
 * subcategory type is Serializable.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

data class Category(
    val currentCategoryInfo: CurrentCategoryInfo?,
    val subCategories: List<SubCategory>?
) {
    fun isEmpty(): Boolean {
        // Either null part makes it empty; an empty subcategory list does not.
        return currentCategoryInfo == null || subCategories == null
    }

    data class CurrentCategoryInfo(
        val categId: Int,
        val categName: String,
        val categIcon: String,
        val subCategoryFlg: String
    )

    data class SubCategory(
        val categId: Int,
        val categName: String,
        val categIcon: String?,
        val subCategoryFlg: Boolean
    ) : Serializable
}
