package app.grpc.stream

import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import observer.ResponseObserver

class ResponseStream<Req, Res>(
    private val channel: GrpcChannelHolder,
    private val onNext: (Res) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onComplete: () -> Unit,
) {

    private var responded: Boolean = false

    fun start(accessor: StreamCallAccessor<Req, Res>) {
        if (responded) {
            return
        }
        responded = true
        return accessor.startCall(
            channel = channel.channel,
            request = accessor.request,
            responseObserver = object : ResponseObserver<Res> {
                override fun onNext(value: Res) {
                    value ?: return
                    responded = true
                    this@ResponseStream.onNext(value)
                }

                override fun onError(e: Throwable?) {
                    e ?: return
                    responded = false
                    this@ResponseStream.onError(e)
                }

                override fun onComplete() {
                    responded = false
                    this@ResponseStream.onComplete()
                }
            },
        )
    }

    interface StreamCallAccessor<Req, Res> {

        fun startCall(
            channel: ManagedChannel,
            request: Req,
            responseObserver: ResponseObserver<Res>,
        )

        val request: Req
    }
}
