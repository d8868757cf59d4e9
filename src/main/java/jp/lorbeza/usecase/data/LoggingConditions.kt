/*
 * Defines the JSON payloads for logging events, with keys set by Gson's SerializedName
 * annotations. LoggingConditions is the envelope: service name and platform are fixed by default,
 * and the event fields are mutable and nullable, so they can be filled in after construction.
 * Because params is typed Any?, it accepts any of the nested classes or any other object.
 */
package jp.lorbeza.usecase.data

import com.google.gson.annotations.SerializedName

data class LoggingConditions(
    @SerializedName("service_name")
    val serviceName: String = "lorbeza",
    @SerializedName("platform")
    val platform: String = "android_app",
    @SerializedName("event_type")
    var eventType: String? = null,
    @SerializedName("c_uid")
    var uuid: String? = null,
    @SerializedName("c_sid")
    var sessionId: String? = null,
    @SerializedName("c_timestamp")
    var timeStamp: Int? = null,
    @SerializedName("params")
    var params: Any? = null
) {
    /**
     * Describes one search result: its query id, total hit count, request string and the listed
     * items. userAttrs is Any?, so it accepts a UserAttrs or any other object.
     */
    data class ResultSearchInfo(
        @SerializedName("query_id")
        var queryId: String,
        @SerializedName("total_hits")
        var totalHits: Int,
        @SerializedName("request")
        var request: String,
        @SerializedName("items")
        var items: List<ItemInfo>,
        @SerializedName("user_attrs")
        var userAttrs: Any? = null
    )

    data class UserAttrs(
        @SerializedName("smartpass_status")
        var smartpass: String,
        @SerializedName("login")
        var login: Boolean,
        @SerializedName("seq_user_id")
        var seqUserId: String
    )

    /**
     * Holds the same fields as ItemInfo plus queryId, flattened into one object instead of nesting
     * an ItemInfo.
     */
    data class ClickResultSearchInfo(
        @SerializedName("query_id")
        var queryId: String,
        @SerializedName("no")
        var no: String,
        @SerializedName("item_id")
        var itemId: String,
        @SerializedName("category_id")
        var categoryId: String,
        @SerializedName("shop_id")
        var shopId: String,
        @SerializedName("type")
        var type: String
    )

    data class ManualSearchInfoParam(
        @SerializedName("query")
        var query: String,
        @SerializedName("input")
        var input: String
    )

    /**
     * Holds only the query, item and category ids, without the position, shop or type fields.
     */
    data class ItemParam(
        @SerializedName("query_id")
        var queryId: String,
        @SerializedName("item_id")
        var itemId: String,
        @SerializedName("category_id")
        var categoryId: String
    )

    /**
     * Describes one item in ResultSearchInfo.items, with its position kept as a string in no.
     */
    data class ItemInfo(
        @SerializedName("no")
        var no: String,
        @SerializedName("item_id")
        var itemId: String,
        @SerializedName("category_id")
        var categoryId: String,
        @SerializedName("shop_id")
        var shopId: String,
        @SerializedName("type")
        var type: String
    )

}
