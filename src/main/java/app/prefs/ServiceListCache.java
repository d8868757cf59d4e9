/*
 * Caches the service menu as a raw JSON string in its own preferences store, beside an expiry
 * timestamp that reads as 0 until set.
 */
package app.prefs;

import util.StringUtils;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceMenu;

public class ServiceListCache extends SharedPrefsStore {

    private final static String SHARED_PREPS = "service_list_cache";
    private final static String SERVICE_LIST = "json_string";
    private final static String SERVICE_LIST_EXPIRES = "expires_at";

    public ServiceListCache(Context context) {
        super(context, SHARED_PREPS);
    }


    public long getExpiresAt() {
        return getLong(SERVICE_LIST_EXPIRES, 0);
    }
    /**
     * Returns null when nothing is stored or the parsed menu has no items; the stored expiry is
     * not checked here, so callers compare getExpiresAt themselves.
     */
    public ServiceMenu getServiceList() {
        String json = getString(SERVICE_LIST);
        if (StringUtils.isEmpty(json)) return null;
        ServiceMenu r = ServiceMenu.fromJson(json);
        if (r.getServiceListItems() == null || r.getServiceListItems().size() <= 0) return null;
        return r;
    }

    public void setExpiresAt(long expiresAtMillis) {
        putLong2(SERVICE_LIST_EXPIRES, expiresAtMillis);
    }
    /**
     * The string is stored without parsing, so it is first parsed when getServiceList reads it.
     */
    public void setJsonString(String jsonString) {
        putString2(SERVICE_LIST, jsonString);
    }
}
