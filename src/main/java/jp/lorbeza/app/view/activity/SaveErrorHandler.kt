/*
 * Error callback for a failed save that ignores the throwable's details and shows one fixed
 * snackbar on the given activity.
 */
package jp.lorbeza.app.view.activity

import jp.lorbeza.app.R
import jp.lorbeza.app.util.ViewHelper

class SaveErrorHandler(private val activity: SearchItemResultActivity) : (Throwable) -> Unit {

    private fun onSaveError(e: Throwable) {
        ViewHelper.showSnackbarById(activity, R.string.snack_bar_save_keep_search_failed)
    }

    override fun invoke(e: Throwable) = onSaveError(e)
}
