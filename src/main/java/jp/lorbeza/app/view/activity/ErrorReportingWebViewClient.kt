/*
 * Reports WebView load errors to Crashlytics and watches link navigation so the host can react
 * when a link leads to the top page path. Loading is never taken over, because
 * shouldOverrideUrlLoading returns false on every path. Each reported error becomes a
 * LorbezaWebViewException carrying the code, host plus path, and description.
 */
package jp.lorbeza.app.view.activity

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.lorbeza.app.AppSupport

class ErrorReportingWebViewClient(
    private val handler: NavigationHandler
): WebViewClient() {

    interface NavigationHandler {
        fun onReturnToTop()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val desc = error?.description ?: ""
        val code = error?.errorCode
        val location = request?.let { it.url.host + it.url.path }

        // Reports only when both the location and the error code are present. A missing
        // description is logged as an empty string rather than skipping the report.
        if (null !in arrayOf(location, code)) {
            val ex = WebViewActivity.LorbezaWebViewException(
                "WebView ERROR ErrorCode=($code) EndPoint=($location) " +
                    "Description=($desc)"
            )
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        if (view == null || request == null) return false
        val url = request.url.toString()
        AppSupport.AppLogger.debug("WebViewActivity", "called shouldOverrideUrlLoading($url)")

        // Only the path is compared, so any host or query string with that path calls the handler.
        // The page still loads afterwards.
        if (url.isTopPage()) {
           handler.onReturnToTop()
        }
        return false
    }

    private fun String.isTopPage(): Boolean {
        val uri = Uri.parse(this)
        return uri.path == "/bep/m/ktaiTop"
    }
}
