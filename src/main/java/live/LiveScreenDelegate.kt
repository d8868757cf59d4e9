/*
 * Declares what a host activity forwards to the live screen: joinLive with the user, live id and
 * quality, the lifecycle calls including onStopAndKeep, and picture-in-picture events.
 */
package live

import android.os.Bundle
import app.video.LiveMessage
import tv.every.check.sdk.data.resource.entity.CheckVideoQuality

/**
 * The live screen, driven by the host activity's lifecycle.
 */
interface LiveScreenDelegate {
    fun joinLive(user: LiveMessage, liveId: Long, videoQuality: CheckVideoQuality)
    fun onCreate(savedInstanceState: Bundle?)
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onStopAndKeep()
    fun enterPictureInPictureMode()
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)
    fun onSaveInstanceState(outState: Bundle)
}
