/*
 * Builds the menu tab's related-services rows by fetching the service list, then the
 * notifications, and pairing each service with its unexpired unread notifications. launchService
 * opens a row's link, records the click with SynapseAnalytics and clears that service's unread
 * state in NotificationCache and in the row. Results come back through callbacks, and the badge
 * count is always read from NotificationCache.
 */
package app.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.prefs.NotificationCache
import com.sybedor.synapse.kddi.android.library.api.kddi.ResultCallback
import com.sybedor.synapse.kddi.android.library.api.kddi.ServiceListApi
import com.sybedor.synapse.kddi.android.library.api.kddi.ServiceNotificationApi
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceMenu
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotification
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotificationList
import util.StringUtils
import java.util.Date

/** The related-services list of the menu tab and the unread count that badges the tab. */
object ServiceListManager {

    /** Fetches the notifications and reports the unread count; on failure the cached count. */
    @JvmStatic fun refreshUnreadCount(context: Context, callback: (Int) -> Unit) {
        // Both outcomes read the count from NotificationCache, not from the fetched list, so the
        // number reported is what the cache holds once the request has finished.
        ServiceNotificationApi.fetchServiceNotification(context, object : ResultCallback<ServiceNotificationList> {
            override fun onSuccess(data: ServiceNotificationList?) = callback(NotificationCache(context).unreadCount)
            override fun onError(statusCode: Int, body: String?) = callback(NotificationCache(context).unreadCount)
        })
    }

    /** Fetches the service list, then the notifications, and reports one item per service. */
    @JvmStatic fun loadServiceList(activity: Activity?, callback: (List<ServiceItem>) -> Unit) {
        // A null activity returns at once without calling back.
        val context = activity ?: return
        ServiceListApi.fetchServiceList(context, object : ResultCallback<ServiceMenu> {
            override fun onSuccess(data: ServiceMenu?) {
                val menu = data ?: return
                ServiceNotificationApi.fetchServiceNotification(context, object : ResultCallback<ServiceNotificationList> {
                    override fun onSuccess(list: ServiceNotificationList?) = callback(toItems(menu, list?.notifications))
                    // A failed notification fetch still delivers every service, each with zero
                    // unread.
                    override fun onError(statusCode: Int, body: String?) = callback(toItems(menu, null))
                })
            }
            // A failed service-list request ends here without calling back, and a null menu does
            // the same above.
            override fun onError(statusCode: Int, body: String?) {}
        })
    }

    /**
     * Opens the service (its app when installed, else its fallback page), records the click and
     * marks the service's notifications read. Returns the updated item, or null when nothing opened.
     */
    @JvmStatic fun launchService(item: ServiceItem, activity: Activity): ServiceItem? {
        val link = item.link ?: return null
        // The fallback URL is tried only when the primary one is empty or has no handler, because
        // || stops at the first success.
        val opened = open(activity, link.url) || open(activity, link.fallbackUrl)
        if (!opened) return null
        // This reads analyticsLabel before it is cleared below, so the click carries the first
        // unread notification id; clearing it earlier would send null.
        SynapseAnalytics.trackServiceListItemClicked(item.description, !StringUtils.isEmpty(link.url), item.analyticsLabel)
        NotificationCache(activity).removeNotifications(item.serviceName)
        // The same item is changed in place and returned, so any holder of it sees zero unread.
        item.itemIds = emptyList()
        item.analyticsLabel = null
        return item
    }

    private fun open(activity: Activity, url: String?): Boolean {
        if (StringUtils.isEmpty(url)) return false
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    private fun toItems(menu: ServiceMenu, notifications: List<ServiceNotification>?): List<ServiceItem> {
        val now = Date().time
        return menu.serviceListItems.orEmpty().map { service ->
            val unread = notifications.orEmpty().filter {
                it.serviceName == service.serviceName && !it.ignoreUnreadCountPerService &&
                    StringUtils.toLong(it.expiresAt, -1).let { expires -> expires < 0 || now < expires }
            }
            ServiceItem(
                description = service.id,
                serviceName = service.serviceName,
                appName = service.displayName,
                subtitle = service.lightThemeIcon?.src,
                link = service.link,
                itemIds = unread.map { it.text },
                analyticsLabel = unread.firstOrNull()?.id
            )
        }
    }
}
