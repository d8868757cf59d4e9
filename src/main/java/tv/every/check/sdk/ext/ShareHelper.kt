package tv.every.check.sdk.ext

import android.content.Context
import android.content.Intent

/**
 * Opens the system share sheet for a live's text and link.
 */
object ShareHelper {
    fun share(context: Context, text: String, url: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "$text\n$url")
        }
        context.startActivity(Intent.createChooser(send, null))
    }
}
