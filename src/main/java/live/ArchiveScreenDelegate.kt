/*
 * Declares what a host activity forwards to the archive screen: its lifecycle and
 * picture-in-picture events, and start, which takes the user, the live id and the video quality.
 */
package live

import android.os.Bundle
import app.video.LiveMessage
import tv.every.check.sdk.data.resource.entity.CheckVideoQuality

/**
 * The archive (replay) screen, driven by the host activity's lifecycle.
 */
interface ArchiveScreenDelegate {
    fun start(user: LiveMessage, liveId: Long, videoQuality: CheckVideoQuality)
    fun onCreate(savedInstanceState: Bundle?)
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onUserLeaveHint()
    fun enterPictureInPicture()
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)
    fun onSaveInstanceState(outState: Bundle)
}
