/*
 * Turns a live-events response into an array of mapped events and emits it on _liveEventsUpdates.
 */
package tv.every.check.sdk.presentation.feature.live

import app.live.LiveEventMapper
import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsResponse

internal suspend fun LiveViewModel.emitLiveEvents(
  response: ListLiveEventsResponse
) {
  // Stream-connected acknowledgements are not forwarded as live events.
  val events = response.dataList
    .filter { liveEvent -> liveEvent.kind != LiveEvent.Kind.STREAM_CONNECTED_RESPONSE.kind.toInt() }
    .mapNotNull { event -> LiveEventMapper.fromLiveEvent(event) }
  // An array is emitted even when empty, for example when every event was filtered out or mapped
  // to null.
  _liveEventsUpdates.emit(events.toTypedArray())
}
