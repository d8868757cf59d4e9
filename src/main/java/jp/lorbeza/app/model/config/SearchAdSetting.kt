package jp.lorbeza.app.model.config

/*
   検索広告表示設定
   `startPosition` 初回表示時に広告を表示する商品の順序 [Int]
   `space` スペース(通常商品の表示数) [Int]
 */
data class SearchAdSetting (
        val startPosition: Int,
        val space: Int
) {
    companion object {
        const val KEY = "search_ad_setting"

        /**
         * Built-in values: the first ad goes at position 3, with 8 regular items between ads.
         */
        fun original() = SearchAdSetting(3, 8)
    }
}
