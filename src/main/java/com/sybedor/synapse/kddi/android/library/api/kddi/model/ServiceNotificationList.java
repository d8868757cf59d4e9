/*
 * Wraps the service_notifications array of a JSON object as a list of ServiceNotification and
 * writes it back in the same shape. Each element is converted by ServiceNotification.fromJson or
 * toJson. Per-item rules, such as always writing the flags and leaving out null strings, come from
 * that class.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNotificationList {
    private List<ServiceNotification> notifications;

    public static ServiceNotificationList fromJson(String json) {
        ServiceNotificationList notificationList = new ServiceNotificationList();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed input the list field is never set, so getNotifications returns null
            // rather than an empty list.
            return notificationList;
        }

        List<ServiceNotification> notifications = new ArrayList<>();
        JSONArray serviceNotificationsArray = jsonObject.optJSONArray("service_notifications");

        if (serviceNotificationsArray != null) {
            for (int i = 0; i < serviceNotificationsArray.length(); i++) {
                // Array entries that are not objects are dropped. An absent array produces an
                // empty list, so only malformed input leaves the list null.
                JSONObject notificationJSON = serviceNotificationsArray.optJSONObject(i);
                if (notificationJSON != null) {
                    ServiceNotification notification = ServiceNotification.fromJson(notificationJSON.toString());
                    notifications.add(notification);
                }
            }
        }

        notificationList.setNotifications(notifications);

        return notificationList;
    }

    public static String toJson(ServiceNotificationList notificationList) {
        JSONObject json = new JSONObject();

        try {
            JSONArray notificationArray = new JSONArray();

            for (ServiceNotification notification : notificationList.getNotifications()) {
                String notificationJson = ServiceNotification.toJson(notification);
                // Each notification's JSON text is parsed back so it nests as an object in the
                // array, and the array keeps the order of the list.
                JSONObject notificationObject = new JSONObject(notificationJson);
                notificationArray.put(notificationObject);
            }

            json.put("service_notifications", notificationArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public List<ServiceNotification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<ServiceNotification> notifications) {
        this.notifications = notifications;
    }
}
