/*
 * Brand categories, each with a name, shops and an optional banner, plus a landing page URL.
 */
package jp.lorbeza.usecase.data

data class BrandCategories(
	val categories: List<BrandCategory>,
	val lpUrl: String
) {
	data class BrandCategory(
		val categoryName: String,
		val shops: List<Shop>,
		val categoryBanner: CategoryBanner?
	) {
		/**
		 * A shop slot holds either a Shop or the EmptyShop placeholder.
		 */
		sealed interface ShopOrEmpty
		object EmptyShop: ShopOrEmpty
		data class Shop(
			val shopName: String,
			val imageUrl: String,
			val linkUrl: String,
			val promoId: Long
		): ShopOrEmpty
		data class CategoryBanner(
			val description: String,
			val imageUrl: String,
			val linkUrl: String,
			val logId: String
		)
	}

	companion object {
		fun empty(): BrandCategories {
			return BrandCategories(emptyList(), "")
		}
	}
}
