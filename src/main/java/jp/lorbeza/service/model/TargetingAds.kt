/*
 * Serializable ad model holding an optional banner list, where each banner has an id, a main image
 * link, a width/height Size and optional tracking.
 */
package jp.lorbeza.service.model

import java.io.Serializable

data class TargetingAds(val banner: List<Banner>?): Serializable {
    data class Size(val width: Int, val height: Int): Serializable
    data class Banner(val id: String, val mainImageLink: String, val size: Size, val tracking: SimpleItem.Tracking?): Serializable
}
