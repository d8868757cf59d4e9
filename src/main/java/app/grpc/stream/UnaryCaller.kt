/*
 * Performs a single request-response call: it asks the accessor for a request, invokes it on the
 * shared channel and returns the result directly.
 */
package app.grpc.stream

import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel

class UnaryCaller<Req, Res>(private val channel: GrpcChannelHolder) {

    fun call(accessor: UnaryCallAccessor<Req, Res>): Res = accessor.invoke(
        channel = channel.channel,
        request = accessor.getRequest(),
    )

    interface UnaryCallAccessor<Req, Res> {

        fun invoke(channel: ManagedChannel, request: Req): Res

        fun getRequest(): Req
    }
}
