package live

import jp.lorbeza.app.live.LiveSDKError

/**
 * The app's side of the nickname delegate's events.
 */
interface LiveCallbacks {
    fun onChecking()
    fun onProgress(i: Int)
    fun onNameChecked(name: String)
    fun onError(error: LiveSDKError)
}
