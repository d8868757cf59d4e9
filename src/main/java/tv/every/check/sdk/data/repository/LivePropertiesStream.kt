/*
 * Holds one JallaTixClient created with the channel and callbacks at construction;
 * request(programId) reuses it to ask for live properties, so every request shares those
 * callbacks.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import live.client.JallaTixClient
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesResponse

internal class LivePropertiesStream(
    channel: GrpcChannelHolder,
    onNext: (ListLivePropertiesResponse) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit
) {
    private val call = JallaTixClient(channel, onNext, onError, onComplete)

    fun request(programId: Long) {
        call.listLiveProperties(programId)
    }
}
