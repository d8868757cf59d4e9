package com.sybedor.synapse.kddi.android.library.api.kddi;

import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceMenu;

import app.net.HttpRequest;
import app.net.UrlConnectionTask;
import app.prefs.ServiceListCache;
import app.prefs.SynapsePreferences;
import app.services.AppState;
import util.Logger;
import util.NetworkUtils;

import android.content.Context;

import java.util.Date;

/**
 * api class for synapse "service_lists" acquisition
 */
public final class ServiceListApi {

    /**
     * fetch service list to get cross sell data from synapse
     * @param context {@link Context} object to use synapse
     * @param callback all kinds of data is passed to callback method.
     */
    public static void fetchServiceList(final Context context, final ResultCallback<ServiceMenu> callback) {

        // A null context returns without calling the callback.
        if (context == null) { return; }

        // The cache is read only when caching is enabled. Otherwise every call goes to the
        // network.
        if (AppState.isCacheEnabled()) {
            // use the cached list until it expires
            final ServiceListCache cache = new ServiceListCache(context);
            final ServiceMenu serviceMenu = cache.getServiceList();
            final Date nowDate = new Date();
            // expiresAt is compared with epoch milliseconds, so a stored 0 always counts as
            // expired.
            if (serviceMenu != null && nowDate.getTime() < cache.getExpiresAt()) {
                Logger.debug("ServiceListApi", "read from cache");
                callback.onSuccess(serviceMenu);
                return;
            }
        }

        if (!NetworkUtils.isOnline(context)) {
            callback.onError(-101, null);
            return;
        }

        HttpRequest request = new SynapseRequestBuilder(context, SynapseRequestBuilder.Method.GET, "/api/kddi/service_lists/show.json")
                .appendParam("menu_name", AppState.getAccountId())
                .build();

        new UrlConnectionTask() {

            @Override
            protected void onPostExecute(TaskResult result) {
                if (result.getResponse().getCode() == 200) {
                    // The UUID is saved for every 200, even when the list is rejected below.
                    ServiceMenu serviceMenu = ServiceMenu.fromJson(result.getBody());
                    // save the UUID cookie from the response
                    SynapsePreferences prefs = new SynapsePreferences(context);
                    SynapseCookie synapseCookie = SynapseHttpUtils.parseSynapseCookie(result.getResponse());
                    prefs.saveUuid(synapseCookie);

                    // fetchServiceList returns data if items are at least 2 or more
                    if ((serviceMenu.getServiceListItems() != null) && (serviceMenu.getServiceListItems().size() > 1)) {
                        final ServiceListCache cache = new ServiceListCache(context);
                        cache.setExpiresAt(SynapseHttpUtils.parseMaxAge(result.getResponse()));
                        // The raw body is cached, not the parsed ServiceMenu.
                        cache.setJsonString(result.getBody());

                        callback.onSuccess(serviceMenu);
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
