/*
 * Pairs an analytics group with a page name for one tracked web page.
 */
package jp.lorbeza.app.view.web

data class WebViewPageTrackingInfo(
    val group: String,
    val name: String
)
