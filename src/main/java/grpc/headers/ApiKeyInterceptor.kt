/*
 * Attaches identification headers to every gRPC call made through a channel it wraps, plus a
 * bearer token when one is held. interceptCall creates the real call from the channel. It wraps
 * that call in a forwarding call whose start method writes the headers and then hands off to the
 * wrapped call.
 */
package grpc.headers

import android.os.Build
import auth.AuthTokenHolder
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
class ApiKeyInterceptor(
    private val apiKey: ApiKey,
    private val appVersion: String,
) : ClientInterceptor {
  override fun <ReqT: Any?, RespT: Any?> interceptCall(
    descriptor: MethodDescriptor<ReqT?, RespT?>?,
    callOptions: CallOptions?,
    channel: Channel?
  ): ClientCall<ReqT?, RespT?> {
    val call = channel?.newCall(descriptor, callOptions)
    return object :
        ForwardingClientCall.SimpleForwardingClientCall<ReqT?, RespT?>(call) {
        // Headers must be put before super.start, because the metadata given to start is what goes
        // out with the call. If metadata is null, no headers are added, but the call still starts.
        override fun start(responseListener: ClientCall.Listener<RespT?>?, metadata: Metadata?) {
            metadata?.apply {
                put(
                  Metadata.Key.of("x-api-key", Metadata.ASCII_STRING_MARSHALLER),
                  this@ApiKeyInterceptor.apiKey.value()
                )
                put(
                  Metadata.Key.of("x-wck-app-device", Metadata.ASCII_STRING_MARSHALLER),
                  "2"
                )
                put(
                  Metadata.Key.of("X-WCK-Device-Model", Metadata.ASCII_STRING_MARSHALLER),
                  "${Build.BRAND}/${Build.MANUFACTURER}/${Build.MODEL}"
                )
                put(
                  Metadata.Key.of("X-WCK-OS-Version", Metadata.ASCII_STRING_MARSHALLER),
                  Build.VERSION.RELEASE
                )
                put(
                  Metadata.Key.of("X-WCK-SDK-Version", Metadata.ASCII_STRING_MARSHALLER),
                  "1.4.0"
                )
                put(
                  Metadata.Key.of("X-WCK-Lorbeza-Version", Metadata.ASCII_STRING_MARSHALLER),
                  this@ApiKeyInterceptor.appVersion
                )
                // The token is read anew at each call start, so a token set or cleared later
                // applies to the next call. A null or empty token adds no authorization header.
                AuthTokenHolder.instance.token()?.takeUnless { it.isEmpty() }?.let { authToken ->
                    put(
                      Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER),
                      "Bearer $authToken"
                    )
                }
            }
            super.start(responseListener, metadata)
        }
    }
  }
}
