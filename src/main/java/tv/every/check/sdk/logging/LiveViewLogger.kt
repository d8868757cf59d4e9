/*
 * Turns live-viewing actions into log records, and sends each record twice: as a typed event to
 * the optional listener, and as a JSON object built by LogEventBuilder and passed to onSendLog.
 * Every logging method does nothing until setLiveSession stores a value, and clearLiveSession
 * switches them all off again. sendLiveView (reached through the two view-route gates) and
 * logPipStart create a session id, and logLiveLeave and logPipEnd clear it. Banner, event, product
 * and PiP-end logs return silently while no session id exists. The view route survives recreation
 * through saveState and restoreState.
 */
package tv.every.check.sdk.logging

import android.os.Bundle
import app.check.callback.CheckEventListener
import app.check.event.BannerShowEvent
import app.check.event.BannerTapEvent
import app.check.event.LiveEvent
import app.check.event.LiveLeaveEvent
import app.check.event.LiveViewEvent
import app.check.event.ProductSelectEvent
import app.check.event.PipEndEvent
import app.check.event.PipStartEvent
import app.check.event.ProductViewEvent
import org.json.JSONObject
import tv.every.check.sdk.logging.data.LiveAction
import tv.every.check.sdk.logging.data.LiveLeaveRoute
import tv.every.check.sdk.logging.data.LogEvent
import java.util.Calendar
import java.util.UUID

/**
 * Each log method takes its own liveId argument for the record it sends; the liveId field below is
 * used only as a guard and as the start time for durations.
 */
