package app.links

import app.useragent.UserAgentHolder
import config.BuildTypeConfig

/**
 * Web hosts of the app's pages. Every value comes from [BuildTypeConfig], so the one setting that
 * points the API at a server points the pages there too.
 */
object ServerConfig {

    /** App pages (`/bep/m/...`), without a trailing '/'. */
    @get:JvmName("baseUrlValue")
    val baseUrl: String get() = BuildTypeConfig.baseUrl()

    fun baseUrl(): String = baseUrl

    fun getBaseUrl(): String = baseUrl

    /** Shop pages (`/mypage/...`, `/cart/`, `/products/...`). */
    val shopUrl: String get() = BuildTypeConfig.host("", "https://donation.shop.example").trimEnd('/')

    val adUrl: String get() = webBaseUrl()

    fun webBaseUrl(): String = BuildTypeConfig.webBaseUrl()

    fun webUrl(): String = webBaseUrl()

    fun cookieUrl(): String = baseUrl

    fun getHost(): String = android.net.Uri.parse(webBaseUrl()).host ?: ""

    fun getBaseHost(): String = android.net.Uri.parse(baseUrl).host ?: ""

    fun getHelpUrl(): String = "${webBaseUrl()}/user_guide"

    fun businessCalendarUrl(shopId: Long): String = "$baseUrl/api/app/v1/shop/$shopId/calendar"

    fun getHeaders(): Map<String, String> = emptyMap()

    fun userAgentSuffix(): String = " LorbezaApp/6.48.0"

    fun getUserAgent(): String? = UserAgentHolder.getUserAgent()

    /** Whether the live SDK uses its test access point; the production one here. */
    fun liveServer(): Boolean = false
}
