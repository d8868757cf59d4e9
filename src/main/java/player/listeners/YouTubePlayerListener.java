package player.listeners;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * YouTubePlayer监听器接口，用于监听和响应播放器的各种事件。
 * 通过实现此接口，可以根据播放器状态、错误、播放进度等信息进行相应的处理。
 */
public interface YouTubePlayerListener {

    /**
     * 当当前视频播放到指定时间的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     * @param second 当前视频播放的秒数。
     */
    void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second);

    /**
     * 当视频的总时长加载完成后的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     * @param duration 视频总时长。
     */
    void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration);

    /**
     * 当播放器发生错误时的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     * @param error 播放器发生的错误类型。
     */
    void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error);

    /**
     * 当视频加载进度发生变化时的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     * @param loadedFraction 视频已加载的比例。
     */
    void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction);

    /**
     * 当播放器初始化完成后调用此回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     */
    void onReady(@NonNull YouTubePlayer youTubePlayer);

    /**
     * 当播放器状态发生变化时的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     * @param state 播放器的状态，例如播放中、暂停、缓冲等。
     */
    void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state);

    /**
     * 当视频的播放速率发生变化时的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     * @param playbackRate 播放器的播放速率，表示为PlaybackRate枚举值。
     */
    void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate);

    /**
     * 当视频的播放质量发生变化时的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     * @param playbackQuality 播放器的视频质量，表示为PlaybackQuality枚举值。
     */
    void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality);

    /**
     * 当播放器API发生变化时的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     */
    void onApiChange(@NonNull YouTubePlayer youTubePlayer);

    /**
     * 当视频的ID发生变化时的回调。
     *
     * @param youTubePlayer 当前的YouTube播放器实例。
     * @param videoId 视频的唯一标识符。
     */
    void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId);
}
