/*
 * Keeps the app's HTTP cookies and a WebView cookie store in step for one base host. setCookies
 * splits incoming cookies. Session cookies become loginCookie and are saved along with the helper
 * cookies that writeAllCookies builds, and the rest are saved through toSetCookieHeader.
 * getCookies turns the stored lines back into cookies and refreshes loginCookie from them. For the
 * login-check path, it also reissues the login cookies under another domain. loadLoginCookie,
 * setCookies and getCookies all read and write the shared loginCookie.
 */
package jp.lorbeza.usecase

import analytics.PreferenceStore
import analytics.StringListStore
import android.net.Uri
import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import jp.lorbeza.usecase.cache.cookie.CookieDomainForLoginCheck
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SessionCookieUseCase(
    private val baseUri: Uri,

    private val preferenceService: PreferenceStore,
    private val webViewCookieService: StringListStore
) : CookieStore {
    companion object {}

    private val expiresDateFormat = SimpleDateFormat("EEE, d-MMM-yyyy HH:mm:ss z", Locale.UK).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /* latest session cookie */
    private var loginCookie: Cookie? = null

    /**
     * Construction throws if baseUri does not parse as an HTTP or HTTPS URL, because of the
     * non-null assertion.
     */
    private val cookieCodec = WebCookieConverter(baseUri.toString().toHttpUrlOrNull()!!)

    /**
     * First writes the helper cookies and any current loginCookie, then scans the lines stored for
     * the base URL. Each line that yields a session cookie replaces loginCookie, so the last one
     * in the list wins.
     */
    fun loadLoginCookie() {
        persistLoginCookie()
        webViewCookieService.loadList(baseUri.toString())?.forEach { cookieStr ->
            cookieCodec.findCookie(cookieCodec.baseUrl, cookieStr)
                ?.takeIf(cookieCodec::isSessionCookie)
                ?.let { loginCookie = it }
        }
    }

    /* ---------- public CookieStore contract ------------------------- */

    override fun setCookies(url: String, cookies: List<Cookie>) {
        // Only an exact host match counts, so a cookie whose domain is a parent or sub domain of
        // the base host is ignored here.
        val sessionCandidates = cookies.filter { it.domain == baseUri.host }
        if (sessionCandidates.isEmpty()) return

        val regularHeaders = mutableListOf<String>()

        sessionCandidates.forEach { cookie ->
            if (cookieCodec.isSessionCookie(cookie)) {
                // Each session cookie triggers a full persistLoginCookie, so when several arrive,
                // the last one is what stays in loginCookie.
                loginCookie = cookieCodec.normalizeSessionCookie(cookie)
                persistLoginCookie()
            } else {
                regularHeaders += cookieCodec.toSetCookieHeader(cookie)
            }
        }

        if (regularHeaders.isNotEmpty())
            webViewCookieService.saveList(url, regularHeaders)
    }

    override fun getCookies(url: String): List<Cookie> {
        // A URL on a different host gets an empty list, and so does a URL that okhttp cannot parse
        // below.
        if (Uri.parse(url).host != baseUri.host) return emptyList()

        val stored = webViewCookieService.loadList(url).orEmpty()
        var result = mutableListOf<Cookie>()

        url.toHttpUrlOrNull()?.let { httpUrl ->
            stored.forEach { line ->
                cookieCodec.findCookie(httpUrl, line)?.let { cookie ->
                    if (cookieCodec.isSessionCookie(cookie)) {
                        // A stored session cookie with a different value replaces loginCookie. The
                        // cookie then added to the result is the current loginCookie.
                        if (loginCookie?.value != cookie.value)
                            loginCookie = cookie           // keep the newest session cookie
                        loginCookie?.let { result.add(it) }
                    } else result.add(cookie)
                }
            }
            if (isLoginCheckUrl(httpUrl))
                result = rewriteLoginCheckCookies(httpUrl, result)
        }
        return result
    }

    override fun clearSessionCookies() {
        // When the ad id is blank, nothing is saved.
        buildUidCookie()?.let { webViewCookieService.saveList(baseUri.toString(), listOf(it)) }
    }

    override fun clearAllCookies() {
        val keep = mutableListOf<String>()
        buildUidCookie()?.let(keep::add)
        keep += buildExpiresCookie()
        webViewCookieService.saveList(baseUri.toString(), keep)
    }

    override fun setCookiesForUri(uri: Uri, dlSiteId: String) {

        // The Calendar's zone does not change the instant it holds, so the formatter's GMT zone
        // decides the digits of the stamp.
        val nowJst = Calendar.getInstance(TimeZone.getTimeZone("JST"))
        val stamp  = SimpleDateFormat("yyyyMMdd_HHmm", Locale.UK).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(nowJst.time)
        val rmStore = "ald:$stamp|atrv:$dlSiteId"

        // The rmStore cookie expires two years from now.
        nowJst.add(Calendar.YEAR, 2)
        val expires = expiresDateFormat.format(nowJst.time)

        webViewCookieService.saveList(
            uri.toString(),
            listOf(
                cookieCodec.create4Web("rmStore=$rmStore",
                    domain   = ".market.example",
                    expires  = expires,
                    path     = "/",
                    sameSite = "Lax"
                )
            )
        )
    }

    /* ---------- internal helpers ------------------------------------ */

    private fun persistLoginCookie() {
        // The helper cookies are written first, and the session cookie line is saved after them.
        writeAllCookies()
        loginCookie?.let { webViewCookieService.saveList(baseUri.toString(),
            listOf(cookieCodec.toSetCookieHeader(it))) }
    }

    private fun writeAllCookies() {
        val headers = mutableListOf<String>()
        buildUidCookie()?.let(headers::add)

        // Base64.NO_WRAP keeps the token free of a trailing line break.
        headers += cookieCodec.create4Web("reqCode=${buildAuthToken(encodeForReqCode = true)}")

        headers += cookieCodec.create4Web("path=/")

        headers += buildExpiresCookie()

        headers += cookieCodec.create4Web("domain=${baseUri.host}")

        webViewCookieService.saveList(baseUri.toString(), headers)
        ensureReqCode(baseUri.toString())
    }

    private fun ensureReqCode(url: String) {
        val current = webViewCookieService.loadList(url) ?: return
        // Adds a reqCode line only when no stored line for the URL already contains one.
        if (current.none { it.contains("reqCode=") }) {
            val add = cookieCodec.create4Web("reqCode=${buildAuthToken(encodeForReqCode = true)}")
            webViewCookieService.saveList(baseUri.toString(), listOf(add))
        }
    }

    /* tiny factories */
    private fun buildUidCookie(): String? = preferenceService.getAdId()
        .takeIf { it.isNotBlank() }
        ?.let {
            cookieCodec.create4Web("c_uid=$it")
        }

    private fun buildExpiresCookie(): String =
        cookieCodec.create4Web("expires=${formatExpiry()}")

    /**
     * Moves the year one ahead, so the expiry is one year from now, printed in GMT.
     */
    private fun formatExpiry(): String =
        Calendar.getInstance().run {
            set(Calendar.YEAR, get(Calendar.YEAR) + 1)
            timeZone = TimeZone.getTimeZone("GMT")
            expiresDateFormat.format(time)
        }

    private fun buildAuthToken(encodeForReqCode: Boolean = false): String {
        val base64Type = if (encodeForReqCode) Base64.NO_WRAP else Base64.DEFAULT
        // The token is Base64 of "Android:" followed by the stored uuid. With Base64.DEFAULT, line
        // breaks would end up in the cookie value.
        return Base64.encodeToString(
            "Android:${preferenceService.getUuid()}".toByteArray(Charsets.UTF_8),
            base64Type
        )
    }

    private fun isLoginCheckUrl(url: HttpUrl): Boolean =
        url.encodedPath.contains("v1/user/loginCheck")

    /* re-issues the login cookies with the domain used for the login check */
    private fun rewriteLoginCheckCookies(url: HttpUrl, list: MutableList<Cookie>): MutableList<Cookie> {
        // Matching cookies are taken out and reissued at the end of the list. Each one needs a
        // CookieDomainForLoginCheck entry whose getName equals its name, or first() throws.
        val special = list.filter(::isLoginCheckCookie)
        list.removeAll(special)
        special.forEach { c ->
            val domainInfo = CookieDomainForLoginCheck.values()
                .filter { it.getName() == c.name }
                .first()

            var hostName = preferenceService.getDevHeaderEnv()
            // getDevHeaderEnv picks which domain getDomain returns, and "04" is used when it is
            // null.
            if (hostName == null) hostName = "04"

            val raw = "${c.name}=${c.value}; domain=${domainInfo.getDomain(hostName)}; path=${c.path};"

            // If the rebuilt line does not parse for url, that cookie is left out of the result.
            Cookie.parse(url, raw)?.let(list::add)
        }
        return list
    }

    /**
     * These six names are the only cookies that rewriteLoginCheckCookies reissues.
     */
    private fun isLoginCheckCookie(c: Cookie): Boolean = when (c.name) {
        "acnt_uid",
        "UU_KEY",
        "acnt_lt",
        "ACST",
        "aupaymarket-sid",
        "JSESSIONID" -> true
        else -> false
    }
}
