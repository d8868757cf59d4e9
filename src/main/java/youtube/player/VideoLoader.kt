/*
 * Either loads the video or only cues it, in both cases from startSeconds, as shouldLoad chooses.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

fun loadOrCueVideo(
    youTubePlayer: YouTubePlayer,
    shouldLoad: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (shouldLoad) {
        youTubePlayer.loadVideo(videoId, startSeconds)
    } else {
        youTubePlayer.cueVideo(videoId, startSeconds)
    }
}
