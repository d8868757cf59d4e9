/*
 * Callback given a count: at 50 or more it shows the cannot-keep-search snackbar; below that it
 * opens a name dialog prefilled from the current search conditions and, once the user confirms a
 * title, hands it to activity.saveKeepSearch.
 */
package jp.lorbeza.app.view.activity

import app.databinding.SearchItemResultBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.search.InputDialogFragment

class OnCountChecked(
    private val activity: SearchItemResultActivity,
    private val binding: SearchItemResultBinding
) : (Int) -> Unit {

    fun onCountChecked(count: Int) {
        // Boundary check: a count of 49 opens the dialog, while 50 shows the snackbar.
        if (count >= 50) {
            ViewHelper.showSnackbarById(activity, R.string.snack_bar_cannot_keep_search)
        } else {
            // If viewModel or its searchConditions is null, neither a dialog nor a snackbar
            // appears.
            binding.viewModel?.searchConditions?.let { searchConditions ->
                val fm = activity.supportFragmentManager
                val resources = activity.resources
                val defaultName = searchConditions.createKeepSearchName(resources)
                val isWouldCampaignActive = binding.viewModel?.isCampaignActive()
                InputDialogFragment
                    .newInstance(defaultName, isWouldCampaignActive)
                    .showWithCallback(fm, "edit_keep_search_name") { title ->
                        activity.saveKeepSearch(title)
                    }
            }
        }
    }

    override fun invoke(count: Int) = onCountChecked(count)
}
