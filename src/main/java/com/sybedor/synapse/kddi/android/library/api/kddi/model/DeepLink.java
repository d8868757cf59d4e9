/*
 * Holds the three strings of a link target and converts them to and from a JSON object with the
 * keys url, fallback_url and android_package_name. fromJson never throws on malformed text. It
 * returns an instance whose fields are all null, while a parsed object gives empty strings for
 * absent keys. toJson leaves out any key whose field is null, so a link that is parsed and written
 * back gains empty-string entries for keys the input lacked.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLink {
    private String url;
    private String fallbackUrl;
    private String androidPackageName;

    public static DeepLink fromJson(String json) {
        DeepLink deepLink = new DeepLink();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // Malformed input yields a DeepLink with every field null, and the error is dropped
            // without any logging.
            return deepLink;
        }

        deepLink.setUrl(jsonObject.optString("url"));
        deepLink.setFallbackUrl(jsonObject.optString("fallback_url"));
        deepLink.setAndroidPackageName(jsonObject.optString("android_package_name"));

        return deepLink;
    }

    public static String toJson(DeepLink deepLink) {
        JSONObject json = new JSONObject();

        try {
            json.putOpt("url", deepLink.getUrl());
            json.putOpt("fallback_url", deepLink.getFallbackUrl());
            json.putOpt("android_package_name", deepLink.getAndroidPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
