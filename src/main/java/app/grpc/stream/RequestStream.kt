package app.grpc.stream

import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import observer.ResponseObserver

class RequestStream<Req, Res>(
    private val channel: GrpcChannelHolder,
    private val onNext: (Req) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onComplete: () -> Unit,
) {

    private var call: ResponseObserver<Req>? = null

    private fun cancelCall() {
        call?.onComplete()
        call = null
    }

    fun start(
        accessor: RequestCallAccessor<Req, Res>,
    ) {
        if (call == null) {
            call = accessor.newCall(
                channel = channel.channel,
                responseObserver = object : ResponseObserver<Res> {
                    override fun onError(e: Throwable?) {
                        e ?: return
                        cancelCall()
                        this@RequestStream.onError(e)
                    }

                    override fun onComplete() {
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
            call!!.onNext(accessor.request)
            onNext(accessor.request)
        } catch (e: Exception) {
            cancelCall()
            onError(e)
        }
    }

    interface RequestCallAccessor<Req, Res> {

        val request: Req

        fun newCall(
            channel: ManagedChannel,
            responseObserver: ResponseObserver<Res>,
        ): ResponseObserver<Req>
    }
}
