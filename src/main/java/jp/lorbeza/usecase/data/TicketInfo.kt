/*
 * Immutable ticket state: available and preparing counts with their datetimes, two URLs, a
 * deadline alert flag and optional banner content.
 */
package jp.lorbeza.usecase.data

data class TicketInfo(
    val gimeUrl: String,
    val availableNum: Int?,
    val availableEndDatetime: String?,
    val preparingNum: Int?,
    val preparingStartDatetime: String?,
    val lpUrl: String,
    val deadlineAlert: Boolean,
    val bannerInfo: BannerInfo?
) {
    /**
     * Empty means blank URLs and all nullable fields null; deadlineAlert is ignored, so a value
     * with it set to true still counts as empty.
     */
    fun isEmpty(): Boolean {
        return gimeUrl.isBlank() &&
                availableNum == null &&
                availableEndDatetime == null &&
                preparingNum == null &&
                preparingStartDatetime == null &&
                lpUrl.isBlank() &&
                bannerInfo == null
    }

    data class BannerInfo(
        val htmlMessage: String,
        val pontaImage: String,
        val backgroundColorCode: String,
        val detailUrl: String,
        val nextDisplayHours: Long // 次回表示までの時間（時間単位）
    )
}
