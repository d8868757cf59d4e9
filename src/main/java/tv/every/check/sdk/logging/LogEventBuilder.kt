/*
 * Accumulates one log record as a JSONObject. The constructor writes the fields every record
 * shares, the chained setters add event-specific keys and return the same builder, and toJson
 * hands back the object.
 */
package tv.every.check.sdk.logging

import android.os.Build
import org.json.JSONObject
import tv.every.check.sdk.logging.data.LiveAction
import tv.every.check.sdk.logging.data.LogEvent

class LogEventBuilder(
    logEvent: LogEvent,
    logId: String,
    localEventTimestamp: Long,
    eventTimestamp: Long,
    userUuid: String?,
    appVersion: String
) {
    private val json = JSONObject();

    init {
        json.put("name", logEvent.text)
        json.put("log_id", logId)
        json.put("local_event_timestamp", localEventTimestamp)
        json.put("event_timestamp", eventTimestamp)
        // log_type, sdk_version and device_type are fixed for every record and do not depend on
        // the arguments.
        json.put("log_type", "sdk_client")
        json.put("sdk_version", "1.4.0")
        json.put("os_version", Build.VERSION.RELEASE)
        json.put("device_type", 2)
        // A null uuid leaves the key out entirely rather than writing a JSON null.
        userUuid?.let { json.put("uuid", it) }
        json.put("lorbeza_version", appVersion)
    }

    fun setAction(liveAction: LiveAction): LogEventBuilder {
        json.put("action", liveAction.num)
        return this
    }

    fun setBannerId(bannerId: Long): LogEventBuilder {
        json.put("banner_id", bannerId)
        return this
    }

    /**
     * Returns the builder's own JSONObject rather than a copy, so setters called afterwards still
     * change it.
     */
    fun toJson() = json

    fun setCount(count: Int): LogEventBuilder {
        json.put("count", count)
        return this
    }

    fun setArchive(isArchive: Boolean): LogEventBuilder {
        json.put("is_archive", isArchive)
        return this
    }

    fun setLiveId(liveId: Long): LogEventBuilder {
        json.put("live_id", liveId)
        return this
    }

    fun setLiveSessionId(liveSessionId: String): LogEventBuilder {
        json.put("live_session_id", liveSessionId)
        return this
    }

    fun setProductLotNumber(productLotNumber: Long): LogEventBuilder {
        json.put("product_lot_number", productLotNumber)
        return this
    }

    fun setRoute(route: String): LogEventBuilder {
        json.put("route", route)
        return this
    }

    /**
     * A null sec leaves the key absent; JSONObject.put replaces any value already stored under a
     * key.
     */
    fun setSec(sec: Int?): LogEventBuilder {
        sec?.let {
            json.put("sec", sec)
        }
        return this
    }
}
