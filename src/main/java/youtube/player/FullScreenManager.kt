/*
 * Switches a view between filling its parent and full width with wrapped height, and notifies
 * registered callbacks on each switch. isFullScreen guards both methods, so repeated calls do
 * nothing and notify nobody.
 */
package youtube.player

import player.listeners.PlayerLifecycleCallbacks
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

class FullScreenManager(
    private val targetView: View
) {
    private var isFullScreen = false
    /**
     * Because this is a set, a callback added twice is still notified once.
     */
    private val listeners = HashSet<PlayerLifecycleCallbacks>()

    fun addListener(fullScreenListener: PlayerLifecycleCallbacks) = listeners.add(fullScreenListener)

    fun removeListener(fullScreenListener: PlayerLifecycleCallbacks) = listeners.remove(fullScreenListener)

    fun enterFullScreen() {
        if (isFullScreen) return
        isFullScreen = true

        val params = targetView.layoutParams
        params.height = MATCH_PARENT
        params.width = MATCH_PARENT
        // Reassigning layoutParams is what makes the view apply the changed size.
        targetView.layoutParams = params

        listeners.forEach { listener -> listener.onLifecycleStop()}
    }

    fun exitFullScreen() {
        if (!isFullScreen) return
        isFullScreen = false

        val params = targetView.layoutParams
        params.height = WRAP_CONTENT
        params.width = MATCH_PARENT
        targetView.layoutParams = params

        listeners.forEach { listener -> listener.onLifecyclePause()}
    }

    fun toggleFullScreen() = if (isFullScreen) exitFullScreen() else enterFullScreen()
}
