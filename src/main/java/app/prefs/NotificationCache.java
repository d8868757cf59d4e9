/*
 * Keeps a list of service notifications as one JSON string in its own preferences store, next to a
 * separate list expiry timestamp. Every read parses the stored JSON through getNotificationList,
 * which yields null when nothing is stored or the parsed list has no notifications.
 * mergeNotifications and removeNotifications parse the list, edit a copy and write the whole JSON
 * back, while getUnreadCount only reads. The list expiry is only stored and returned here; none of
 * these methods consult it.
 */
package app.prefs;

import util.Logger;
import util.StringUtils;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotification;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotificationList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationCache extends SharedPrefsStore {

    private final static String SHARED_PREPS = "service_notification_cache";
    private final static String NOTIFICATION_LIST = "json_string";
    private final static String NOTIFICATION_LIST_EXPIRES = "expires_at";

    public NotificationCache(Context context) {
        super(context, SHARED_PREPS);
    }

    /**
     * Overrides only to widen the inherited protected clear2 to public, so outside callers can
     * wipe both the list and its expiry.
     */
    @Override
    public void clear2() {
        super.clear2();
    }

    public List<ServiceNotification> removeNotifications(String serviceName) {

        List<ServiceNotification> newList = null;
        ServiceNotificationList list = getNotificationList();
        if (list == null || list.getNotifications() == null) return newList;

        // Removal works on a copy while iterating the original, which avoids a
        // ConcurrentModificationException; serviceName must be non-null because equals is called
        // on it.
        newList = new ArrayList<ServiceNotification>(list.getNotifications());
        for (ServiceNotification n : list.getNotifications()) {
            if (serviceName.equals(n.getServiceName())) {
                newList.remove(n);
            }
        }

        list.setNotifications(newList);
        Logger.log("clearUnreadNotifications", "new json string = " + ServiceNotificationList.toJson(list));
        putString2(NOTIFICATION_LIST, ServiceNotificationList.toJson(list));

        return newList;
    }

    public int getUnreadCount() {
        int count = 0;
        ServiceNotificationList list = getNotificationList();
        if (list == null || list.getNotifications() == null) return count;

        long nowMs = new Date().getTime();
        for (ServiceNotification n : list.getNotifications()) {
            // A negative result, including the -1 fallback passed to toLong, counts as never
            // expiring; e.g. expiresAt 1000 with now 2000 is skipped, while now 999 is counted.
            long expiresMs = StringUtils.toLong(n.getExpiresAt(), -1);
            if (expiresMs >= 0 && nowMs >= expiresMs) continue;
            if (n.getIgnoreUnreadCountPerMenu()) continue;
            count++;
        }
        return count;
    }

    public long getExpiresAt() {
        return getLong(NOTIFICATION_LIST_EXPIRES, 0);
    }
    public ServiceNotificationList getNotificationList() {
        String json = getString(NOTIFICATION_LIST);
        if (StringUtils.isEmpty(json)) return null;
        ServiceNotificationList list = ServiceNotificationList.fromJson(json);
        // Parsed JSON without a notifications list is treated the same as an empty cache.
        if (list.getNotifications() == null) return null;
        return list;
    }

    public void setExpiresAt(long expiresAtMillis) {
        putLong2(NOTIFICATION_LIST_EXPIRES, expiresAtMillis);
    }

    public List<ServiceNotification> mergeNotifications(ServiceNotificationList list) {

        if (list == null || list.getNotifications() == null) return null;

        ServiceNotificationList cachedList = getNotificationList();
        // With nothing cached, the incoming list is stored as it is, with no size limit applied.
        if (cachedList == null || cachedList.getNotifications() == null) {
            putString2(NOTIFICATION_LIST, ServiceNotificationList.toJson(list));
            return list.getNotifications();
        }

        List<ServiceNotification> oldList = new ArrayList<ServiceNotification>(cachedList.getNotifications());
        List<ServiceNotification> newList = new ArrayList<ServiceNotification>(list.getNotifications());
        // Incoming notifications come first; cached ones not already present by equals are
        // appended only while the list holds fewer than 20, e.g. 18 new plus 5 old keeps 2 old,
        // while 25 new keeps none and stays at 25.
        for (ServiceNotification n : oldList) {
            if (!newList.contains(n) && newList.size() < 20) {
                newList.add(n);
            }
        }

        ServiceNotificationList mergedList = new ServiceNotificationList();
        mergedList.setNotifications(newList);
        putString2(NOTIFICATION_LIST, ServiceNotificationList.toJson(mergedList));
        return newList;        
    }
}
