/*
 * Shows a long toast with the program-fetch failure string on any error, but only while the
 * fragment still has a context.
 */
package jp.lorbeza.app.view.home.tabs.main

import app.common.showLongToast
import jp.lorbeza.app.R

internal class ClickLiveTvError(
    private val fragment: MainTabFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.context?.let { it.showLongToast(R.string.err_failed_to_get_program) }
    }
}
