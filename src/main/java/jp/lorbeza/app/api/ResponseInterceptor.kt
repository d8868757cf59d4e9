/*
 * OkHttp interceptor that lets each call go through, then inspects the response and returns it
 * unchanged. A successful response is checked for an "sk" field, which is stored through the
 * preference store. A 503 reply to a GET is parsed as a maintenance response and, if valid, opens
 * the sorry screen. A 500 is recorded in Crashlytics as a non-fatal exception.
 */
package jp.lorbeza.app.api

import analytics.PreferenceStore
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import jp.lorbeza.app.model.MaintenanceResponse
import jp.lorbeza.app.view.activity.SorryActivity
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * セッションキーを保存し、ステータスコードが正常以外のときにエラーを記録したりメンテナンス画面を表示したりするinterceptor
 */
class ResponseInterceptor(
    private val context: Context,
    private val preferenceService: PreferenceStore,
    private val gson: Gson
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        saveSessionKey(response)
        handleErrorResponse(response)
        return response
    }

    private fun saveSessionKey(response: Response) {
        if (!response.isSuccessful) return

        // Buffering the whole body and reading from a clone leaves the original bytes in place, so
        // later code can still read the body.
        response.body?.source()?.apply {
            request(Long.MAX_VALUE)
        }?.runCatching {
            val buffer = this.buffer.clone()
            val responseBody = buffer.readString(Charset.forName("UTF-8"))

            // A body that is not a JSON object throws here and is caught, and the response still
            // passes through.
            val jsonObject = JSONObject(responseBody)

            if (jsonObject.has("sk")) {
                val sk: String = jsonObject.getString("sk")
                // Stored as the session key; false writes it in the background.
                preferenceService.setSessionKey(sk, false)
            }
        }?.onFailure {
            it.printStackTrace()
        }
    }

    private fun handleErrorResponse(response: Response) {
        val statusCode = response.code
        val method = response.request.method
        if (statusCode == 503 && method == "GET") {
            response.body?.source()?.apply {
                request(Long.MAX_VALUE)
            }?.runCatching {
                val buffer = this.buffer.clone()
                val responseBody = buffer.readString(Charset.forName("UTF-8"))
                gson.fromJson(responseBody, MaintenanceResponse::class.java)
            }?.onSuccess {  maintenanceResponse ->
                if (maintenanceResponse?.isValid == true) {
                    SorryActivity.start(context, maintenanceResponse)
                }
            }?.onFailure {
                it.printStackTrace()
            }
        } else if (statusCode == 500) {
            val url = response.request.url.toUri()
            // The scheme and query are dropped, so the recorded endpoint is only the host and
            // path.
            val endPoint = url.host + url.path
            FirebaseCrashlytics.getInstance().recordException(
                LorbezaAPIException("API ERROR" + " StatusCode=($statusCode) EndPoint=($endPoint)")
            )
        }
    }

    class LorbezaAPIException(message: String) : Exception(message)
}
