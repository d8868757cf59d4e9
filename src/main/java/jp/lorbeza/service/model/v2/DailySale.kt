package jp.lorbeza.service.model.v2

import jp.lorbeza.service.model.SimpleItem

/**
 * Daily
 *
 * @property itemCount Item count
 * @property linkUrl LinkURL
 * @property lpUrl Landing URL
 * @property items Daily item list
 * @property pppdPrList PPPDPr list
 * @property pontapassAppealFlow PontapassAppealFlow
 */
data class DailySale(
    val itemCount: Int,
    val linkUrl: String,
    val lpUrl: String,
    val items: List<SimpleItem>,
    val pppdPrList: List<PPPDPr>?,
    val pontapassAppealFlow: PontapassAppealFlow?,
) {
    /**
     * PPPDPr
     *
     * @property text Text
     * @property imageUrl ImageURL
     * @property linkUrl LinkURL
     */
    data class PPPDPr(
        val text: String?,
        val imageUrl: String?,
        val linkUrl: String?,
    )

    /**
     * PontapassAppealFlow
     *
     * @property text Text
     * @property imageUrl ImageURL
     * @property linkUrl LinkURL
     */
    data class PontapassAppealFlow(
        val text: String?,
        val imageUrl: String?,
        val linkUrl: String?,
    )

    companion object {
        /**
         * Builds a DailySale with zero items and an empty item list; pppdPrList and
         * pontapassAppealFlow are null rather than empty, so callers of this value still need null
         * checks on both.
         */
        fun empty() = DailySale(
            itemCount = 0,
            linkUrl = "",
            lpUrl = "",
            items = listOf(),
            pppdPrList = null,
            pontapassAppealFlow = null,
        )
    }
}
