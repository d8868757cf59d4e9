/*
 * Declares the read-only view of an event that the triggers and the file writer use: its name,
 * timestamp string, sequence number, type, property and extras maps, and a JSON form.
 */
package app.event;

import java.util.Map;

import org.json.JSONObject;

/**
 * SDKで使用されるイベントのモデル。
 */
public interface Event2 {

    /**
     * EventTypeInternalSetUserProfile is the only value the Trigger code checks directly; every
     * other trigger kind matches on the event name.
     */
    enum EventType {
        EventTypeUnknown,
        EventTypeStandard,
        EventTypeCustom,
        EventTypeInternalFirstLaunch,
        EventTypeInternalAppCameToForeground,
        EventTypeInternalSetUserProfile,
        EventTypeInternalRemoteConfigActivated,
        EventTypeInternalMoveToForeground,
        EventTypeInternalMoveToBackground,
        EventTypeInternalShowInAppMessage,
        EventTypeInternalClickInAppMessageButton,
        EventTypeInternalOpenPushNotification
    }

    int getSequenceNumber();

    /**
     * @return このイベントの名前。
     */
    String getName();

    /**
     * @return イベント時刻の文字列。
     */
    String getTrackedAt();

    /**
     * @return このイベントに付随するプロパティのマップ。
     */
    Map<String, Object> getProperties();

    /**
     * @return JSON表現。
     */
    JSONObject toJson();

    /**
     * @return このイベントにタグ付けされた型
     */
    EventType getType();

    /**
     * @return このイベントに付随する拡張属性のマップ
     */
    Map<String, Object> getExtras();
}
