/*
 * Lists optional ad banners, each with an id, main image link, width and height, and optional
 * tracking data; all three types implement Serializable.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

data class TargetingAds(
    val banner: List<Banner>?
) : Serializable {
    data class Banner(
        val id: String,
        val mainImageLink: String,
        val size: Size,
        val tracking: PlatinumMatchListItem.Tracking?
    ) : Serializable
    data class Size(
        val width: Int,
        val height: Int
    ) : Serializable
}
