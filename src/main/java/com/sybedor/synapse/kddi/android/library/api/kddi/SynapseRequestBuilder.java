/*
 * Assembles an HttpRequest for a synapse API path. The constructor fixes the method and base URL
 * and adds the headers and query parameters every call shares; callers then chain appendParam and
 * setBody before build. The shared values come from AppState, from the DMP string kept in
 * UserAgentHolder, and from the UUID that SynapsePreferences saved from earlier replies.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import android.content.Context;

import app.net.Header;
import app.net.HttpRequest;
import app.net.RequestBody;
import app.prefs.SynapsePreferences;
import app.services.AppState;
import util.Logger;
import util.StringUtils;
import app.useragent.UserAgentHolder;

import java.util.ArrayList;
import java.util.List;

public class SynapseRequestBuilder {

    /**
     * Maps each HTTP verb to the method string passed into HttpRequest.
     */
    public enum  Method {

        GET("GET"),
        POST("POST");

        private final String mMethodName;

        Method(final String method) {
            mMethodName = method;
        }

        String getMethodName() {
            return mMethodName;
        }
    }

    private String methodName;
    private String url;
    private List<Header> headers = new ArrayList<>();
    private RequestBody body = null;

    public SynapseRequestBuilder(final Context context, final Method method, final String path) {
        // The host follows AppState.useStaging and the path is appended as is, so it must begin
        // with a slash, as /api/kddi/events/send.json does.
        this.url = SynapseBaseUrl.baseUrl(AppState.useStaging()) + path;
        this.methodName = method.getMethodName();
        this.headers.add(SynapseHttpUtils.userAgentHeader());
        if (AppState.getDebugMode()) {
            this.headers.add(new Header("Accept-Language", "en"));
        }

        // for DMP
        if (!StringUtils.isEmpty(AppState.getAdvertisingId())) {
            // Both parameters are sent only when an advertising id exists. The opt-out value is
            // "true" exactly when tracking is opted out.
            this.appendParam("google_play_advertising_id", AppState.getAdvertisingId());
            this.appendParam("google_play_tracking_opt_out", AppState.getTrackingOptOut() ? "true" : "false");
        }
        // The DMP string stored by DmpStringApi's fetch is sent back on each request once it is
        // non-empty.
        if (!StringUtils.isEmpty(UserAgentHolder.getUserAgent())) {
            this.appendParam("synapse_kddi_dmp_string", UserAgentHolder.getUserAgent());
        }
        // UUID saved from an earlier response, sent back as a cookie
        SynapsePreferences prefs = new SynapsePreferences(context);
        String synapseUuid = prefs.getSynapseUuid();
        if (!StringUtils.isEmpty(synapseUuid)) {
            // For a saved uuid abc this header reads synapse_kddi_uuid=abc.
            this.headers.add(new Header("Cookie", "synapse_kddi_uuid=" + synapseUuid));
        }
    }

    public SynapseRequestBuilder appendParam(final String key, final String value) {
        // Empty keys or values are dropped by appendQueryParameter, so an empty account id leaves
        // the URL unchanged.
        this.url = SynapseHttpUtils.appendQueryParameter(this.url, key, value);
        return this;
    }

    public HttpRequest build() {
        Logger.debug("SynapseRequestBuilder", toString());
        // The body stays null unless setBody was called, as in the GET calls.
        return new HttpRequest(methodName, url, headers, body);
    }

    public SynapseRequestBuilder setBody(final RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Method = ").append(methodName).append("\nUrl = ").append(url).append("\n");
        for(Header header : headers) {
            builder.append("Header: name = ").append(header.getName())
                    .append(", value = ").append(header.getValue()).append("\n");
        }
        if (body != null) {
            builder.append("Mime type = ").append(body.getContentType());
        }
        return builder.toString();
    }
}
