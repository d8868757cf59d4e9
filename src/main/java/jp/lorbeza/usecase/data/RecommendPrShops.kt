/*
 * Holds a list of banners, each with an image URL, its pixel size and the tracking data for its
 * impressions, clicks, viewability and events.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

data class RecommendPrShops(
    val items: List<Banner>
) {
    /**
     * Only Tracking and its nested types implement Serializable; Banner and ImageSize do not, so a
     * whole Banner cannot go through Java serialization as it stands.
     */
    data class Tracking(
        val imp: Imp,
        val click: Click,
        val viewables: List<Viewables>,
        val events: List<Events>
    ) : Serializable {

        data class Imp(
            val url: String,
            val type: Int,
            val seq: Int
        ) : Serializable

        /**
         * Besides a single link, a click carries its own list of Cl entries, shaped like Imp.
         */
        data class Click(
            val rd: String,
            val cl: List<Cl>,
            val link: String
        ) : Serializable

        data class Viewables(
            val url: String,
            val type: Int,
            val seq: Int
        ) : Serializable

        data class Events(
            val url: String,
            val type: Int,
            val seq: Int
        ) : Serializable

        data class Cl(
            val url: String,
            val type: Int,
            val seq: Int
        ) : Serializable
    }

    data class ImageSize(
        val width: Int,
        val height: Int
    )

    data class Banner(
            val id: String,
            val imageUrl: String,
            val imageSize: ImageSize,
            val tracking: Tracking
    )
}
