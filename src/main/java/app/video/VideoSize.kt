/*
 * Holds a video's pixel dimensions and maps its width to a localized quality label from the SDK's
 * string resources.
 */
package app.video

import checksdk.CheckSdk
import tv.every.check.sdk.R.string as StringRes

data class VideoSize(
        private val width: Int,
        private val height: Int
) {
    fun getWidth(): Int = width

    /**
     * Only the width is used. Below 360 gives low, 360–719 middle, 720–1079 high, and 1080 or more
     * full high; for example, width 720 gives high.
     */
    fun getLabel(): String = when {
        width < 360 -> CheckSdk.context.getString(StringRes.ck_video_size_low)
        360 <= width && width < 720 -> CheckSdk.context.getString(StringRes.ck_video_size_middle)
        720 <= width && width < 1080 -> CheckSdk.context.getString(StringRes.ck_video_size_high)
        width >= 1080 -> CheckSdk.context.getString(StringRes.ck_video_size_full_high)
        else -> ""
    }

    companion object {}
}
