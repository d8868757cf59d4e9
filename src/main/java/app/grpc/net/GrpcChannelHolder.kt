/*
 * Builds one OkHttp-backed gRPC channel to the given host as soon as the holder is constructed.
 * The stream and call helpers all take this holder and run their calls on its channel.
 */
package app.grpc.net

import android.content.Context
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
        // The stand-in server on this machine (port in lorbeza.grpc.port) speaks plain HTTP/2.
        val localPort = System.getProperty("lorbeza.grpc.port")?.toInt()
        val builder = OkHttpChannelBuilder
            .forAddress(host, localPort ?: 443)
            .apply { if (localPort != null) usePlaintext() else sslSocketFactory(TlsSocketFactory()) }
        return builder
            .intercept(requestClientInterceptor)
            .maxInboundMessageSize(Int.MAX_VALUE)
            .build()
    }

    fun shutdown() {
        // Orderly shutdown: new calls are refused while calls already started may finish, and it
        // returns without waiting for termination.
        with(channel) { shutdown() }
    }
}
