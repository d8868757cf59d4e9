/*
 * Holds a ranking's name and its items, with RankingPeriod giving each period a one-letter code.
 */
package jp.lorbeza.usecase.data

data class ItemRankingUser(
    val categName: String,      // ランキング名
    val items: List<ListItem>
) {
    val isEmpty
        get() = items.isEmpty()

    enum class RankingPeriod(val code: String) {
        DAILY("d"),                 // 日間
        WEEKLY("w"),                // 週間
        MONTHLY("m"),               // 月間
        REAL_TIME("r");             // リアルタイム
    }

    companion object {
        /**
         * Uses a blank name and no items, so isEmpty is true for the result.
         */
        fun empty(): ItemRankingUser =
            ItemRankingUser(
                categName = "",
                items = emptyList()
            )
    }
}
