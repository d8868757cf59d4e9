package player.listeners;

/**
 * 播放器的生命周期回调接口。
 */
public interface PlayerLifecycleCallbacks {
    /**
     * 生命周期进入暂停状态。
     */
    void onLifecyclePause();

    /**
     * 生命周期进入停止状态。
     */
    void onLifecycleStop();
}
