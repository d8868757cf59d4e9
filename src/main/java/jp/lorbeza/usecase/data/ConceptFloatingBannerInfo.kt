/*
 * Describes an optional floating banner with an image, label text, link and a
 * redisplay-suppression period in hours.
 */
package jp.lorbeza.usecase.data

data class ConceptFloatingBannerInfo(
    val bannerInfo: BannerInfo?
) {
    data class BannerInfo(
        /**
         * 画像のURL
         */
        val imageUrl: String,
        /**
         * 遷移先ラベルの表示文言
         */
        val text: String,
        /**
         * 遷移先のURL
         */
        val linkUrl: String,
        /**
         * 表示抑制時間 (時間単位)
         */
        val hoursUntilRedisplay: Long,
    ) {
        fun isEmpty(): Boolean {
            // Empty only when all three strings are blank and the hours are zero, so any one set
            // field makes it non-empty.
            return imageUrl.isBlank() && text.isBlank() &&linkUrl.isBlank() && hoursUntilRedisplay == 0L
        }
    }
}
