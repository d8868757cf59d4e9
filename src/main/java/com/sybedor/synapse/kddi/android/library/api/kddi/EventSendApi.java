package com.sybedor.synapse.kddi.android.library.api.kddi;

import com.sybedor.synapse.kddi.android.library.api.kddi.model.EventBatch;

import app.net.HttpRequest;
import app.net.StringRequestBody;
import app.net.UrlConnectionTask;
import app.prefs.SynapsePreferences;
import app.services.AppState;
import util.Logger;
import util.NetworkUtils;

import android.content.Context;

/**
 * api class for synapse "analytic event" send to synapse
 */
public final class EventSendApi {

    /**
     * send event list to synapse
     * @param context {@link Context} object to use synapse
     * @param events {@link EventBatch} object to send events
     * @param callback callback methods are fired after sending events.
     */
    public static void sendEvents(final Context context, final EventBatch events, final ResultCallback<Void> callback) {

        // A null context returns without calling the callback. When offline, -101 is reported and
        // no request is made.
        if (context == null) { return; }

        if (!NetworkUtils.isOnline(context)) {
            callback.onError(-101, null);
            return;
        }

        String body = EventBatch.toJson(events);
        Logger.debug("batchSend","request body = " + body);

        // menu_name is appended after the constructor's parameters, so it comes last in the query.
        HttpRequest request = new SynapseRequestBuilder(context, SynapseRequestBuilder.Method.POST, "/api/kddi/events/send.json")
                .setBody(new StringRequestBody(body))
                .appendParam("menu_name", AppState.getAccountId())
                .build();

        new UrlConnectionTask() {

            @Override
            protected void onPostExecute(TaskResult result) {
                // The cookie is saved before onSuccess, so the next request built sends it. With
                // no Set-Cookie, an empty cookie is still passed to saveUuid.
                if (result.getResponse().getCode() == 200) {
                    // save the UUID cookie from the response
                    SynapsePreferences prefs = new SynapsePreferences(context);
                    SynapseCookie synapseCookie = SynapseHttpUtils.parseSynapseCookie(result.getResponse());
                    prefs.saveUuid(synapseCookie);

                    callback.onSuccess(null);
                } else {
                    // Errors here pass an empty body where the other APIs pass null.
                    callback.onError(result.getResponse().getCode(), "");
                }
            }
        }.executeOnSynapseExecutor(request);
    }
}
