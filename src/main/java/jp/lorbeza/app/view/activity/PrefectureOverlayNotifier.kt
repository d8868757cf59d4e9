package jp.lorbeza.app.view.activity

import android.view.View
import app.common.showLongToast
import jp.lorbeza.app.R

/**
 * Callback that hides the image frame, refreshes premium info with true, and then shows a long
 * toast asking the user to set a favorite prefecture.
 */
internal class PrefectureOverlayNotifier(private val activity: ItemDetailActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        binding.imageFrame.visibility = View.GONE
        activity.updatePremiumInfo(true)
        showLongToast(
                activity,
                R.string.toast_set_your_favorite_prefecture
        )
    }
}
