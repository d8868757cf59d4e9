package tv.every.check.sdk.logging.data

/**
 * A viewer action in a live, sent as the `action` number of the live_event log.
 */
enum class LiveAction(val num: Int) {
    COMMENT(1),
    LIKE(2),
    SHARE(3),
    BLOCK(4),
    REPORT(5),
}
