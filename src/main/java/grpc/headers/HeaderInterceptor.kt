/*
 * Adds the same fixed identification headers as ApiKeyInterceptor to each gRPC call, but never an
 * authorization header. The channel's call is wrapped so that start fills the outgoing metadata
 * before forwarding.
 */
package grpc.headers

import android.os.Build
import config.ApiKey
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

/**
 * Interceptor to add required HTTP headers for each gRPC services.
 */
internal class HeaderInterceptor(
    private val apiKey: ApiKey,
    private val appVersion: String
) : ClientInterceptor {

    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        descriptor: MethodDescriptor<ReqT, RespT>?,
        callOptions: CallOptions?,
        channel: Channel?
    ): ClientCall<ReqT, RespT> {
        val call: ClientCall<ReqT, RespT>? = channel?.newCall(descriptor, callOptions)
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
            // Values are read at each start: the key through apiKey.value(), the device string as
            // brand/manufacturer/model from Build, and appVersion as passed to the constructor. A
            // null metadata skips them all.
            override fun start(responseListener: ClientCall.Listener<RespT>?, metadata: Metadata?) {
               metadata?.let {
                   it.put(Metadata.Key.of("x-api-key", Metadata.ASCII_STRING_MARSHALLER),apiKey.value())
                   it.put(Metadata.Key.of("x-wck-app-device", Metadata.ASCII_STRING_MARSHALLER),"2")
                   it.put(Metadata.Key.of("X-WCK-Device-Model", Metadata.ASCII_STRING_MARSHALLER),"${Build.BRAND}/${Build.MANUFACTURER}/${Build.MODEL}")
                   it.put(Metadata.Key.of("X-WCK-OS-Version", Metadata.ASCII_STRING_MARSHALLER),Build.VERSION.RELEASE)
                   it.put(Metadata.Key.of("X-WCK-SDK-Version", Metadata.ASCII_STRING_MARSHALLER),"1.4.0")
                   it.put(Metadata.Key.of("X-WCK-Lorbeza-Version", Metadata.ASCII_STRING_MARSHALLER),appVersion)
               }
                // Forwarding only after the puts makes the headers travel with the call.
                super.start(responseListener, metadata)
            }
        }
    }
}
