package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * For calls to full URLs handed out by the server (point rally pages, the business calendar):
 * asks for JSON, as the app parses every answer with Gson.
 */
class ExternalRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
