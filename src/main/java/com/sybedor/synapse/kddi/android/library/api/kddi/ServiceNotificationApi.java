/*
 * Fetches service notifications for the current account. While caching is enabled and
 * NotificationCache holds an unexpired list, it answers from that list; otherwise it sends a GET
 * built by SynapseRequestBuilder. On a 200 reply the body is parsed, the UUID cookie is saved for
 * later requests, and the expiry and notifications go to the cache before success is reported.
 * Offline calls report -101 without a request, and other statuses go to onError.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotificationList;

import app.net.HttpRequest;
import app.net.UrlConnectionTask;
import app.prefs.NotificationCache;
import app.prefs.SynapsePreferences;
import app.services.AppState;
import util.Logger;
import util.NetworkUtils;

import android.content.Context;

import java.util.Date;

/**
 * api class for synapse "service_notification" acquisition
 */
public final class ServiceNotificationApi {

    /**
     * "service_notifications" acquisition
     * @param context {@link Context} object to use synapse
     * @param callback callback methods are fired after notifications get.
     */
    public static void fetchServiceNotification(final Context context, final ResultCallback<ServiceNotificationList> callback) {

        // A null context returns at once without calling the callback, so the caller gets neither
        // success nor error.
        if (context == null) { return; }

        // The cache is read only when caching is enabled. A missing or expired cache falls
        // through to the network.
        if (AppState.isCacheEnabled()) {
            // use the cached notifications until they expire
            final NotificationCache cache = new NotificationCache(context);
            final ServiceNotificationList serviceNotificationList = cache.getNotificationList();
            final Date nowDate = new Date();
            // A hit needs a stored list and a current time in milliseconds below the stored
            // expiry, so an expiry of 0 fails this test for any current time.
            if (serviceNotificationList != null && nowDate.getTime() < cache.getExpiresAt()) {
                Logger.debug("ServiceNotificationApi", "read from cache");
                callback.onSuccess(serviceNotificationList);
                return;
            }
        }

        if (!NetworkUtils.isOnline(context)) {
            callback.onError(-101, null);
            return;
        }

        HttpRequest request = new SynapseRequestBuilder(context, SynapseRequestBuilder.Method.GET, "/api/kddi/service_notifications.json")
                .appendParam("menu_name", AppState.getAccountId())
                .build();

        new UrlConnectionTask() {

            @Override
            protected void onPostExecute(TaskResult result) {
                if (result.getResponse().getCode() == 200) {
                    ServiceNotificationList list = ServiceNotificationList.fromJson(result.getBody());

                    final NotificationCache cache = new NotificationCache(context);
                    cache.clear2();

                    // save the UUID cookie from the response
                    SynapsePreferences prefs = new SynapsePreferences(context);
                    SynapseCookie synapseCookie = SynapseHttpUtils.parseSynapseCookie(result.getResponse());
                    prefs.saveUuid(synapseCookie);

                    // A 200 reply whose parsed list has no notifications is still reported through
                    // onError, with code 200 and a null body, and the cache expiry is not updated.
                    if (list.getNotifications() != null) {
                        // The expiry comes from the response's Expires header as read by
                        // parseMaxAge, or 0 if that header is absent.
                        cache.setExpiresAt(SynapseHttpUtils.parseMaxAge(result.getResponse()));
                        cache.mergeNotifications(list);

                        callback.onSuccess(list);
                    } else {
                        callback.onError(result.getResponse().getCode(), null);
                    }
                } else {
                    callback.onError(result.getResponse().getCode(), null);
                }
            }
        }.executeOnSynapseExecutor(request);
    }
}
