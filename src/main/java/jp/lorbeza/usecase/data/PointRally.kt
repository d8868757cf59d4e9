/*
 * Holds the display data for a point rally: a Status plus optional message, button, link, campaign
 * and token strings that default to null.
 */
package jp.lorbeza.usecase.data

open class PointRally(
    val status: Status,
    val pointrallyMessage: String? = null,
    val annotation: String? = null,
    val buttonLabel: String? = null,
    val buttonUrl: String? = null,
    val visitChallengeMessage: String? = null,
    val detailUrl: String? = null,
    val campaignId: String? = null,
    val token: String? = null
) {
    enum class Status {
        NO_OPEN,            // 0
        UN_TARGET_USER,     // 1
        POSSIBLE,           // 2
        POINT_GOT,          // 3
        UNKNOWN;

        companion object {
            /**
             * Maps a numeric code to a Status as the 0–3 comments show; any other value, such as 7
             * or -1, yields UNKNOWN instead of throwing.
             */
            fun create(code: Int) =
                when (code) {
                    0 -> NO_OPEN
                    1 -> UN_TARGET_USER
                    2 -> POSSIBLE
                    3 -> POINT_GOT
                    else -> UNKNOWN
                }
        }
    }
}
