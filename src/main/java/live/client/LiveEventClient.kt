/*
 * Writes and reads live events for a live id. All three writes are blocking unary requests to the
 * same createLiveEvents RPC. They differ only in the event kind and the optional value they put in
 * the request: a comment with text, a join, or a product being shown. Reads open a server stream
 * whose replies, errors and completion go to the constructor's callbacks, optionally starting from
 * a timestamp sent as a header.
 */
package live.client

import app.grpc.stream.ResponseStream
import app.grpc.stream.UnaryCaller
import app.grpc.net.GrpcChannelHolder
import com.google.protobuf.Timestamp
import io.grpc.Metadata
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit
import io.grpc.stub.MetadataUtils
import io.grpc.stub.StreamObserver
import app.liveevent.LiveEventGrpc
import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsRequest
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsRequest
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsResponse

class LiveEventClient(
    channel: GrpcChannelHolder,
    onNext: (ListLiveEventsResponse) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit
) {
    /**
     * The streaming reader is built once from the callbacks, and every listLiveEvents call starts
     * on this same instance.
     */
    private val listCall = ResponseStream<ListLiveEventsRequest, ListLiveEventsResponse>(
        channel, onNext, onError, onComplete
    )
    /**
     * One unary caller serves all three write methods, since they share request and response
     * types.
     */
    private val createCall = UnaryCaller<CreateLiveEventsRequest, CreateLiveEventsResponse>(channel)

    fun createComment(id: Long, value: String): CreateLiveEventsResponse {
        return createCall.call(CreateLiveCommentCall(id, value))
    }

    fun joinLiveEvent(id: Long): CreateLiveEventsResponse {
        return createCall.call(JoinLiveEventCall(id))
    }

    fun showLiveProduct(id: Long): CreateLiveEventsResponse {
        return createCall.call(ShowLiveProductCall(id))
    }

    /**
     * A null timestamp still starts the stream; it only leaves out the start header.
     */
    fun listLiveEvents(id: Long, timestamp: Timestamp?) {
        listCall.start(ListLiveEventsCall(id, timestamp))
    }

    class CreateLiveCommentCall(
        private val id: Long,
        private val value: String,
    ) : UnaryCaller.UnaryCallAccessor<CreateLiveEventsRequest, CreateLiveEventsResponse> {
        override fun invoke(channel: ManagedChannel, request: CreateLiveEventsRequest): CreateLiveEventsResponse {
            return LiveEventGrpc.newBlockingStub(channel).createLiveEvents(request)
        }

        /**
         * The type is the COMMENT kind's code converted to Int, and value holds the comment text;
         * this is the only write request that sets a value.
         */
        override fun getRequest(): CreateLiveEventsRequest {
            return CreateLiveEventsRequest.newBuilder()
                .setId(id)
                .setType(LiveEvent.Kind.COMMENT.kind.toInt())
                .setValue(value)
                .build()
        }
    }

    class JoinLiveEventCall(
        private val id: Long,
    ) : UnaryCaller.UnaryCallAccessor<CreateLiveEventsRequest, CreateLiveEventsResponse> {
        override fun invoke(channel: ManagedChannel, request: CreateLiveEventsRequest): CreateLiveEventsResponse {
            return LiveEventGrpc.newBlockingStub(channel).createLiveEvents(request)
        }

        /**
         * No value is set, so only the id and the JOIN type code are sent.
         */
        override fun getRequest(): CreateLiveEventsRequest {
            return CreateLiveEventsRequest.newBuilder()
                .setId(id)
                .setType(LiveEvent.Kind.JOIN.kind.toInt())
                .build()
        }
    }

    class ShowLiveProductCall(
        private val id: Long,
    ) : UnaryCaller.UnaryCallAccessor<CreateLiveEventsRequest, CreateLiveEventsResponse> {
        override fun invoke(channel: ManagedChannel, request: CreateLiveEventsRequest): CreateLiveEventsResponse {
            return LiveEventGrpc.newBlockingStub(channel).createLiveEvents(request)
        }

        /**
         * Same shape as the join request; it differs only in the SHOW_PRODUCT type code.
         */
        override fun getRequest(): CreateLiveEventsRequest {
            return CreateLiveEventsRequest.newBuilder()
                .setId(id)
                .setType(LiveEvent.Kind.SHOW_PRODUCT.kind.toInt())
                .build()
        }
    }

    class ListLiveEventsCall(
        private val id: Long,
        private val timestamp: Timestamp?,
    ) : ResponseStream.StreamCallAccessor<ListLiveEventsRequest, ListLiveEventsResponse> {
        override fun invokeStreaming(channel: ManagedChannel, request: ListLiveEventsRequest, responseObserver: StreamObserver<ListLiveEventsResponse>) {
            // The start timestamp, when given, is sent as a request header
            val interceptor = Metadata().also {
                // Only whole seconds are sent and nanos are dropped, so seconds 120 with nanos
                // 900000000 gives the header value 120; gRPC lowercases the key name when the key
                // is created.
                timestamp?.let { time ->
                    it.put(
                        Metadata.Key.of("X-WCK-From-AT", Metadata.ASCII_STRING_MARSHALLER),
                        time.seconds.toString()
                    )
                }
            }.let { MetadataUtils.newAttachHeadersInterceptor(it) }
            // The deadline is counted from here and limits the whole stream to 15 minutes, and the
            // interceptor attaches the header when the call starts.
            LiveEventGrpc.newStub(channel).withDeadlineAfter(15, TimeUnit.MINUTES).withInterceptors(interceptor).listLiveEvents(
                request,
                responseObserver
            )
        }

        /**
         * The timestamp travels only in the header, so the body holds just the id.
         */
        override fun getRequest(): ListLiveEventsRequest {
            return ListLiveEventsRequest.newBuilder()
                .setId(id)
                .build()
        }
    }
}
