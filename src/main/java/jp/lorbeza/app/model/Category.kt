/*
 * Holds a category count and a nullable list of subcategories; only the nested SubCategory is
 * Serializable.
 */
package jp.lorbeza.app.model

import java.io.Serializable

data class Category(
    val categCount: Int,
    val subCategories: List<SubCategory>?
) {
    data class SubCategory(
        val categId: Int,
        val categName: String,
        val categIcon: String?,
        val subCategoryFlg: Boolean
    ) : Serializable
}
