/*
 * Represents one entry of a service menu, parsed from a JSON object that may nest a link and two
 * themed icons. fromJson reads the flat string fields with optString. It turns each nested object
 * back into text and hands it to DeepLink.fromJson or Icon.fromJson. Equality rests only on id, so
 * two items with the same id but different names or icons are equal.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListItem {
    private String id;
    private String serviceName;
    private String category;
    private String displayName;
    private Icon darkThemeIcon;
    private Icon lightThemeIcon;
    private DeepLink link;

    public static ServiceListItem fromJson(String json) {
        ServiceListItem serviceListItem = new ServiceListItem();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // Malformed input is logged, and an item with every field null is returned instead of
            // an exception.
            e.printStackTrace();
            return serviceListItem;
        }

        serviceListItem.setId(jsonObject.optString("id"));
        serviceListItem.setServiceName(jsonObject.optString("service_name"));
        serviceListItem.setCategory(jsonObject.optString("category"));
        serviceListItem.setDisplayName(jsonObject.optString("display_name"));

        // optJSONObject returns null when link is absent or is not an object, and then getLink
        // stays null, so readers must check it before use. The two icon fields below follow the
        // same rule and can each be null on their own.
        JSONObject linkJSON = jsonObject.optJSONObject("link");
        if (linkJSON != null) {
            serviceListItem.setLink(DeepLink.fromJson(linkJSON.toString()));
        }

        JSONObject darkThemeIconJSON = jsonObject.optJSONObject("dark_theme_icon");
        if (darkThemeIconJSON != null) {
            serviceListItem.setDarkThemeIcon(Icon.fromJson(darkThemeIconJSON.toString()));
        }

        JSONObject lightThemeIconJSON = jsonObject.optJSONObject("light_theme_icon");
        if (lightThemeIconJSON != null) {
            serviceListItem.setLightThemeIcon(Icon.fromJson(lightThemeIconJSON.toString()));
        }

        return serviceListItem;
    }

    public String getCategory() {
        return category;
    }

    public Icon getDarkThemeIcon() {
        return darkThemeIcon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceListItem)) {
            return false;
        }

        // Items whose id StringUtils.isAnyEmpty reports as empty never equal anything, not even
        // each other.
        if (StringUtils.isAnyEmpty(new String[]{this.getId(), ((ServiceListItem) obj).getId()})) {
            return false;
        }

        return this.getId().equals(((ServiceListItem) obj).getId());
    }

    public Icon getLightThemeIcon() {
        return lightThemeIcon;
    }

    public DeepLink getLink() {
        return link;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDarkThemeIcon(Icon darkThemeIcon) {
        this.darkThemeIcon = darkThemeIcon;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLightThemeIcon(Icon lightThemeIcon) {
        this.lightThemeIcon = lightThemeIcon;
    }

    public void setLink(DeepLink link) {
        this.link = link;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
