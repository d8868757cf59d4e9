/*
 * Converts a gRPC live entry and the server's timestamp into a Live entity. Most fields are copied
 * straight across. The start and end times become UTC date-time strings, the status is narrowed to
 * a byte, and the device's clock offset from the server is worked out when the mapping runs.
 */
package app.live

import com.google.protobuf.Timestamp
import java.util.Calendar
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import tv.every.check.sdk.data.resource.entity.Live
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.LiveEntry

class LiveEntryMapper {

    /**
     * Only the seconds of each protobuf Timestamp are used, so sub-second nanos are dropped. The
     * offset is the device's current millis minus the server seconds times 1000. For example, a
     * device at 1,000,500 ms and a server at 1000 s give +500, meaning the device is ahead; a
     * negative result means it is behind.
     */
    fun toLive(liveEntry: LiveEntry, serverTimestamp: Timestamp): Live {
        return Live(
            id = liveEntry.id,
            title = liveEntry.title,
            description = liveEntry.description,
            viewers = liveEntry.viewers,
            likes = liveEntry.likes,
            comments = liveEntry.comments,
            waitingMsec = liveEntry.waitingMsec,
            startedAt = LocalDateTime.ofEpochSecond(liveEntry.startedAt.seconds, 0, ZoneOffset.UTC)
                .atZone(ZoneOffset.UTC)
                .toString(),
            endedAt = LocalDateTime.ofEpochSecond(liveEntry.endedAt.seconds, 0, ZoneOffset.UTC)
                .atZone(ZoneOffset.UTC)
                .toString(),
            status = liveEntry.status.toByte(),
            hlsLiveAbrUrl = liveEntry.hlsLiveAbrUrl,
            hlsLive1080Url = liveEntry.hlsLive1080Url,
            hlsLive720Url = liveEntry.hlsLive720Url,
            hlsLive360Url = liveEntry.hlsLive360Url,
            hlsLive270Url = liveEntry.hlsLive270Url,
            hlsVodAbrUrl = liveEntry.hlsVodAbrUrl,
            hlsVod1080Url = liveEntry.hlsVod1080Url,
            hlsVod720Url = liveEntry.hlsVod720Url,
            hlsVod360Url = liveEntry.hlsVod360Url,
            hlsVod270Url = liveEntry.hlsVod270Url,
            timeDifferenceBetweenServerAndDeviceMs = Calendar.getInstance().timeInMillis - serverTimestamp.seconds * 1000
        )
    }
}
