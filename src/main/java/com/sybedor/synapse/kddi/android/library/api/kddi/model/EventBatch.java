/*
 * Gathers events into one upload payload. The payload is tagged with the account id from AppState
 * and, when one is present, the advertising id and tracking opt-out flag. The constructor reads
 * those AppState values once, so an existing batch keeps the values it read. Callers append events
 * with addEvents, and toJson then nests each event's own JSON as an object inside an events array.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import java.util.ArrayList;
import java.util.List;

import app.services.AppState;
import util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventBatch {
    private String menuName;
    private String advertisingId;
    private Boolean trackingOptOut;
    private List<Event> events;

    public EventBatch() {
        menuName = AppState.getAccountId();
        events = new ArrayList<>();

        // With an empty advertising id both fields stay null, so putOpt leaves both keys out of the
        // JSON.
        if (!StringUtils.isEmpty(AppState.getAdvertisingId())) {
            this.advertisingId = AppState.getAdvertisingId();
            this.trackingOptOut = AppState.getTrackingOptOut();
        }
    }

    public static String toJson(EventBatch batch) {
        JSONObject json = new JSONObject();

        try {
            json.putOpt("menu_name", batch.getMenuName());
            json.putOpt("google_play_advertising_id", batch.getAdvertisingId());
            json.putOpt("google_play_tracking_opt_out", batch.getTrackingOptOut());

            JSONArray eventArray = new JSONArray();

            // Each event is serialised to a string and parsed back, so it nests as a JSON object
            // rather than a quoted string. The events key is written even when the list is empty,
            // which gives an empty array.
            for (Event event : batch.getEvents()) {
                String eventJson = Event.toJson(event);
                JSONObject eventObject = new JSONObject(eventJson);
                eventArray.put(eventObject);
            }

            json.put("events", eventArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public void addEvents(List<Event> events) {
        this.events.addAll(events);
    }

    public List<Event> getEvents() {
        return events;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public Boolean getTrackingOptOut() {
        return trackingOptOut;
    }

    public String getMenuName() {
        return menuName;
    }
}
