package network

import android.content.Context
import app.links.ServerConfig
import app.useragent.UserAgentHolder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's User-Agent: the WebView's agent once it is known (UserAgentHolder), else the
 * system's, followed by the app suffix the WebViews also append.
 */
class AddUserAgentInterceptor(private val context: Context) : Interceptor {

    private fun userAgent(): String =
        (UserAgentHolder.getUserAgent() ?: System.getProperty("http.agent") ?: context.packageName) +
            ServerConfig.userAgentSuffix()

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent()).build())
}
