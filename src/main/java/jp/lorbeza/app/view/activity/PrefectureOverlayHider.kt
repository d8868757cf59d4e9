/*
 * Callback that hides the image frame and refreshes premium info with false.
 */
package jp.lorbeza.app.view.activity

import android.view.View

internal class PrefectureOverlayHider(private val activity: ItemDetailActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        binding.imageFrame.visibility = View.GONE
        activity.updatePremiumInfo(false)
    }
}
