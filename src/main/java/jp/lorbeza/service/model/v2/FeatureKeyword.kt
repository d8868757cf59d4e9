package jp.lorbeza.service.model.v2

import jp.lorbeza.service.model.SimpleItem

/**
 * FeatureKeyword
 *
 * @property keywordCount Keyword Count
 * @property keywordInfo KeywordItem list
 */
data class FeatureKeyword(
    val keywordCount: Int,
    val keywordInfo: List<KeywordItem>,
) {
    /**
     * KeywordItem
     *
     * @property keyword Keyword
     * @property itemCount Item count
     * @property linkUrl LinkURL
     * @property items SimpleItem list
     */
    data class KeywordItem(
        val keyword: String,
        val itemCount: Int,
        val linkUrl: String,
        val items: List<SimpleItem>,
    )
}
