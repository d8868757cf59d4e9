/*
 * Pairs an optional category tab and service tab; each tab counts as empty when its main list is
 * null or has no items.
 */
package jp.lorbeza.usecase.data

data class PromotionTab(
    val categoryTab: CategoryTab?,
    val serviceTab: ServiceTab?) {
    open class CategoryTab(
        val subCategories: List<Category.SubCategory>?,
        val categoryFeature: List<Feature>?,
        val allCategoryLinkUrl: String?) {
        fun isEmpty(): Boolean {
            return subCategories == null || subCategories.isEmpty()
        }
    }
    open class ServiceTab(
        val featureList: List<Feature>?,
        val seeMoreUrl: String?) {
        fun isEmpty(): Boolean {
            return featureList == null || featureList.isEmpty()
        }
    }

    /**
     * Error tab subclasses pass null for every field, so their isEmpty returns true.
     */
    class ErrorServiceTab: ServiceTab(null, null)
    class ErrorCategoryTab: CategoryTab(null, null,null)
}
