package tv.every.check.sdk.logging.data

/**
 * How the viewer left a live, sent as the `route` of the live_leave log.
 */
enum class LiveLeaveRoute(val text: String) {
    SUSPEND("suspend"),
    CLOSE("close"),
    BANNER("banner"),
    PRODUCT("product"),
    PROGRAM("program"),
}
