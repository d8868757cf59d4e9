package jp.lorbeza.usecase

/**
 * Builds one Set-Cookie string for the WebView cookie store. Only the name and value are
 * required; the attributes default to absent (null) or off (false).
 */
interface WebUrlBuilder {
    fun create4Web(
        nameAndValue: String,
        domain: String? = null,
        expires: String? = null,
        path: String? = null,
        sameSite: String? = null,
        secure: Boolean = false,
        httpOnly: Boolean = false
    ): String
}
