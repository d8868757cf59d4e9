package app.network

import jp.lorbeza.usecase.CookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * OkHttp's cookie jar over the app's CookieStore, which shares its cookies with the WebViews.
 */
class SessionCookieJar(private val cookieStore: CookieStore) : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> = cookieStore.getCookies(url.toString())

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.setCookies(url.toString(), cookies)
    }
}
