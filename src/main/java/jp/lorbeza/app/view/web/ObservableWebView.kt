package jp.lorbeza.app.view.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView that subclasses watch scrolling on: they override onScrollChanged and
 * onOverScrolled and pass each call on.
 */
open class ObservableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr)
