/*
 * Wraps three platform identifier lookups as RxJava Singles: the Firebase installation ID, the
 * advertising ID and the limit-ad-tracking flag. Each result or error is emitted from a newly
 * started thread, not the subscriber's thread, so callers choose their own observeOn scheduler.
 */
package analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.Single

class AdvertisingIdProvider(private val context: Context) : AppSettingsStore {
    override fun getFirebaseInstallationId(): Single<String> = Single.create<String> { emitter ->
        FirebaseInstallations.getInstance().id.addOnCompleteListener {
            Thread {
                // A successful task with a null result fails with IllegalArgumentException, while
                // a failed task passes on its own exception, or IllegalStateException when it has
                // none.
                if (it.isSuccessful) {
                    it.result?.let { id ->
                        emitter.onSuccess(id)
                    } ?: run {
                        emitter.onError(IllegalArgumentException("cannot get firebaseId"))
                    }
                } else {
                    emitter.onError(it.exception ?: IllegalStateException("cannot get firebaseId"))
                }
            }.start()
        }
    }

    override fun getAdvertisingId(): Single<String> = Single.create<String> { emitter ->
        try {
            // getAdvertisingIdInfo blocks, so it runs off the subscribing thread.
            Thread {
                (AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: run {
                    emitter.onError(IllegalArgumentException("cannot get advertisingId"))
                    // Returning here keeps onSuccess from also firing after the null-ID error.
                    return@Thread
                }).let {
                    emitter.onSuccess(it)
                }
            }.start()
        } catch (e: Exception) {
            Thread {
                emitter.onError(e)
            }.start()
        }
    }

    override fun isLimitAdTrackingEnabled(): Single<Boolean> = Single.create<Boolean> { emitter ->
        Thread {
            // Without Google Play services the lookup throws; the failure is emitted.
            runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.onFailure { emitter.onError(it) }.getOrNull()?.let {
                // getOrNull yields null after a failure, so only a successful lookup reaches
                // onSuccess.
                emitter.onSuccess(it.isLimitAdTrackingEnabled)
            }
        }.start()
    }
}
