/*
 * Holds real-time ranking categories, each pairing an id and label with its own product list.
 */
package jp.lorbeza.usecase.data

data class RealTimeRankingList(
    val items: List<RealTimeRankingCategory>
) {
    fun isEmpty(): Boolean = items.isEmpty()

    data class RealTimeRankingCategory(
        val categoryId: Int,
        val categoryLabel: String,
        val products: List<ListItem>
    )
}
