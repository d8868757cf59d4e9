/*
 * Represents a service notification made of text, timestamps kept as raw strings, an optional link
 * and two flags for unread counting. fromJson and toJson map it to and from the same snake_case
 * keys and nest the link through DeepLink's own converters. Equality depends only on id. String
 * fields come back as empty strings when their keys are absent, so a notification that is read and
 * written again carries every string key even if the input lacked some.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNotification {
    private String id;
    private String serviceName;
    private String text;
    private String createdAt;
    private String expiresAt;
    private DeepLink link;
    /**
     * Both flags default to false here and in fromJson, so after parsing a missing key and an
     * explicit false look the same.
     */
    private boolean ignoreUnreadCountPerMenu = false;
    private boolean ignoreUnreadCountPerService = false;

    public static ServiceNotification fromJson(String json) {
        ServiceNotification serviceNotification = new ServiceNotification();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed input is logged, and a notification with null strings, no link and both
            // flags false is returned.
            return serviceNotification;
        }

        serviceNotification.setId(jsonObject.optString("id"));
        serviceNotification.setServiceName(jsonObject.optString("service_name"));
        serviceNotification.setText(jsonObject.optString("text"));
        serviceNotification.setCreatedAt(jsonObject.optString("created_at"));
        serviceNotification.setExpiresAt(jsonObject.optString("expires_at"));
        serviceNotification.setIgnoreUnreadCountPerMenu(jsonObject.optBoolean("ignore_unread_count_per_menu", false));
        serviceNotification.setIgnoreUnreadCountPerService(jsonObject.optBoolean("ignore_unread_count_per_service", false));

        // The link object is turned back into text and parsed again by DeepLink.fromJson. A
        // missing or non-object link leaves the field null.
        JSONObject linkJSON = jsonObject.optJSONObject("link");
        if (linkJSON != null) {
            serviceNotification.setLink(DeepLink.fromJson(linkJSON.toString()));
        }

        return serviceNotification;
    }

    public static String toJson(ServiceNotification serviceNotification) {
        JSONObject json = new JSONObject();

        try {
            json.putOpt("id", serviceNotification.getId());
            json.putOpt("service_name", serviceNotification.getServiceName());
            json.putOpt("text", serviceNotification.getText());
            json.putOpt("created_at", serviceNotification.getCreatedAt());
            json.putOpt("expires_at", serviceNotification.getExpiresAt());
            // The flags use put rather than putOpt because they are primitives and always hold a
            // value. Every output therefore carries both keys, while the string fields are dropped
            // when null.
            json.put("ignore_unread_count_per_menu", serviceNotification.getIgnoreUnreadCountPerMenu());
            json.put("ignore_unread_count_per_service", serviceNotification.getIgnoreUnreadCountPerService());

            DeepLink link = serviceNotification.getLink();
            // The link is written as a nested object, by parsing DeepLink's JSON text again, and
            // only when it is set. A null link leaves the key out entirely.
            if (link != null) {
                String linkJson = DeepLink.toJson(link);
                json.putOpt("link", new JSONObject(linkJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getId() {
        return id;
    }

    public DeepLink getLink() {
        return link;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceNotification)) {
            return false;
        }

        // An id reported empty on either side makes notifications unequal, so a notification
        // without an id does not even equal itself.
        if (StringUtils.isAnyEmpty(new String[]{this.getId(), ((ServiceNotification) obj).getId()})) {
            return false;
        }

        return this.getId().equals(((ServiceNotification) obj).getId());
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getText() {
        return text;
    }

    public boolean getIgnoreUnreadCountPerMenu() {
        return ignoreUnreadCountPerMenu;
    }

    public boolean getIgnoreUnreadCountPerService() {
        return ignoreUnreadCountPerService;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIgnoreUnreadCountPerMenu(boolean ignoreUnreadCountPerMenu) {
        this.ignoreUnreadCountPerMenu = ignoreUnreadCountPerMenu;
    }

    public void setIgnoreUnreadCountPerService(boolean ignoreUnreadCountPerService) {
        this.ignoreUnreadCountPerService = ignoreUnreadCountPerService;
    }

    public void setLink(DeepLink link) {
        this.link = link;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setText(String text) {
        this.text = text;
    }
}
