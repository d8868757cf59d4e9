package tv.every.check.sdk.presentation.feature.wipe

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.PlayerView
import app.check.callback.ShareStateListener
import app.player.cache.PlayerHandoff
import tv.every.check.sdk.presentation.view.WipeView

/**
 * The wipe: takes the player of a live screen that was left and kept (LivePlayerCache) and plays
 * it in a small window at the bottom end of the host activity. A tap on it reports the live to
 * the listener, which opens the live screen again.
 */
class CheckWipeViewDelegate(
    private val activity: AppCompatActivity,
    private val listener: ShareStateListener,
    private val wipeWidth: Int
) {
    private var wipeView: WipeView? = null

    /**
     * Set by retainPlayer: the player stays with PlayerHandoff for the live screen to take back.
     */
    private var retained = false

    init {
        attach()
    }

    private fun attach() {
        if (wipeView != null || retained) return
        val player = PlayerHandoff.takeFromCache() ?: return
        val playerView = PlayerView(activity).apply {
            useController = false
            this.player = player
        }
        val view = WipeView(activity).apply {
            addView(playerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setOnClickListener {
                PlayerHandoff.current?.live?.let { live -> listener.onShareChanged(live.id, true) }
            }
        }
        // Portrait 9:16, like the live screen's picture-in-picture window.
        val params = FrameLayout.LayoutParams(wipeWidth, wipeWidth * 16 / 9, Gravity.BOTTOM or Gravity.END)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(view, params)
        wipeView = view
    }

    private fun removeView() {
        wipeView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        wipeView = null
    }

    /**
     * Closes the wipe and releases its player.
     */
    fun detach() {
        removeView()
        PlayerHandoff.releaseCurrent()
    }

    /**
     * Closes the wipe but keeps the player playing for the live screen (LivePlayerCache.preload).
     */
    fun retainPlayer() {
        retained = true
        removeView()
    }

    fun destroy() {
        removeView()
        if (!retained) PlayerHandoff.releaseCurrent()
    }

    fun pause() {
        if (!retained) PlayerHandoff.pauseCurrent()
    }

    fun resume() {
        attach()
        if (!retained) PlayerHandoff.playCurrent()
    }
}
