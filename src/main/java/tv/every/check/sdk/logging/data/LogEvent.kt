package tv.every.check.sdk.logging.data

/**
 * The SDK's client logs, sent as the `name` of each log posted to v1.LogApi.
 */
enum class LogEvent(val text: String) {
    LIVE_VIEW("live_view"),
    LIVE_LEAVE("live_leave"),
    LIVE_EVENT("live_event"),
    LIVE_BANNER_SHOW("live_banner_show"),
    LIVE_BANNER_TAP("live_banner_tap"),
    LIVE_PRODUCT_VIEW("live_product_view"),
    LIVE_PRODUCT_SELECT("live_product_select"),
    PIP_START("pip_start"),
    PIP_END("pip_end"),
}
