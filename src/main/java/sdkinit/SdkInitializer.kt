package sdkinit

import android.content.Context
import checksdk.CheckSdk

/**
 * Prepares the live SDK before the app starts it: the SDK's context is set first, so anything the
 * app initializes next may already use it.
 */
object SdkInitializer {
    fun initialize(context: Context) {
        CheckSdk.start(context)
    }
}
