/*
 * Groups three optional parts: a feature count with its list, top-level subcategories reused from
 * Category, and an all-category link URL.
 */
package jp.lorbeza.service.model

data class PromotionCategory(
    val categoryFeature: CategoryFeature?,
    val topCategory: TopCategory?,
    val allCategoryLinkUrl: String?
) {
    data class CategoryFeature(
        val featureInfoCount: Int,
        val featureInfoList: List<FeatureInfo>
    )

    data class TopCategory(
        val subCategories: List<Category.SubCategory>
    )
}
