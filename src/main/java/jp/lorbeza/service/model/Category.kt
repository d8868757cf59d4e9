/*
 * Holds a category count and an optional list of Serializable sub-categories.
 */
package jp.lorbeza.service.model

import java.io.Serializable

/**
 * categCount is stored, not computed from subCategories, which may be null.
 */
data class Category(
    val categCount: Int,
    val subCategories: List<SubCategory>?
) {
    /**
     * サブカテゴリデータクラス
     */
    data class SubCategory(
        // カテゴリーID
        val categId: Int,
        // カテゴリーネーム
        val categName: String,
        // カテゴリーアイコンURL
        val categIcon: String?,
        // サブカテゴリーフラグ
        val subCategoryFlg: Boolean
    ) : Serializable
}
