/*
 * Sends a like value for one id over a streaming call in which the client writes requests.
 * updateLike passes an UpdateLikeCall to the client's single RequestStream, which is built from
 * the constructor's callbacks. The call object opens the stream, returning the observer that
 * requests are written to, and also builds the request itself.
 */
package live.client

import app.grpc.stream.RequestStream
import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit
import io.grpc.stub.StreamObserver
import like.LikeStubs
import tv.every.check.sdk.data.resource.remote.grpc.like.UpdateLikeRequest
import tv.every.check.sdk.data.resource.remote.grpc.like.UpdateLikeResponse

class UpdateLikeClient(
    channel: GrpcChannelHolder,
    onNext: (UpdateLikeRequest) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit
) {

    private val call = RequestStream<UpdateLikeRequest, UpdateLikeResponse>(
        channel, onNext, onError, onComplete
    )

    fun updateLike(id: Long, value: Long) {
        call.start(UpdateLikeCall(id, value))
    }

    class UpdateLikeCall(
        private val id: Long,
        private val value: Long,
    ) : RequestStream.RequestCallAccessor<UpdateLikeRequest, UpdateLikeResponse> {
        override fun newCall(channel: ManagedChannel, responseObserver: StreamObserver<UpdateLikeResponse>): StreamObserver<UpdateLikeRequest> {
            // The deadline is fixed when this stub is made, so each run of newCall gets its own
            // 15-minute window.
            val stub = LikeStubs.newStub(channel).withDeadlineAfter(15, TimeUnit.MINUTES)
            return stub.updateLike(responseObserver)
        }

        override fun getRequest(): UpdateLikeRequest {
            // The id and the like value are copied from the call object each time a request is
            // built.
            return UpdateLikeRequest.newBuilder()
                .setId(id)
                .setLike(value)
                .build()
        }
    }
}
