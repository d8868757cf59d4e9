/*
 * Full-screen activity that plays one YouTube video and hands the final playback state back to its
 * caller. createIntent packs the video id, player state and start second as extras; once the
 * player is ready, onCreate's listener loads the video from the id and second. PlayerInfoTracker
 * listens to the player, and pressing back or the close button returns its current video id, state
 * and second in a RESULT_OK intent under the same extra keys. System bars are hidden on creation
 * and again whenever the window regains focus.
 */
package jp.lorbeza.app.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import jp.lorbeza.app.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import youtube.player.PlayerInfoTracker

class YouTubePlayerActivity : AppCompatActivity() {
    private var playerView: YouTubePlayerView? = null
    /**
     * Added as a player listener in onReady and read by saveResultAndFinish, so it tracks playback
     * only after the player is ready.
     */
    private val playerTracker = PlayerInfoTracker()

    private fun saveResultAndFinish() {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("video_id", playerTracker.getCurrentVideoId())
                putExtra("playerState", playerTracker.getState())
                putExtra("currentSecond", playerTracker.getCurrentSecond())
            },
        )

        finish()
    }

    private fun hideSystemUi() {
        // API 30 and later hide the bars with WindowInsetsController; older versions use the
        // deprecated flags, where IMMERSIVE_STICKY lets a swipe show the bars only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.hide(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars(),
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Back does not call super: the result must be set before finishing, which saveResultAndFinish
     * does.
     */
    override fun onBackPressed() {
        saveResultAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)

        // 全画面表示
        hideSystemUi()

        playerView = findViewById<YouTubePlayerView?>(R.id.youtube_player_view)?.apply {
            initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.addListener(playerTracker)

                    // Without a video id nothing is loaded; a missing start second defaults to 0,
                    // so playback starts at the beginning.
                    val videoId = intent.getStringExtra("video_id") ?: return
                    val currentSecond = intent.getFloatExtra("currentSecond", 0F)

                    youTubePlayer.loadVideo(videoId, currentSecond)
                }
            })
        }

        // 再生画面のライフサイクルに合わせてYouTube Playerの処理を破棄する
        playerView?.let { lifecycle.addObserver(it) }

        val closeButton = findViewById<AppCompatImageView?>(R.id.button_close)
        closeButton?.setOnClickListener { saveResultAndFinish() }
    }

    override fun onDestroy() {
        // The player is released here, before the superclass teardown runs.
        playerView?.release()

        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // 再度全画面表示にする
            hideSystemUi()
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            videoId: String?,
            playerState: PlayerConstants.PlayerState,
            currentSecond: Float,
        ) = Intent(context, YouTubePlayerActivity::class.java).apply {
            putExtra("video_id", videoId)
            putExtra("playerState", playerState)
            putExtra("currentSecond", currentSecond)
        }
    }
}
