/*
 * Wraps an optional BannerInfo holding video and thumbnail URLs, a live id, a landing URL and two
 * display flags.
 */
package jp.lorbeza.service.model

data class BannerVideo (
        val bannerInfo: BannerInfo?
) {
    data class BannerInfo(
            val videoUrl: String,
            val thumbnailUrl: String,
            val liveId: Long,
            val lpUrl: String,
            val isLpDisplay: Boolean,
            val isDetailButtonDisplay: Boolean
    )
}
