/*
 * Wraps a list of image banners, each pairing an image with a link.
 */
package jp.lorbeza.service.model

data class Information(
    val informationList: List<Info>
) {
    data class Info(
        val imageUrl: String,
        val linkUrl: String
    )
}
