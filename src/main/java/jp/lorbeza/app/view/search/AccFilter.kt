/*
 * Builds the search-result relevance filter notice from nullable flags and messages: whether the
 * filter is on, the message, the link label and the item count. Only the companion factory chooses
 * these values, and each branch passes itemCount through unchanged.
 */
package jp.lorbeza.app.view.search

/**
 * ACCフィルタ情報
 */
data class AccFilter(
    /** ACCフィルタフラグ */
    val accFilterFlg: Boolean,
    /** 表示メッセージ */
    val message: String,
    /** リンクテキスト */
    val link: String,
    /** 商品件数 */
    val itemCount: Int
) {
    companion object {
        /**
         * ACCフィルタ情報生成
         */
        fun create(accEnabledFlg: Boolean?, displayedAccFlg: Boolean?, messages: List<String>?, itemCount: Int): AccFilter {
            // フィルタ適用メッセージ表示と
            // フィルタ使用有効 && フィルタ適用メッセージが取れないときにメッセージ表示
            val displayMessage = messages?.joinToString(separator = "\n") ?: ""
            // A null accEnabledFlg means the filter can't be toggled, so the result is off and
            // empty whatever messages holds.
            return if (accEnabledFlg != null) {
                // Branches are checked in order, and a non-empty joined message wins over both
                // flags. For example, messages ["a", "b"] give "a\nb" with no link, while a null
                // or empty list gives "" and falls through.
                when {
                    // フィルタ適用メッセージが取れるとき
                    displayMessage.isNotEmpty() -> {
                        AccFilter(
                                accFilterFlg = accEnabledFlg,
                                message = displayMessage,
                                link = "",
                                itemCount = itemCount
                        )
                    }
                    // 条件が合っているとき => フィルタがかかっているとき
                    accEnabledFlg && displayedAccFlg == true -> {
                        AccFilter(
                                accFilterFlg = accEnabledFlg,
                                message = "関連性の高い商品を表示しています。",
                                link = "すべての商品を表示する",
                                itemCount = itemCount
                        )
                    }
                    // 条件が合っているとき => フィルタがかかっていないとき
                    !accEnabledFlg -> {
                        // This is reached only with an empty message. When the filter is enabled
                        // but displayedAccFlg is false or null, both this branch and the previous
                        // one are skipped, and the else branch reports it off.
                        AccFilter(
                                accFilterFlg = accEnabledFlg,
                                message = "すべての商品を表示しています。",
                                link = "関連性の高い商品に絞って表示する",
                                itemCount = itemCount
                        )
                    }
                    // フィルタをON,OFF対象にしないとき
                    else -> AccFilter(
                            accFilterFlg = false,
                            message = "",
                            link = "",
                            itemCount = itemCount
                    )
                }
            } else {
                // フィルタをON,OFF対象にしないとき
                AccFilter(
                        accFilterFlg = false,
                        message = "",
                        link = "",
                        itemCount = itemCount
                )
            }
        }
    }
}
