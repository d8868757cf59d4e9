/*
 * Sends one blocking update for the live entry named by id and returns the server's reply.
 * updateLiveEntry wraps the id in an UpdateLiveEntryCall, which builds the request and invokes the
 * blocking stub, and hands it to the client's single UnaryCaller.
 */
package live.client

import app.grpc.stream.UnaryCaller
import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import liveentry.LiveEntryStubs
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryRequest
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryResponse

class LiveEntryClient(
    channel: GrpcChannelHolder,
) {
    private val call = UnaryCaller<UpdateLiveEntryRequest, UpdateLiveEntryResponse>(channel)

    fun updateLiveEntry(id: Long): UpdateLiveEntryResponse {
        return call.call(UpdateLiveEntryCall(id))
    }

    class UpdateLiveEntryCall(
        private val id: Long,
    ) : UnaryCaller.UnaryCallAccessor<UpdateLiveEntryRequest, UpdateLiveEntryResponse> {
        override fun invoke(channel: ManagedChannel, request: UpdateLiveEntryRequest): UpdateLiveEntryResponse {
            return LiveEntryStubs.newBlockingStub(channel).updateLiveEntry(request)
        }

        /**
         * Only the id is set, so the request carries nothing else to update.
         */
        override fun getRequest(): UpdateLiveEntryRequest {
            return UpdateLiveEntryRequest.newBuilder()
                .setId(id)
                .build()
        }
    }
}
