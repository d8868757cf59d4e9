package network

import analytics.PreferenceStore
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Answers a request from the asset `mock/<path with '/' as '_'>.json` when the app ships one, for
 * working without a server; any other request goes out unchanged. The asset must hold valid JSON.
 */
class MockResponseInterceptor(
    private val context: Context,
    private val preferenceStore: PreferenceStore,
    private val gson: Gson
) : Interceptor {

    private fun mockBody(path: String): String? = try {
        context.assets.open("mock/" + path.trim('/').replace('/', '_') + ".json")
            .bufferedReader().use { it.readText() }
            .takeIf { runCatching { gson.fromJson(it, JsonElement::class.java) }.isSuccess }
    } catch (e: IOException) {
        null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = mockBody(request.url.encodedPath) ?: return chain.proceed(request)
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(body.toResponseBody("application/json".toMediaType()))
            .build()
    }
}
