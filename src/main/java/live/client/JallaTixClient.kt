/*
 * Opens a server stream of live properties for one live id and reports each response, error and
 * the end of the stream through the constructor's callbacks. listLiveProperties passes a
 * ListLivePropertiesCall to the client's single ResponseStream, and that call supplies both the
 * request and the stub invocation.
 */
package live.client

import app.grpc.stream.ResponseStream
import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit
import io.grpc.stub.StreamObserver
import app.jallatix.JallaTixGrpc
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesRequest
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesResponse

class JallaTixClient(
    channel: GrpcChannelHolder,
    onNext: (ListLivePropertiesResponse) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit
) {

    private val stream = ResponseStream<ListLivePropertiesRequest, ListLivePropertiesResponse>(
        channel, onNext, onError, onComplete
    )

    fun listLiveProperties(id: Long) {
        stream.start(ListLivePropertiesCall(id))
    }

    class ListLivePropertiesCall(
        private val id: Long
    ) : ResponseStream.StreamCallAccessor<ListLivePropertiesRequest, ListLivePropertiesResponse> {
        override fun invokeStreaming(channel: ManagedChannel, request: ListLivePropertiesRequest, responseObserver: StreamObserver<ListLivePropertiesResponse>) {
            // The 15-minute deadline starts when this stub is created, which happens each time a
            // stream is opened.
            JallaTixGrpc.newStub(channel).withDeadlineAfter(15, TimeUnit.MINUTES).listLiveProperties(request, responseObserver)
        }

        /**
         * Built on demand from the stored id, which goes into the live id field.
         */
        override fun getRequest(): ListLivePropertiesRequest {
            return ListLivePropertiesRequest.newBuilder()
                .setLiveId(id)
                .build()
        }
    }
}
