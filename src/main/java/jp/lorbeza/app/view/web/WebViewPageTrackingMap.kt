/*
 * Maps a URL loaded in a web view to the tracking group and page name that describe it. A private,
 * order-preserving map pairs compiled regular expressions with WebViewPageTrackingInfo values, and
 * the single lookup method scans it for the first pattern found anywhere in the URL. The map is
 * built once, when this file's top-level state is first initialized, so ServerConfig.baseUrl is
 * read and escaped at that moment and not on each lookup. URLs that match no pattern get a shared
 * catch-all result instead of null.
 */
package jp.lorbeza.app.view.web

import app.links.ServerConfig

// The base URL is escaped so it is matched literally; entries are checked in order and the first match wins.
private val trackingByPattern: Map<Regex, WebViewPageTrackingInfo> = mapOf(
    "https://account.mall.example/login.*" to WebViewPageTrackingInfo(
        group = "app_web_mall_login",
        name = "mall_login"
    ),

    "https://digital.mall.example/.*" to WebViewPageTrackingInfo(
        group = "app_web_digital_top",
        name = "digital_top"
    ),

    "https://faq.mall.example/.*" to WebViewPageTrackingInfo(
        group = "app_web_mall_faq",
        name = "mall_faq"
    ),

    "https://plus.mall.example/user/[0-9]+/plus/" to WebViewPageTrackingInfo(
        group = "app_web_mall_shop_plus",
        name = "mall_shop_plus"
    ),

    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/(ksco320|kkau320)" to WebViewPageTrackingInfo(
        group = "app_web_mall_purchase_complete",
        name = "mall_purchase_complete"
    ),

    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/kkau310" to WebViewPageTrackingInfo(
        group = "app_web_mall_purchase_check",
        name = "purchase_check"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/kkau[0-9]*" to WebViewPageTrackingInfo(
        group = "app_web_mall_purchase_input",
        name = "mall_purchase_input"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/klist2" to WebViewPageTrackingInfo(
        group = "app_web_mall_shop_list",
        name = "mall_shop_list"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/klist4" to WebViewPageTrackingInfo(
        group = "app_web_mall_shop_list",
        name = "mall_shop_list"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/ksclist" to WebViewPageTrackingInfo(
        group = "app_web_mall_cart",
        name = "cart"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/ksco310" to WebViewPageTrackingInfo(
        group = "app_web_mall_purchase_check",
        name = "purchase_check"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/ksco[0-9]*" to WebViewPageTrackingInfo(
        group = "app_web_mall_purchase_input",
        name = "mall_purchase_input"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/mblMyp09" to WebViewPageTrackingInfo(
        group = "app_web_mall_coupon",
        name = "mall_coupon"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/bep/m/sucinfo" to WebViewPageTrackingInfo(
        group = "app_web_mall_purchasedetails",
        name = "mall_purchasedetails"
    ),

    "${Regex.escape(ServerConfig.baseUrl)}/category/" to WebViewPageTrackingInfo(
        group = "app_web_mall_ctg",
        name = "mall_ctg"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/coupon/reserved/index.html\\?" to WebViewPageTrackingInfo(
        group = "app_web_mall_coupon",
        name = "mall_coupon"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/event/.*" to WebViewPageTrackingInfo(
        group = "app_web_mall_special",
        name = "mall_special"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/items/[0-9]+/reviews" to WebViewPageTrackingInfo(
        group = "app_web_mall_review_item",
        name = "mall_review_item"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/products/jan([0-9]{8}|[0-9]{13})/reviews\\?" to WebViewPageTrackingInfo(
        group = "app_web_mall_review_jan",
        name = "mall_review_jan"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/shops/[0-9]+/reviews" to WebViewPageTrackingInfo(
        group = "app_web_mall_review_shop",
        name = "mall_review_shop"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/user/[0-9]+/list" to WebViewPageTrackingInfo(
        group = "app_web_mall_shop_list",
        name = "mall_shop_list"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/user/[0-9]+/shopcategory/[0-9]+" to WebViewPageTrackingInfo(
        group = "app_web_mall_shop_list",
        name = "mall_shop_list"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/user/[0-9]+/sp/" to WebViewPageTrackingInfo(
        group = "app_web_mall_shop_sp",
        name = "mall_shop_sp"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/user/[0-9]+" to WebViewPageTrackingInfo(
        group = "app_web_mall_shop",
        name = "mall_shop"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/voc/confirm" to WebViewPageTrackingInfo(
        group = "app_web_mall_other",
        name = "mall_voc_confirm"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/voc/complete" to WebViewPageTrackingInfo(
        group = "app_web_mall_other",
        name = "mall_voc_complete"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/voc" to WebViewPageTrackingInfo(
        group = "app_web_mall_other",
        name = "mall_voc_input"
    ),
    "${Regex.escape(ServerConfig.baseUrl)}/item/[0-9]+(?:/.*|\\?|$)" to WebViewPageTrackingInfo(
        group = "app_web_mall_item",
        name = "mall_item"
    ),
).mapKeys { (pattern, _) -> Regex(pattern) }

/**
 * Stateless entry point: every lookup shares the one compiled pattern map, so callers need no
 * setup and no particular call order.
 */
object WebViewPageTrackingMap {
/**
 * Always returns a value. When no pattern matches, including for an empty string, the result has
 * group app_web_mall_other and that same text as its name. Matching is unanchored, so a pattern
 * that does not end in .* still matches longer URLs, and list order decides the result. For
 * example, baseUrl/bep/m/kkau310 hits the purchase_check entry before kkau[0-9]*, and
 * baseUrl/user/5/list hits the shop list entry before the bare /user/[0-9]+ one.
 */
fun findTrackingInfo(url: String): WebViewPageTrackingInfo {
    // Both mapOf and mapKeys keep insertion order, which lets firstOrNull follow the listed
    // priority. containsMatchIn looks for the pattern at any position, so a query string or a
    // trailing path after the matched part does not stop a match. For example,
    // baseUrl/voc/confirm?x=1 lands on the confirm entry ahead of plain /voc.
    return trackingByPattern.entries.firstOrNull { (pattern, _) ->
        pattern.containsMatchIn(url)
    }?.value ?: WebViewPageTrackingInfo(
        group = "app_web_mall_other",
        name = "app_web_mall_other"
    )
}
}
