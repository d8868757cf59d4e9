/*
 * Holds one tracked event and turns it into JSON. The constructor is private, so instances come
 * only from the nested EventBuilder. When no timestamp was set, build fills in the current time,
 * and when no property map was given it supplies an empty one, so a built event returns non-null
 * values from getTrackedAt and getProperties. toJson converts the properties entry by entry
 * through toJsonObject and adds extras and metadata only when they are present.
 * createAppLaunchEvent is a ready-made builder chain for the foreground event.
 */
package app.event;

import io.repro.android.m_2;
import io.repro.android.z_2;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event2のデフォルト実装。
 *
 */
public class AppEvent implements Event2 {

    /**
     * Stays 0 unless setSequenceNumber is called; the occurrence trigger compares its target
     * against this value.
     */
    private int sequence;
    private Event2.EventType type;
    private String name;
    private Map<String, Object> properties;
    private Map<String, Object> extras;
    /**
     * Stored already formatted, because setTrackedAt passes the Date through z_2.a before storing
     * it.
     */
    private String trackedAt;
    private JSONObject metadata;

    private AppEvent() {}

    public int getSequenceNumber() {
        return sequence;
    }

    public Event2.EventType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTrackedAt() {
        return trackedAt;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * @return JSON表現。
     */
     public org.json.JSONObject toJson() {

        Map<String, Object> json = new HashMap<>();
        json.put("name", name);
        json.put("tracked_at", trackedAt);
        // If any property fails to convert, toJsonObject returns null and the properties key is
        // left out entirely rather than written in part.
        if (properties != null) {
            JSONObject jp = toJsonObject(properties);
            if (jp != null) { json.put("properties", jp); }
        }
        // An empty extras map is treated like null, so the key appears only when the map has at
        // least one entry.
        if (extras != null && extras.size() > 0) {
            json.put("extras", extras);
        }
        if (metadata != null) { json.put("metadata", metadata); }

        return new org.json.JSONObject(json);
    }

    /**
     * @param map 文字列をキーとし、許容される型の値を持つマップ
     * @return JSON表現。変換できない場合はnullを返す
     */
    private static org.json.JSONObject toJsonObject(Map<String, Object> map) {

        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {

            Object value = entry.getValue();

            try {
                String key = entry.getKey();
                // Null values become JSONObject.NULL, so the key stays in the output instead of
                // being dropped.
                if (value == null) {
                    value = JSONObject.NULL;
                }
                jsonObject.put(key, value);
            } catch (JSONException e) {
                // A single bad entry, such as a null key or a non-finite Double, aborts the whole
                // conversion and yields null.
                m_2.c("Event: Failed to convert Map to JSON object.");
                return null;
            }
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // properties is non-null here for built events because build supplies an empty map.
        return String.format(Locale.US,
                "Type: '%s', Name: '%s', Timestamp: '%s', Properties: %s",
                this.type.name(), this.name, this.trackedAt, this.properties.toString()
        );
    }

    /**
     * 生成用の内部クラス。
     */
    public static class EventBuilder {

        /**
         * The builder owns a single instance and build returns that instance, not a copy, so
         * setters called after build change the event already returned.
         */
        private AppEvent event = new AppEvent();

        public AppEvent.EventBuilder setSequenceNumber(int sequence) {
            event.sequence= sequence;
            return this;
        }

        public AppEvent.EventBuilder setType(Event2.EventType type) {
            event.type = type;
            return this;
        }

        public AppEvent.EventBuilder setName(String name) {
            event.name = name;
            return this;
        }

        public AppEvent.EventBuilder setTrackedAt(Date trackedAt) {
            event.trackedAt = z_2.a(trackedAt);
            return this;
        }

        public AppEvent.EventBuilder setProperties(Map<String, Object> properties) {
            event.properties = properties;
            return this;
        }

        public AppEvent.EventBuilder setExtras(Map<String, Object> extras) {
            event.extras = extras;
            return this;
        }

        public AppEvent.EventBuilder setMetadata(JSONObject metadata) {
            event.metadata = metadata;
            return this;
        }

        public AppEvent build() {
            if (event.trackedAt == null) {
                event.trackedAt = z_2.a(new Date());
            }

            // The empty map lets the trigger code call getProperties().get without a null check.
            if (event.properties == null) {
                event.properties = new HashMap<>();
            }

            return event;
        }
    }

    /** アプリ起動・Webセッション開始のイベントオブジェクトを作成します。 */
    public static Event2 createAppLaunchEvent() {
        // No sequence number is set, so it stays 0, and build supplies the empty property map.
        return new AppEvent.EventBuilder()
                .setName("___repro___app_launch_and_web_session_start")
                .setType(Event2.EventType.EventTypeInternalAppCameToForeground)
                .setTrackedAt(new Date())
                .build();
    }
}
