/*
 * Reports the active network's transport as a NetworkType through an RxJava Single.
 * fetchNetworkType reads the capabilities from ConnectivityManager at once, and emitNetworkType
 * maps them when the Single is subscribed. Because the capabilities are captured at call time, a
 * later subscriber sees the network as it was when fetchNetworkType ran.
 */
package jp.lorbeza.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import io.reactivex.Single
import io.reactivex.SingleEmitter

class TelephoneServiceImpl (private val context: Context) : NetworkTypeSource {
    enum class NetworkType(val type: String) {
        WIFI("Wi-Fi"),
        MOBILE("mobile"),
        OTHER("")
    }

    /**
     * Every subscription to the returned Single reuses the same captured capabilities and does not
     * query again.
     */
    override fun fetchNetworkType(): Single<NetworkType> {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return Single.create { emitter: SingleEmitter<NetworkType> ->
            emitNetworkType(networkCapabilities, emitter)
        }
    }

    /**
     * Wi-Fi is tested first, so a network with both transports yields WIFI; null capabilities or
     * other transports yield OTHER, and exceptions go to onError.
     */
    private fun emitNetworkType(networkCapabilities: NetworkCapabilities?, emitter: SingleEmitter<NetworkType>) {
        try {
            if (null != networkCapabilities) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    emitter.onSuccess(NetworkType.WIFI)
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    emitter.onSuccess(NetworkType.MOBILE)
                else
                    emitter.onSuccess(NetworkType.OTHER)
            } else {
                emitter.onSuccess(NetworkType.OTHER)
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }

    }
}
