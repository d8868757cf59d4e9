package app.grpc.net

import android.content.Context
import builder.ChannelBuilderChain
import grpc.headers.ClientInterceptorHook
import io.grpc.ClientInterceptor
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder

class GrpcChannelHolder(
    private val context: Context,
    private val requestClientInterceptor: ClientInterceptor,
    private val host: String,
) {
    val channel: ManagedChannel = createChannel()

    private fun createChannel(): ManagedChannel {
        val builder = OkHttpChannelBuilder
            .forAddress(host, 443)
            .sslSocketFactory(TlsSocketFactory())
        return ChannelBuilderChain
            .wrap(builder)
            .withContext(context)
            .useDefaults()
            .withInterceptor(requestClientInterceptor)
            .withInterceptor(ClientInterceptorHook())
            .maxInboundMessageSize(Int.MAX_VALUE)
            .build()
    }

    fun shutdown() {
        with(channel) { k() }
    }
}
