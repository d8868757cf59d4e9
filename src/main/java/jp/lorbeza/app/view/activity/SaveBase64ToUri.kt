/*
 * Decodes a Base64 payload and writes the bytes to a content URI through the activity's
 * ContentResolver, then shows a success toast. Any exception from decoding or writing is caught,
 * printed and reported with a failure toast.
 */
package jp.lorbeza.app.view.activity

import android.net.Uri
import android.util.Base64
import android.widget.Toast
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveBase64ToUri(activity: WebViewActivity, base64String: String, uri: Uri) {
    try {
        // A data-URL prefix is stripped, so "data:image/png;base64,AAAA" becomes "AAAA"; without
        // the marker the whole string is decoded.
        val base64EncodedData = base64String.substringAfter("base64,", base64String)
        val decodedData = Base64.decode(base64EncodedData, Base64.DEFAULT)
        val output: OutputStream? = activity.contentResolver.openOutputStream(uri)
        output?.use {
            it.write(decodedData)
            it.flush()
        }
        // Toasts must be shown on the main thread, while the caller may run this on a background
        // dispatcher.
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, "保存しました", Toast.LENGTH_SHORT).show()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, "保存に失敗しました", Toast.LENGTH_SHORT).show()
        }
    }
}
