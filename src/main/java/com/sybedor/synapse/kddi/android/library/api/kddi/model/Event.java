/*
 * Models one analytics event of three kinds. Each kind is built by a static factory that stamps a
 * tag name from the private TagName enum and fills only the fields that kind uses. The private
 * constructor forces every instance through those factories, so the tag name is one of the three
 * serialized names unless setTagName is called later. toJson writes the fields under snake_case
 * keys and leaves out any that are null, so a show_menu event carries only tag_name. equals
 * compares by tag name first and then by the fields that matter for that kind.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Event {
    private String tagName;
    private String serviceListItemId;
    private String serviceNotificationId;
    private Boolean deepLink;

    private Event() {
    }

    /**
     * isDeepLink is autoboxed into the Boolean field, so click events always write is_deep_link
     * while the other two kinds omit it.
     */
    public static Event createClickServiceMenuItem(String serviceListItemId, boolean isDeepLink, String serviceNotificationId) {
        Event event = new Event();
        event.setTagName(TagName.CLICK_SERVICE_MENU_ITEM.getSerializedName());
        event.setServiceListItemId(serviceListItemId);
        event.setDeepLink(isDeepLink);
        event.setServiceNotificationId(serviceNotificationId);
        return event;
    }

    public static Event createShowMenu() {
        Event event = new Event();
        event.setTagName(TagName.SHOW_MENU.getSerializedName());
        return event;
    }

    public static Event createShowServiceMenuItem(String serviceListItemId, String serviceNotificationId) {
        Event event = new Event();
        event.setTagName(TagName.SHOW_SERVICE_MENU_ITEM.getSerializedName());
        event.setServiceListItemId(serviceListItemId);
        event.setServiceNotificationId(serviceNotificationId);
        return event;
    }

    public static String toJson(Event event) {
        JSONObject json = new JSONObject();

        try {
            json.putOpt("tag_name", event.getTagName());
            json.putOpt("service_list_item_id", event.getServiceListItemId());
            json.putOpt("service_notification_id", event.getServiceNotificationId());
            json.putOpt("is_deep_link", event.getDeepLink());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public String getServiceListItemId() {
        return serviceListItemId;
    }

    public String getServiceNotificationId() {
        return serviceNotificationId;
    }

    public String getTagName() {
        return tagName;
    }

    public Boolean getDeepLink() {
        return deepLink;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Event)) {
            return false;
        }

        Event event = (Event) obj;

        // A tag name reported empty on either side makes the events unequal, even when both are
        // empty.
        if (StringUtils.isAnyEmpty(new String[]{this.getTagName(), event.getTagName()})) {
            return false;
        }

        if (!this.getTagName().equals(event.getTagName())) {
            return false;
        }

        // Show-menu events have no other fields, so matching tag names are enough.
        if (event.getTagName().equals(TagName.SHOW_MENU.getSerializedName())) {
            return true;
        }

        if (event.getTagName().equals(TagName.SHOW_SERVICE_MENU_ITEM.getSerializedName())) {
            // A null notification id is turned into an empty string before comparing. An event
            // without a notification id therefore equals an otherwise identical event whose
            // notification id is an empty string.
            return event.getServiceListItemId().equals(this.getServiceListItemId())
                    && StringUtils.nullToEmpty(event.getServiceNotificationId()).equals(StringUtils.nullToEmpty(this.getServiceNotificationId()));
        }

        if (event.getTagName().equals(TagName.CLICK_SERVICE_MENU_ITEM.getSerializedName())) {
            return event.getServiceListItemId().equals(this.getServiceListItemId())
                    && StringUtils.nullToEmpty(event.getServiceNotificationId()).equals(StringUtils.nullToEmpty(this.getServiceNotificationId()))
                    && event.getDeepLink() == this.getDeepLink();
        }

        return false;
    }

    public void setDeepLink(Boolean deepLink) {
        this.deepLink = deepLink;
    }

    public void setServiceListItemId(String serviceListItemId) {
        this.serviceListItemId = serviceListItemId;
    }

    public void setServiceNotificationId(String serviceNotificationId) {
        this.serviceNotificationId = serviceNotificationId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Maps each event kind to the string written as tag_name. equals compares against these
     * strings rather than enum constants because the field holds a String.
     */
    private enum TagName {
        SHOW_MENU("show_menu"),
        SHOW_SERVICE_MENU_ITEM("show_service_list_item"),
        CLICK_SERVICE_MENU_ITEM("click_service_list_item");

        private final String mSerializedName;

        TagName(String serializedName) {
            mSerializedName = serializedName;
        }

        String getSerializedName() {
            return mSerializedName;
        }
    }
}
