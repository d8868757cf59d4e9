/*
 * Forwards analytics calls made by JavaScript in a WebView to AnalyticsTracker. Event parameters
 * arrive as a JSON object string and are converted into a Bundle first; malformed JSON drops the
 * event, and a null property value drops the user property.
 */
package jp.lorbeza.app.view.activity

import android.os.Bundle
import android.webkit.JavascriptInterface
import jp.lorbeza.app.util.AnalyticsTracker
import org.json.JSONException
import org.json.JSONObject

class AnalyticsWebInterface {

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        parseJsonToBundle(jsonParams)?.let { bundle ->
            AnalyticsTracker.logEventWithParams(name, bundle)
        }
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {
        if (value == null) {
            return
        }

        AnalyticsTracker.setUserProperty(name, value)
    }

    private fun parseJsonToBundle(jsonString: String): Bundle? {
        val jsonObject = try {
            JSONObject(jsonString)
        } catch (e: JSONException) {
            return null
        }
        return Bundle().apply {
            // getString coerces each value to text, so numbers or nested objects are stored as
            // their string form.
            jsonObject.keys()?.forEach { key ->
                putString(key, jsonObject.getString(key))
            }
        }
    }

    companion object {
        const val TAG = "AnalyticsWebInterface"
    }
}
