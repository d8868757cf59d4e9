/*
 * Forwards user-ID and lifecycle calls to the Sift SDK. open must come first: it configures the
 * SDK with the account ID and beacon key from SiftConfig and starts collection.
 */
package analytics

import android.content.Context
import jp.lorbeza.usecase.data.SiftConfig
import siftscience.android.Sift

class SiftTracker(private val siftConfig: SiftConfig) : SdkController {
    override fun setUserId(userId: String) {
        Sift.setUserId(userId)
    }

    override fun resume(context: Context) {
        Sift.resume(context)
    }

    override fun pause() {
        Sift.pause()
    }

    override fun unsetUserId() {
        Sift.unsetUserId()
    }

    override fun open(context: Context) {
        // Location collection is turned off for every session opened here.
        Sift.open(context, Sift.Config.Builder()
                .withAccountId(siftConfig.accountId)
                .withBeaconKey(siftConfig.javascriptSnippetKey)
                .withDisallowLocationCollection(true)
                .build()
        )
        Sift.collect()
    }

    override fun close() {
        Sift.close()
    }
}
