/*
 * Parses an image reference with a source, width and height from JSON, and compares icons by their
 * source alone, ignoring width and height.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Icon {
    private int width;
    private int height;
    private String src;

    public static Icon fromJson(String json) {
        Icon icon = new Icon();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // Unparseable input leaves src null and both sizes at 0. A parsed object that lacks
            // width or height also gets 0 from optInt.
            return icon;
        }

        icon.setSrc(jsonObject.optString("src"));
        icon.setWidth(jsonObject.optInt("width"));
        icon.setHeight(jsonObject.optInt("height"));

        return icon;
    }

    public String getSrc() {
        return src;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Icon)) {
            return false;
        }

        // A src reported empty on either side makes icons unequal, so two icons with no source
        // never match each other.
        if (StringUtils.isAnyEmpty(new String[]{this.getSrc(), ((Icon) obj).getSrc()})) {
            return false;
        }

        return this.getSrc().equals(((Icon) obj).getSrc());
    }
}
