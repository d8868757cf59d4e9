/*
 * Allows one server-streaming call at a time: the responded flag makes start return at once while
 * a stream is open. Non-null responses go to onNext. An error or completion clears the flag and is
 * passed on, so start can run again. If invokeStreaming or getRequest throws synchronously, the
 * flag is cleared and the exception rethrown.
 */
package app.grpc.stream

import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver

class ResponseStream<Req, Res>(
    private val channel: GrpcChannelHolder,
    private val onNext: (Res) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onComplete: () -> Unit,
) {

    /**
     * True from start until the stream errors or completes, or until the call throws.
     */
    private var responded: Boolean = false

    fun start(accessor: StreamCallAccessor<Req, Res>) {
        if (responded) {
            return
        }
        responded = true
        // getRequest runs inside the try, so its exceptions also clear the flag.
        return try { accessor.invokeStreaming(
            channel = channel.channel,
            request = accessor.getRequest(),
            responseObserver = object : StreamObserver<Res> {
                override fun onNext(value: Res) {
                    // Null responses are skipped.
                    value ?: return
                    responded = true
                    this@ResponseStream.onNext(value)
                }

                override fun onError(e: Throwable?) {
                    e ?: return
                    responded = false
                    this@ResponseStream.onError(e)
                }

                override fun onCompleted() {
                    responded = false
                    this@ResponseStream.onComplete()
                }
            },
        ) } catch (e: Throwable) {
            responded = false
            throw e
        }
    }

    interface StreamCallAccessor<Req, Res> {

        fun invokeStreaming(
            channel: ManagedChannel,
            request: Req,
            responseObserver: StreamObserver<Res>,
        )

        fun getRequest(): Req
    }
}
