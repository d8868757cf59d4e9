/*
 * Maps archived and live gRPC events to the LiveEvent entity. Both mappers return null for any
 * kind that LiveEvent.Kind.fromKind does not recognise, so callers must drop or skip nulls.
 */
package app.live

import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ArchivedLiveEvent

class LiveEventMapper {

    companion object {

        fun fromArchived(src: ArchivedLiveEvent): LiveEvent? {
            // The lookup result is discarded and serves only as a filter; the raw kind number is
            // stored unchanged.
            LiveEvent.Kind.fromKind(src.kind.toLong()) ?: return null
            return LiveEvent(
                id = src.id.toString(),
                liveId = src.liveId,
                uuid = src.uuid,
                kind = src.kind.toLong(),
                name = src.name,
                iconUrl = src.iconUrl,
                sec = src.sec,
                value = src.value
            )
        }

        /**
         * Live events carry no id or live id, so both are null, and sec is fixed at 0.
         */
        fun fromLiveEvent(src: tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEvent): LiveEvent? {
            LiveEvent.Kind.fromKind(src.kind.toLong()) ?: return null
            return LiveEvent(
                id = null,
                liveId = null,
                uuid = src.uuid,
                kind = src.kind.toLong(),
                name = src.name,
                iconUrl = src.iconUrl,
                sec = 0L,
                value = src.value
            )
        }
    }
}
