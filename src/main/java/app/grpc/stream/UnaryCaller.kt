package app.grpc.stream

import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel

class UnaryCaller<Req, Res>(private val channel: GrpcChannelHolder) {

    fun call(accessor: UnaryCallAccessor<Req, Res>): Res = accessor.startCall(
        channel = channel.channel,
        request = accessor.request,
    )

    interface UnaryCallAccessor<Req, Res> {

        fun startCall(channel: ManagedChannel, request: Req): Res

        val request: Req
    }
}
