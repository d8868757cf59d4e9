/*
 * Sends the device's push token to the backend and records success as a key in SharedPreferences.
 * registerDevice decides whether to skip, to post a given token, or to fetch the Firebase
 * messaging token first; devicePost sets the marker on success and removes it on failure.
 */
package jp.lorbeza.app.usecase

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.model.DeviceRequest
import jp.lorbeza.app.util.SessionManager
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer
import api.DeviceService

class DeviceUseCase(
    private val deviceService: DeviceService,
    private val sharedPreferences: SharedPreferences,
    private val context: Context
) {
    private fun immediateSuccess(): UseCaseSingleDelegate =
        UseCaseSingleDelegate(UseCaseSingleComplete(Single.just(Unit)))

    /**
     * Only the presence of the key counts, not its stored value.
     */
    private fun isSuccessSent(): Boolean =
        sharedPreferences.contains(SUFFIX_KEY_IF_SEND_SUCCESS)

    private fun markSuccess() {
        sharedPreferences.edit().apply {
            putBoolean(SUFFIX_KEY_IF_SEND_SUCCESS, true)
            // apply writes to disk asynchronously, but the in-memory preferences already contain
            // the key.
            apply()
        }
    }

    private fun clearSuccess() {
        if (isSuccessSent()) {
            sharedPreferences.edit().apply {
                remove(SUFFIX_KEY_IF_SEND_SUCCESS)
                apply()
            }
        }
    }

    private fun tokenAndDevicePost(): Single<Unit> {
        // Wraps the Firebase token task in a Single: a failed task or a null result becomes
        // onError, and otherwise the token flows into devicePost.
        return Single.create<String> { emitter ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    if (token != null) {
                        emitter.onSuccess(token)
                    } else {
                        emitter.onError(IllegalArgumentException("cannot get token"))
                    }
                } else {
                    emitter.onError(task.exception ?: IllegalStateException("cannot get token"))
                }
            }
        }.flatMap {
            devicePost(it)
        }
    }

    private fun devicePost(token: String): Single<Unit> {
        // osKind is fixed to A; the marker is set or cleared as a side effect before subscribers
        // see the result.
        return deviceService.postDevice(DeviceRequest(deviceToken = token, osKind = "A"))
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnSuccess { markSuccess() }
            .doOnError { clearSuccess() }
    }

    fun registerDevice(token: String? = null): UseCaseSingleDelegate {
        // Logged-out users get a success that is already complete, with no request made.
        if (!SessionManager.isLoggedIn) return immediateSuccess()
        // Without a usable token, a stored marker skips the request; a new non-blank token always
        // clears the marker and is then posted.
        if (token.isNullOrBlank()) {
            if (isSuccessSent()) return immediateSuccess()
        } else {
            clearSuccess()
        }
        // A null token is fetched from Firebase before posting.
        val complete = UseCaseSingleComplete(
            single = if (token == null) tokenAndDevicePost() else devicePost(token))
        return UseCaseSingleDelegate(useCaseSingle = complete)
    }

    private companion object {
        val SUFFIX_KEY_IF_SEND_SUCCESS = "fcm_key_send_success"
    }
}
