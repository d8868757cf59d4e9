/*
 * AppSupport holds startup helpers for the application. initServices hands the preference and user
 * stores to SessionManager. The logger, config lookup, SSL trust check, trust manager factory and
 * session reset have no body and return null, false or nothing. cancelHttpAuth cancels a handler
 * only when one is given.
 */
package jp.lorbeza.app

import analytics.PreferenceStore
import analytics.UserStateStore
import android.content.res.AssetManager
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import jp.lorbeza.app.util.SessionManager

/**
 * App-wide helpers called from LorbezaApplication during startup.
 */
object AppSupport {

    /** Logging is disabled; all calls are no-ops */
    object AppLogger {
        fun debug(tag: String, message: String) {/* no-op */}
        fun info(tag: String, message: String) {/* no-op */}
        fun error(tag: String, msg: String, throwable: Throwable) {/* no-op */}
    }

    fun initServices(
            preferenceService: PreferenceStore,
            userService: UserStateStore
    ) {
        SessionManager.initialize(
                preferenceService,
                userService
        )
    }

    /**
     * Returns null for every key, so callers always get no configured value.
     */
    fun getConfigValue(key: String?): String? = null

    /**
     * Returns false for every trust manager array and error, including a null error.
     */
    fun isSslErrorTrusted(trustManagers: Array<TrustManager>, error: SslError?): Boolean {
        return false
    }

    fun createTrustManagerFactory(assets: AssetManager?): TrustManagerFactory? = null

    /** Cancels the host authorization request */
    fun cancelHttpAuth(handler: HttpAuthHandler?, host: String?) {
        handler?.cancel()
    }

    fun onSessionReset() {
    }

}
