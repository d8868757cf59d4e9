/*
 * Builds one ArchivedLiveEventsClient from the channel and the three callbacks at construction, so
 * each request(programId) call reuses that client and its callbacks for the archived-events
 * listing.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import live.client.ArchivedLiveEventsClient
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsResponse

internal class ArchivedLiveEventsStream(
    channel: GrpcChannelHolder,
    onNext: (ListArchivedLiveEventsResponse) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit
) {

    private val call = ArchivedLiveEventsClient(channel, onNext, onError, onComplete)

    fun request(programId: Long) {
        call.listArchivedLiveEvents(programId)
    }
}
