/*
 * Runs a sign-in round trip against a local StandInServer. Requests go through an OkHttp client
 * whose cookie jar is a SessionCookieJar over SessionCookieUseCase, and the test then reads that
 * use case to see which cookies were kept. Login must answer 302, leave an acnt_lt cookie, and
 * make loginCheck report true. After Logout, no non-empty acnt_lt may remain and loginCheck must
 * report false.
 */
package jp.lorbeza.usecase

import jp.lorbeza.app.HostRunner
import analytics.PreferenceStore
import analytics.WebCookieStore
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.network.SessionCookieJar
import config.BuildTypeConfig
import java.lang.reflect.Proxy
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import standin.StandInServer

/** Sign-in on the stand-in's login page leaves the session cookies in the app's cookie store; logout clears them. */
@RunWith(HostRunner::class)
class SignInCookieTest {
    private val server = StandInServer.start()

    /**
     * Clearing lorbeza.server keeps this test's origin from leaking into later tests in the same
     * JVM.
     */
    @After
    fun tearDown() {
        System.clearProperty("lorbeza.server")
        server.stop()
    }

    @Test
    fun signInKeepsTheSessionCookiesAndLogoutClearsThem() {
        System.setProperty("lorbeza.server", server.origin())
        // only the advertising id, the uuid and the dev header env are read by the cookie store
        val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, m, _ ->
            if (m.name == "getAdId" || m.name == "getUuid") "ja" else null
        } as PreferenceStore
        val cookies = SessionCookieUseCase(Uri.parse(BuildTypeConfig.baseUrl()), prefs, WebCookieStore(ApplicationProvider.getApplicationContext()))
        // Redirects are off so the login's 302 reaches the assertion itself instead of being
        // followed.
        val client = OkHttpClient.Builder().cookieJar(SessionCookieJar(cookies)).followRedirects(false).build()
        fun get(path: String) = client.newCall(Request.Builder().url(server.origin() + path).build()).execute().use { it.body!!.string() }

        val login = FormBody.Builder().add("login_id", "shopper").add("password", "secret").build()
        client.newCall(Request.Builder().url(server.origin() + "/bep/m/AppLogin").post(login).build()).execute().use {
            assertEquals(302, it.code)
        }
        assertTrue(cookies.getCookies(server.origin()).any { it.name == "acnt_lt" })
        assertTrue(get("/api/v1.0/user/loginCheck").contains("\"is_login\":true"))

        get("/bep/m/Logout")
        // Passes whether Logout deletes acnt_lt or leaves it with an empty value.
        assertFalse(cookies.getCookies(server.origin()).any { it.name == "acnt_lt" && it.value.isNotEmpty() })
        assertTrue(get("/api/v1.0/user/loginCheck").contains("\"is_login\":false"))
    }
}