class LiveViewLogger(
    private val appVersion: String,
    private val eventSink: CheckEventListener?,
    private val onSendLog: ((JSONObject) -> Unit)
) {
    /**
     * Fixed for the lifetime of the logger and sent as the route of both PiP start and PiP end
     * records.
     */
    private val pipRoute: String = ""

    /**
     * Consumed by logLiveLeave, which sends it and then puts it back to SUSPEND, so a route set
     * through setLeaveRoute applies to one leave only.
     */
    private var leaveRoute: LiveLeaveRoute = LiveLeaveRoute.SUSPEND

    /**
     * Gates which of sendLiveViewIfPaused and sendLiveViewIfResumed may send; a value other than
     * "resume" comes only from restoreState, and sendLiveView puts it back to "resume" after a
     * send.
     */
    private var viewRoute: String = "resume"

    /**
     * Set by setLiveSession and checked first by every logging method. Its value is also
     * subtracted from the current epoch milliseconds to give the duration written as
     * event_timestamp, so a stored 1000 with a clock of 4500 yields 3500.
     */
    private var liveId: Long? = null
    /**
     * Non-null only between a session start (sendLiveView or logPipStart) and logLiveLeave or
     * logPipEnd; clearLiveSession leaves it untouched.
     */
    private var liveSessionId: String? = null

    /**
     * Written into each record as uuid when non-null; LogEventBuilder omits the key otherwise.
     */
    private var userUuid: String? = null

    /**
     * Starts a fresh session: each call replaces any existing session id with a new random UUID,
     * even if one is already open, and sends a LIVE_VIEW record carrying the current viewRoute.
     */
    private fun sendLiveView(liveId: Long, isArchive: Boolean, sec: Int?) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            val liveSessionId = UUID.randomUUID().toString()
            this.liveSessionId = liveSessionId
            if (liveSessionId != null) {
                val logId = UUID.randomUUID().toString()
                val now = Calendar.getInstance().timeInMillis
                val durationTime = now - startTime
                // The listener is notified before the JSON is handed to onSendLog, and both copies
                // carry the same logId so they can be matched.
                eventSink?.let { listener ->
                    val event = LiveViewEvent(
                        liveId = liveId,
                        isArchive = isArchive,
                        sec = sec,
                        route = viewRoute,
                        liveSessionId = liveSessionId,
                        logId = logId
                    )
                    listener.onLiveViewLog(event)
                }
                // The builder's positional order maps now to local_event_timestamp and
                // durationTime to event_timestamp; swapping these two arguments would swap the
                // JSON fields.
                onSendLog.invoke(
                    LogEventBuilder(
                        LogEvent.LIVE_VIEW,
                        logId,
                        now,
                        durationTime,
                        userUuid,
                        appVersion
                    )
                        .setLiveId(liveId)
                        .setArchive(isArchive)
                        .setSec(sec)
                        .setRoute(viewRoute)
                        .setLiveSessionId(liveSessionId)
                        .toJson()
                )
                // Resetting after the send means a restored non-resume route is reported on one
                // LIVE_VIEW record only; later views go through sendLiveViewIfResumed.
                viewRoute = "resume"
            }
        }
    }

    /**
     * Turns every logging method into a no-op until setLiveSession is called again; the current
     * session id and leave route are kept.
     */
    fun clearLiveSession() {
        this.liveId = null
        this.userUuid = null
    }

    /**
     * Must be called before any logging; repeated calls overwrite both values and so change the
     * base used for later durations.
     */
    fun setLiveSession(liveId: Long, userUuid: String) {
        this.liveId = liveId
        this.userUuid = userUuid
    }

    /**
     * With a saved Bundle the stored route wins, falling back to "resume" when the key is absent;
     * the viewRoute argument is used only when savedState is null.
     */
    fun restoreState(viewRoute: String, savedState: Bundle?) {
        this.viewRoute = savedState?.getString("CK_KEY_OUT_STATE_LIVE_VIEW_ROUTE", "resume") ?: viewRoute
    }

    /**
     * Writes under the same key that restoreState reads; a null Bundle simply skips saving.
     */
    fun saveState(outState: Bundle?) {
        outState?.putString("CK_KEY_OUT_STATE_LIVE_VIEW_ROUTE", viewRoute)
    }

    /**
     * Like the other per-session logs, this returns without sending when no session id is open,
     * and sec is added to the JSON only when non-null.
     */
    fun logBannerShow(liveId: Long, isArchive: Boolean, sec: Int?, bannerId: Long) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            // This early return skips both the listener call and onSendLog.
            val currentSessionId = liveSessionId ?: return
            val logId = UUID.randomUUID().toString()
            val now = Calendar.getInstance().timeInMillis
            val durationTime = now - startTime
            eventSink?.let { listener ->
                val event = BannerShowEvent(
                    liveId = liveId,
                    isArchive = isArchive,
                    bannerId = bannerId,
                    logId = logId
                )
                listener.onBannerShowLog(event)
            }
            onSendLog.invoke(
                LogEventBuilder(
                    LogEvent.LIVE_BANNER_SHOW,
                    logId,
                    now,
                    durationTime,
                    userUuid,
                    appVersion
                )
                    .setLiveId(liveId)
                    .setArchive(isArchive)
                    .setLiveSessionId(currentSessionId)
                    .setSec(sec)
                    .setBannerId(bannerId)
                    .toJson()
            )
        }
    }

    /**
     * Same flow as logBannerShow, but tagged LIVE_BANNER_TAP and routed to onBannerTapLog.
     */
    fun logBannerTap(liveId: Long, isArchive: Boolean, sec: Int?, bannerId: Long) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            val currentSessionId = liveSessionId ?: return
            val logId = UUID.randomUUID().toString()
            val now = Calendar.getInstance().timeInMillis
            val durationTime = now - startTime
            eventSink?.let { listener ->
                val event = BannerTapEvent(
                    liveId = liveId,
                    isArchive = isArchive,
                    bannerId = bannerId,
                    logId = logId
                )
                listener.onBannerTapLog(event)
            }
            onSendLog.invoke(
                LogEventBuilder(
                    LogEvent.LIVE_BANNER_TAP,
                    logId,
                    now,
                    durationTime,
                    userUuid,
                    appVersion
                )
                    .setLiveId(liveId)
                    .setArchive(isArchive)
                    .setLiveSessionId(currentSessionId)
                    .setSec(sec)
                    .setBannerId(bannerId)
                    .toJson()
            )
        }
    }

    /**
     * count defaults to 1; the action's num is sent in the listener event and, through setAction,
     * in the JSON.
     */
    fun logLiveEvent(
        liveId: Long,
        isArchive: Boolean,
        sec: Int?,
        liveAction: LiveAction,
        count: Int = 1
    ) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            val currentSessionId = liveSessionId ?: return
            val logId = UUID.randomUUID().toString()
            val now = Calendar.getInstance().timeInMillis
            val durationTime = now - startTime
            eventSink?.let { listener ->
                val event = LiveEvent(
                    liveId = liveId,
                    isArchive = isArchive,
                    sec = sec,
                    action = liveAction.num,
                    liveSessionId = currentSessionId,
                    count = count,
                    logId = logId
                )
                listener.onLiveEventLog(event)
            }
            onSendLog.invoke(
                LogEventBuilder(
                    LogEvent.LIVE_EVENT,
                    logId,
                    now,
                    durationTime,
                    userUuid,
                    appVersion
                )
                    .setLiveId(liveId)
                    .setArchive(isArchive)
                    .setSec(sec)
                    .setAction(liveAction)
                    .setLiveSessionId(currentSessionId)
                    .setCount(count)
                    .toJson()
            )
        }
    }

    /**
     * Ends the session. A record is sent only if a session id is open, but the session id is
     * cleared and leaveRoute is reset to SUSPEND whenever the liveId field is set, so a second
     * call in a row sends nothing.
     */
    fun logLiveLeave(liveId: Long, isArchive: Boolean, sec: Int?) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            val currentSessionId = liveSessionId
            if (currentSessionId != null) {
                val logId = UUID.randomUUID().toString()
                val now = Calendar.getInstance().timeInMillis
                val durationTime = now - startTime
                eventSink?.let { listener ->
                    val event = LiveLeaveEvent(
                        liveId = liveId,
                        isArchive = isArchive,
                        sec = sec,
                        route = leaveRoute.text,
                        liveSessionId = currentSessionId,
                        logId = logId
                    )
                    listener.onLiveLeaveLog(event)
                }
                onSendLog.invoke(
                    LogEventBuilder(
                        LogEvent.LIVE_LEAVE,
                        logId,
                        now,
                        durationTime,
                        userUuid,
                        appVersion
                    )
                        .setLiveId(liveId)
                        .setArchive(isArchive)
                        .setSec(sec)
                        .setRoute(leaveRoute.text)
                        .setLiveSessionId(currentSessionId)
                        .toJson()
                )
            }
            // Done outside the null check so that a leave without an open session still resets
            // state.
            liveSessionId = null
            leaveRoute = LiveLeaveRoute.SUSPEND
        }
    }

    /**
     * productLotNumber is passed through unchanged to both the event and the JSON.
     */
    fun logProductSelect(
        liveId: Long,
        isArchive: Boolean,
        sec: Int?,
        productLotNumber: Long
    ) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            val currentSessionId = liveSessionId ?: return
            val logId = UUID.randomUUID().toString()
            val now = Calendar.getInstance().timeInMillis
            val durationTime = now - startTime
            eventSink?.let { listener ->
                val event = ProductSelectEvent(
                    liveId = liveId,
                    isArchive = isArchive,
                    sec = sec,
                    productLotNumber = productLotNumber,
                    liveSessionId = currentSessionId,
                    logId = logId
                )
                listener.onLiveProductSelectLog(event)
            }
            onSendLog.invoke(
                LogEventBuilder(
                    LogEvent.LIVE_PRODUCT_SELECT,
                    logId,
                    now,
                    durationTime,
                    userUuid,
                    appVersion
                )
                    .setLiveId(liveId)
                    .setArchive(isArchive)
                    .setSec(sec)
                    .setProductLotNumber(productLotNumber)
                    .setLiveSessionId(currentSessionId)
                    .toJson()
            )
        }
    }

    /**
     * Records a product view inside the open session, with no fields beyond the common ones.
     */
    fun logProductView(liveId: Long, isArchive: Boolean, sec: Int?) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            val currentSessionId = liveSessionId ?: return
            val logId = UUID.randomUUID().toString()
            val now = Calendar.getInstance().timeInMillis
            val durationTime = now - startTime
            eventSink?.let { listener ->
                val event = ProductViewEvent(
                    liveId = liveId,
                    isArchive = isArchive,
                    sec = sec,
                    liveSessionId = currentSessionId,
                    logId = logId
                )
                listener.onLiveProductViewLog(event)
            }
            onSendLog.invoke(
                LogEventBuilder(
                    LogEvent.LIVE_PRODUCT_VIEW,
                    logId,
                    now,
                    durationTime,
                    userUuid,
                    appVersion
                )
                    .setLiveId(liveId)
                    .setArchive(isArchive)
                    .setSec(sec)
                    .setLiveSessionId(currentSessionId)
                    .toJson()
            )
        }
    }

    /**
     * Sends a LIVE_VIEW only when restoreState has put a route other than "resume" in place;
     * because a completed sendLiveView resets the route, a second call does nothing.
     */
    fun sendLiveViewIfPaused(liveId: Long, isArchive: Boolean, sec: Int?) {
        if (viewRoute != "resume") {
            sendLiveView(liveId, isArchive, sec)
        }
    }

    /**
     * The usual path: sends when the route is "resume", which is its initial value and its value
     * after every send.
     */
    fun sendLiveViewIfResumed(liveId: Long, isArchive: Boolean, sec: Int?) {
        if (viewRoute == "resume") {
            sendLiveView(liveId, isArchive, sec)
        }
    }

    /**
     * Closes the PiP session by clearing the session id after sending, which blocks later banner,
     * event and product logs until a new session starts; leaveRoute is not reset here.
     */
    fun logPipEnd(liveId: Long, isArchive: Boolean, sec: Int?) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            val currentSessionId = liveSessionId ?: return
            val logId = UUID.randomUUID().toString()
            val now = Calendar.getInstance().timeInMillis
            val durationTime = now - startTime
            eventSink?.let { listener ->
                val event = PipEndEvent(
                    liveId = liveId,
                    isArchive = isArchive,
                    sec = sec,
                    route = pipRoute,
                    liveSessionId = currentSessionId,
                    logId = logId
                )
                listener.onPiPEndLog(event)
            }
            onSendLog.invoke(
                LogEventBuilder(
                    LogEvent.PIP_END,
                    logId,
                    now,
                    durationTime,
                    userUuid,
                    appVersion
                )
                    .setLiveId(liveId)
                    .setArchive(isArchive)
                    .setSec(sec)
                    .setRoute(pipRoute)
                    .setLiveSessionId(currentSessionId)
                    .toJson()
            )
            liveSessionId = null
        }
    }

    /**
     * Opens a new session id like sendLiveView and replaces any open one, but neither reads nor
     * resets viewRoute.
     */
    fun logPipStart(liveId: Long, isArchive: Boolean, sec: Int?) {
        if (this.liveId != null) {
            val startTime = this.liveId as Long
            val sessionId = UUID.randomUUID().toString()
            liveSessionId = sessionId
            if (sessionId != null) {
                val logId = UUID.randomUUID().toString()
                val now = Calendar.getInstance().timeInMillis
                val durationTime = now - startTime
                eventSink?.let { listener ->
                    val event = PipStartEvent(
                        liveId = liveId,
                        isArchive = isArchive,
                        sec = sec,
                        route = pipRoute,
                        liveSessionId = sessionId,
                        logId = logId
                    )
                    listener.onPiPStartLog(event)
                }
                onSendLog.invoke(
                    LogEventBuilder(
                        LogEvent.PIP_START,
                        logId,
                        now,
                        durationTime,
                        userUuid,
                        appVersion
                    )
                        .setLiveId(liveId)
                        .setArchive(isArchive)
                        .setSec(sec)
                        .setRoute(pipRoute)
                        .setLiveSessionId(sessionId)
                        .toJson()
                )
            }
        }
    }

    /**
     * Affects only the next logLiveLeave, which resets the route afterwards.
     */
    fun setLeaveRoute(route: LiveLeaveRoute) {
        leaveRoute = route
    }
}
