/*
 * Drives a client-streaming gRPC call. The first start opens the call through the accessor and
 * keeps its request observer; every start then sends one request from the accessor. Server
 * responses are ignored. An error or completion from the server, or a failure while sending,
 * closes and clears the call, so the next start opens a new one. The constructor callbacks report
 * each request sent, each failure and completion.
 */
package app.grpc.stream

import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver

class RequestStream<Req, Res>(
    private val channel: GrpcChannelHolder,
    private val onNext: (Req) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onComplete: () -> Unit,
) {

    private var call: StreamObserver<Req>? = null

    private fun cancelCall() {
        // Half-closes the request side instead of cancelling, then clears the field so start opens
        // a fresh call.
        call?.onCompleted()
        call = null
    }

    fun start(
        accessor: RequestCallAccessor<Req, Res>,
    ) {
        if (call == null) {
            call = accessor.newCall(
                channel = channel.channel,
                responseObserver = object : StreamObserver<Res> {
                    override fun onError(e: Throwable?) {
                        // A null error is ignored and leaves the call open.
                        e ?: return
                        cancelCall()
                        this@RequestStream.onError(e)
                    }

                    override fun onCompleted() {
                        cancelCall()
                        this@RequestStream.onComplete()
                    }

                    override fun onNext(value: Res) {
                        // No-op
                    }
                },
            )
        }
        try {
            val request = accessor.getRequest()
            call!!.onNext(request)
            onNext(request)
        } catch (e: Exception) {
            cancelCall()
            onError(e)
        }
    }

    interface RequestCallAccessor<Req, Res> {

        fun getRequest(): Req

        fun newCall(
            channel: ManagedChannel,
            responseObserver: StreamObserver<Res>,
        ): StreamObserver<Req>
    }
}
