package app.services

import com.sybedor.synapse.kddi.android.library.api.kddi.model.DeepLink

/**
 * One row of the related-services list on the menu tab: a service of the service list with its
 * unread notifications.
 *
 * @property description the service list item id, reported with the row's events
 * @property subtitle the icon URL
 * @property itemIds the texts of the unread notifications, newest first
 * @property analyticsLabel the id of the first unread notification, reported with the row's events
 */
class ServiceItem(
    val description: String,
    val serviceName: String,
    val appName: String,
    val subtitle: String?,
    val link: DeepLink?,
    var itemIds: List<String>,
    var analyticsLabel: String?
) {
    val unreadCount: Int get() = itemIds.size
}
