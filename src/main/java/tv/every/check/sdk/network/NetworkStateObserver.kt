/*
 * Watches the default network and reports whether it is available through onChanged. register()
 * builds a new ConnectivityManager.NetworkCallback whose onAvailable passes true and whose onLost
 * passes false, then registers it as the default-network callback. Calling register() again first
 * removes the previous callback, so only the newest one stays registered.
 */
package tv.every.check.sdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class NetworkStateObserver(
    private val context: Context,
    private val onChanged: (available: Boolean) -> Unit,
) {
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private val connectivityManager by lazy {
        context.getSystemService(
            Context.CONNECTIVITY_SERVICE,
        ) as ConnectivityManager
    }

    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onChanged(true)
            }

            override fun onLost(network: Network) {
                onChanged(false)
            }
        }
    }

    fun register() {
        unregister()
        networkCallback = createNetworkCallback()
        connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
    }

    /**
     * Any failure is caught and ignored, including the first register() call, when no callback
     * exists yet.
     */
    fun unregister() {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
        } catch (_: Exception) {
        }
    }
}
