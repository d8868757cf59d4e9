/*
 * Logs a movie-play event for the item on the detail screen. Its data comes from the binding's
 * view model and the user service.
 */
package jp.lorbeza.app.view.activity

import app.databinding.ItemDetailBaseBinding
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.customview.itemdetail.ItemDetailListener
import jp.lorbeza.app.viewmodel.ItemDetailViewModel

internal class ExhibitLogListener(
    private val binding: ItemDetailBaseBinding,
    private val activity: ItemDetailActivity
) : ItemDetailListener {
    override fun onItemDetailAction() {
        val viewModel: ItemDetailViewModel? = binding.viewModel
        // Nothing is logged while the binding has no view model or while its item detail data is
        // still null.
        if (viewModel != null) {
            val itemDetailData: ItemDetailData? = viewModel.itemDetailData
            if (itemDetailData != null) {
                // The user id is sent as null when there is no user info.
                EventTracker.ActionEventLogger.logItemMoviePlay(
                        activity.userService.userState.userInfo?.seqUserId?.toString(),
                        itemDetailData.storeExhibiterId,
                        itemDetailData.seqExhibitId)
            }
        }
    }
}
