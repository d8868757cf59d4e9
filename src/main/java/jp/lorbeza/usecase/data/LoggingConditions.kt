package jp.lorbeza.usecase.data

import A4.c_2

/**
 * serviceName and platform are vals with defaults, so only a constructor argument can change them.
 * The other fields stay null until assigned. params is typed Any?, so it can hold any of the
 * nested classes below.
 */
data class LoggingConditions(
    @c_2("service_name")
    val serviceName: String = "lorbeza",
    @c_2("platform")
    val platform: String = "android_app",
    @c_2("event_type")
    var eventType: String? = null,
    @c_2("c_uid")
    var uuid: String? = null,
    @c_2("c_sid")
    var sessionId: String? = null,
    @c_2("c_timestamp")
    var timeStamp: Int? = null,
    @c_2("params")
    var params: Any? = null
) {
    /**
     * userAttrs is typed Any? rather than UserAttrs and defaults to null, so it may be left out.
     */
    data class ResultSearchInfo(
        @c_2("query_id")
        var queryId: String,
        @c_2("total_hits")
        var totalHits: Int,
        @c_2("request")
        var request: String,
        @c_2("items")
        var items: List<ItemInfo>,
        @c_2("user_attrs")
        var userAttrs: Any? = null
    )

    data class UserAttrs(
        @c_2("smartpass_status")
        var smartpass: String,
        @c_2("login")
        var login: Boolean,
        @c_2("seq_user_id")
        var seqUserId: String
    )

    /**
     * Holds the same fields as ItemInfo, plus queryId.
     */
    data class ClickResultSearchInfo(
        @c_2("query_id")
        var queryId: String,
        @c_2("no")
        var no: String,
        @c_2("item_id")
        var itemId: String,
        @c_2("category_id")
        var categoryId: String,
        @c_2("shop_id")
        var shopId: String,
        @c_2("type")
        var type: String
    )

    data class ManualSearchInfoParam(
        @c_2("query")
        var query: String,
        @c_2("input")
        var input: String
    )

    data class ItemParam(
        @c_2("query_id")
        var queryId: String,
        @c_2("item_id")
        var itemId: String,
        @c_2("category_id")
        var categoryId: String
    )

    data class ItemInfo(
        @c_2("no")
        var no: String,
        @c_2("item_id")
        var itemId: String,
        @c_2("category_id")
        var categoryId: String,
        @c_2("shop_id")
        var shopId: String,
        @c_2("type")
        var type: String
    )

}
