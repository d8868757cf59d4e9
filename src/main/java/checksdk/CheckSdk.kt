package checksdk

import android.content.Context

/**
 * Entry point of the live SDK: holds the application context its views and labels read strings from.
 */
object CheckSdk {

    lateinit var context: Context
        private set

    fun start(context: Context) {
        this.context = context.applicationContext
    }
}
