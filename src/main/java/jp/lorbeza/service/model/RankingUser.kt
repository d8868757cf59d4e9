package jp.lorbeza.service.model

/**
 * The ranking of one category over a period.
 */
data class RankingUser(
    val currentCategoryInfo: CategoryInfo,
    val items: List<SimpleItem>
) {
    data class CategoryInfo(
        val categId: Int,
        val categName: String
    )
}
