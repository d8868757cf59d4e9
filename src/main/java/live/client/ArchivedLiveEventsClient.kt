/*
 * Opens a server stream of archived live events for one id and forwards each reply, error and the
 * stream's end to the callbacks given to the constructor. listArchivedLiveEvents hands the
 * client's single ResponseStream a ListArchivedLiveEventsCall, which supplies both the request and
 * the way to open the stream on a channel.
 */
package live.client

import app.grpc.stream.ResponseStream
import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit
import io.grpc.stub.StreamObserver
import app.liveevent.LiveEventGrpc
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsRequest
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsResponse

class ArchivedLiveEventsClient(
    channel: GrpcChannelHolder,
    onNext: (ListArchivedLiveEventsResponse) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit
) {

    /**
     * Built once from the constructor's callbacks, so every stream this instance starts reports to
     * those same callbacks.
     */
    private val stream = ResponseStream<ListArchivedLiveEventsRequest, ListArchivedLiveEventsResponse>(
        channel, onNext, onError, onComplete
    )

    fun listArchivedLiveEvents(id: Long) {
        stream.start(ListArchivedLiveEventsCall(id))
    }

    class ListArchivedLiveEventsCall(
        private val id: Long
    ) : ResponseStream.StreamCallAccessor<ListArchivedLiveEventsRequest, ListArchivedLiveEventsResponse> {
        override fun invokeStreaming(channel: ManagedChannel, request: ListArchivedLiveEventsRequest, responseObserver: StreamObserver<ListArchivedLiveEventsResponse>) {
            // A new stub is made on each invocation, so the 15-minute deadline counts from when
            // this stream opens, not from when the client was built.
            LiveEventGrpc.newStub(channel).withDeadlineAfter(15, TimeUnit.MINUTES).streamArchivedLiveEvents(request, responseObserver)
        }

        override fun getRequest(): ListArchivedLiveEventsRequest {
            return ListArchivedLiveEventsRequest.newBuilder()
                .setId(id)
                .build()
        }
    }
}
