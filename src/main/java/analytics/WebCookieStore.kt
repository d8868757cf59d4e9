/*
 * Saves and reads cookie strings for a URL through the WebView CookieManager, and turns cookie
 * acceptance on at each access.
 */
package analytics

import android.content.Context
import android.webkit.CookieManager

class WebCookieStore(private val context: Context) : StringListStore {
    private fun getCookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance().apply { setAcceptCookie(true) }
        } catch (e: Exception) {
            // A null manager makes saveList do nothing and makes loadList return null.
            null
        }
    }

    private fun touch(url: String) {
    }

    override fun saveList(url: String, cookies: List<String>) {
        touch(url)
        getCookieManager()?.let {
            cookies.forEach { n ->
                it.setCookie(url, n)
            }

            // flush writes the cookies set above to persistent storage instead of waiting for the
            // manager's own sync.
            it.flush()
        }
        touch(url)
    }

    override fun loadList(url: String): List<String>? {
        return getCookieManager()?.getCookie(url)?.let { cookie ->
            cookie.split("[;]".toRegex())?.let {
                val rtn = it.fold(mutableListOf<String>()) { acc, s ->
                    acc.apply { add(s.trim()) }
                }
                if (rtn.isNotEmpty()) {
                    rtn
                } else {
                    null
                }
            }
        }
    }
}
