package analytics

import android.content.Context
import jp.lorbeza.usecase.data.SiftConfig
import siftscience.android.Sift

class SiftTracker(private val siftConfig: SiftConfig) : SdkController {
    override fun sendEvent(userID: String) {
        Sift.setUserId(userID)
    }

    override fun initialize(context: Context) {
        Sift.resume(context)
    }

    override fun start() {
        Sift.pause()
    }

    override fun stop() {
        Sift.unsetUserId()
    }

    /**
     * Opens Sift with the account and beacon key from siftConfig and starts collecting at once;
     * location collection is turned off.
     */
    override fun attachContext(context: Context) {
        Sift.open(context, Sift.Config.Builder()
                .withAccountId(siftConfig.accountId)
                .withBeaconKey(siftConfig.javascriptSnippetKey)
                .withDisallowLocationCollection(true)
                .build()
        )
        Sift.collect()
    }

    override fun clear() {
        Sift.close()
    }
}
