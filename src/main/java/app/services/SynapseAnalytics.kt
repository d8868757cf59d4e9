/*
 * Queues service-list view and click events in a shared list guarded by its own lock; flushEvents
 * sends the queued events as one EventBatch and puts them back on failure.
 */
package app.services

import android.content.Context
import com.sybedor.synapse.kddi.android.library.api.kddi.EventSendApi
import com.sybedor.synapse.kddi.android.library.api.kddi.ResultCallback
import com.sybedor.synapse.kddi.android.library.api.kddi.model.Event
import com.sybedor.synapse.kddi.android.library.api.kddi.model.EventBatch

/** Collects the service list's view and click events and sends them in one batch. */
object SynapseAnalytics {
    private val pending = mutableListOf<Event>()

    @JvmStatic fun trackListOpened(context: Context?) {
        synchronized(pending) { pending.add(Event.createShowMenu()) }
    }

    @JvmStatic fun trackServiceListItemShown(context: Context?, serviceListItemId: String, serviceNotificationId: String?) {
        synchronized(pending) { pending.add(Event.createShowServiceMenuItem(serviceListItemId, serviceNotificationId)) }
    }

    @JvmStatic fun trackServiceListItemClicked(serviceListItemId: String, isDeepLink: Boolean, serviceNotificationId: String?) {
        synchronized(pending) { pending.add(Event.createClickServiceMenuItem(serviceListItemId, isDeepLink, serviceNotificationId)) }
    }

    /** Sends what was collected; a failed send keeps the events for the next flush. */
    @JvmStatic fun flushEvents(context: Context) {
        // Copying and clearing under one lock means events tracked while a send is in flight wait
        // for the next flush instead of being sent twice or lost.
        val events = synchronized(pending) { pending.toList().also { pending.clear() } }
        // An empty queue sends no request.
        if (events.isEmpty()) return
        val batch = EventBatch().apply { addEvents(events) }
        EventSendApi.sendEvents(context, batch, object : ResultCallback<Void> {
            override fun onSuccess(data: Void?) {}
            override fun onError(statusCode: Int, body: String?) {
                // Re-inserted at index 0 so failed events stay ahead of any tracked since, keeping
                // their order.
                synchronized(pending) { pending.addAll(0, events) }
            }
        })
    }
}
