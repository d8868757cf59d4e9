/*
 * Converts between raw cookie strings and OkHttp Cookie objects. findCookie parses a cookie for a
 * given URL and handles the session cookie specially: it parses it again against baseUrl and
 * tightens it through normalizeSessionCookie. toSetCookieHeader and create4Web both go through
 * buildCookieString, which writes name=value followed by semicolon-terminated attributes.
 */
package jp.lorbeza.usecase

import okhttp3.Cookie
import okhttp3.HttpUrl
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class WebCookieConverter(val baseUrl: HttpUrl): WebUrlBuilder {

    companion object {
        private const val SESSION_NAME = "JSESSIONID"
    }

    /**
     * Returns null when the string does not parse for httpUrl. A session cookie is parsed again
     * against baseUrl, and if that second parse fails, the cookie parsed for httpUrl is kept.
     */
    fun findCookie(httpUrl: HttpUrl, webCookie: String): Cookie? =
        Cookie.parse(httpUrl, webCookie)?.let {
            when {
                isSessionCookie(it) -> Cookie.parse(baseUrl, webCookie)
                    ?.let { supportedCookie -> normalizeSessionCookie(supportedCookie) } ?: it
                else -> it
            }
        }

    fun toSetCookieHeader(apiCookie: Cookie): String = apiCookie.formatSetCookie()

    fun isSessionCookie(cookie: Cookie) = cookie.name == SESSION_NAME

    /**
     * Only a session cookie whose domain equals the base host is rebuilt, as Secure, HttpOnly and
     * host-only. Its expiry is not copied, so the rebuilt cookie has no expiry.
     */
    fun normalizeSessionCookie(cookie: Cookie): Cookie {
        return when {
            cookie.name == SESSION_NAME && cookie.domain == baseUrl.host ->
                Cookie.Builder()
                    .name(cookie.name)
                    .value(cookie.value)
                    .domain(cookie.domain)
                    .path(cookie.path)
                    .secure()
                    .httpOnly()
                    .hostOnlyDomain(cookie.domain)
                    .build()
            else -> cookie
        }
    }

    override fun create4Web(
        nameAndValue: String,
        domain: String?,
        expires: String?,
        path: String?,
        sameSite: String?,
        secure: Boolean,
        httpOnly: Boolean
    ) = buildCookieString(nameAndValue, domain, expires, path, sameSite, secure, httpOnly)

    private fun buildCookieString(
        nameAndValue: String,
        domain: String?,
        expires: String?,
        path: String?,
        sameSite: String?,
        secure: Boolean,
        httpOnly: Boolean
    ): String {
        // Every part ends with a semicolon, so a=b with path / and secure set gives
        // a=b;path=/;Secure;.
        return StringBuilder().apply {
            append(nameAndValue).append(";")
            domain?.let { append("domain=").append(domain).append(";") }
            expires?.let { append("expires=").append(expires).append(";") }
            path?.let { append("path=").append(path).append(";") }
            sameSite?.let { append("SameSite=").append(sameSite).append(";") }
            if (secure) append("Secure;")
            if (httpOnly) append("HttpOnly;")
        }.toString()
    }

    private fun Cookie.formatSetCookie(): String {
        val cal =
            Calendar.getInstance(TimeZone.getDefault()).apply {
                this.timeInMillis =
                    expiresAt
                this.setTimeZone(
                    TimeZone.getTimeZone("GMT")
                )
            }
        return buildCookieString(
            "$name=$value",
            if (domain.isNotEmpty() && !hostOnly) domain else null,
            if (expiresAt == 253402300799999L) null else formatExpires(cal),
            path,
            null,
            secure,
            httpOnly
        )
    }

    /**
     * Formats the time in GMT with English day and month abbreviations.
     */
    private fun formatExpires(cal: Calendar): String {
        return SimpleDateFormat(
            "EEE, d MMM yyyy HH:mm:ss z", Locale.UK
        ).apply {
            timeZone = TimeZone.getTimeZone("GMT")
            cal.setTimeZone(
                TimeZone.getTimeZone("GMT")
            )
        }.format(cal.time)
    }
}
