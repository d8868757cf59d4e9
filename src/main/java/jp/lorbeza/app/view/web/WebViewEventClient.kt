/*
 * Adapts WebViewClient callbacks to the Listener interface so the hosting fragment receives page
 * start and finish, main-frame errors and link navigation. Most overrides call the framework super
 * first, then forward; subresource errors are dropped, HTTP auth requests go to
 * AppSupport.cancelHttpAuth, and each navigation URL passes through the view model's affiliate
 * handling before the listener decides whether to override it.
 */
package jp.lorbeza.app.view.web

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.viewmodel.WebViewModel

class WebViewEventClient(private val listener: Listener, private val viewModel: WebViewModel) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageFinished2(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onPageStarted2(view, url, favicon)
    }

    /**
     * Only main-frame failures reach the listener; a null description is forwarded as the text
     * "null" because toString is called on it.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            listener.onReceivedError2(view, error?.errorCode, error?.description.toString(), request.url.toString())
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        AppSupport.cancelHttpAuth(handler, host)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true) {
            listener.onReceivedHttpError2(errorResponse)
        }
    }

    /**
     * The affiliate handler sees every request URL, including ones the listener then overrides; a
     * null request is forwarded as the URL string "null" with a null gesture flag.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let {
            viewModel.handleAffiliateUrl(it)
        }

        return listener.shouldOverrideUrl(view, request?.url.toString(), request?.hasGesture())
    }

    interface Listener {
        /**
         * Return true if the host application wants to leave the current WebView
         * and handle the url itself, otherwise return false.
         */
        fun shouldOverrideUrl(view: WebView?, url: String?, isGesture: Boolean?): Boolean
        fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?)
        fun onPageFinished2(view: WebView?, url: String?)
        fun onReceivedHttpError2(errorResponse: WebResourceResponse?)
        fun onReceivedError2(view: WebView?, errorCode: Int?, reason: String?, url: String?)
    }
}
