package jp.lorbeza.usecase.data

/**
 * Where a live request comes from, sent as `live_ref_id` unless a referrer from a link is held
 * (LiveRefStore).
 */
enum class LiveReferer(val referer: String) {
    TOP_LIVE_FEATURE("top_live_feature"),
    LIVE_LIST("live_list"),
    LIVE_LIST_SCHEDULE("live_list_schedule"),
    LIVE_DETAIL("live_detail"),
    LIVE_RESERVE("live_reserve"),
    LIVE_RESERVE_CANCEL("live_reserve_cancel"),
}
