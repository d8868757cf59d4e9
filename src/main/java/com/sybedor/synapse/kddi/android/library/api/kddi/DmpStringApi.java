package com.sybedor.synapse.kddi.android.library.api.kddi;

import app.net.Header;
import app.net.HttpRequest;
import app.net.UrlConnectionTask;
import app.services.AppState;
import app.useragent.UserAgentHolder;
import util.Logger;
import util.NetworkUtils;
import util.StringUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * api class for synapse "dmp_string" acquisition
 */
public final class DmpStringApi {

    /**
     * fetch DMP string from the ID sync server
     * @param context {@link Context} object to use synapse
     * @param callback notified with the DMP string, or with an error code.
     */
    public static void fetchDmpString(final Context context, ResultCallback<String> callback) {
        // A null context returns without calling the callback.
        if (context == null) {
            return;
        }
        // No request is made, and -101 is reported, unless the user is premium, an advertising id
        // exists and tracking is not opted out.
        if (!AppState.getPremiumUser()
                || StringUtils.isEmpty(AppState.getAdvertisingId())
                || AppState.getTrackingOptOut()) {
            Logger.debug("DmpStringApi", "DMP disabled");
            callback.onError(-101, null);
            return;
        }

        // A non-empty cached DMP string is returned without a request.
        if (!StringUtils.isEmpty(UserAgentHolder.getUserAgent())) {
            Logger.debug("DmpStringApi", "read from cache");
            callback.onSuccess(UserAgentHolder.getUserAgent());
            return;
        }
        if (!NetworkUtils.isOnline(context)) {
            callback.onError(-101, null);
            return;
        }
        String url = "https://tg.socdm.com/aux/idsync";
        url = SynapseHttpUtils.appendQueryParameter(url, "proto", "galaxy");
        // xuid carries the advertising id behind the "anid:" prefix.
        url = SynapseHttpUtils.appendQueryParameter(url, "xuid", "anid:" + AppState.getAdvertisingId());
        List<Header> headers = new ArrayList<>();
        headers.add(SynapseHttpUtils.userAgentHeader());
        HttpRequest request = new HttpRequest("GET", url, headers, null);
        Logger.info("DmpStringApi: get: " + url);
        new UrlConnectionTask() {

            @Override
            protected void onPostExecute(TaskResult result) {
                // Only 200 counts as success. Other codes reach onError with a null body.
                if (result.getResponse().getCode() == 200) {
                    String body = result.getBody();
                    // Line breaks are stripped so the cached value is a single line before it is
                    // reused as a query parameter.
                    body = body.replace("\r", "").replace("\n", "");
                    UserAgentHolder.setUserAgent(body);
                    callback.onSuccess(body);
                } else {
                    callback.onError(result.getResponse().getCode(), null);
                }
            }
        }.executeOnSynapseExecutor(request);
    }
}
