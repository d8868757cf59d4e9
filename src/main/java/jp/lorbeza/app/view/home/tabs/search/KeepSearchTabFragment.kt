/*
 * Shows the user's saved searches as a list. The injected KeepSearchTabViewModel loads the data
 * and owns the adapter, and this fragment only handles the adapter's callbacks by opening screens
 * or confirm dialogs and passing the result back to the view model. Injection in onCreate and
 * binding inflation in onCreateView must both happen before onViewCreated and onResume, because
 * those use viewModel and binding.
 */
package jp.lorbeza.app.view.home.tabs.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.links.AppLinks.PremiumUrls
import app.databinding.KeepSearchTabBinding
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker.ActionEventLogger
import jp.lorbeza.app.util.EventTracker.ScreenEventLogger
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.dialog.ConfirmDialogFragment
import jp.lorbeza.app.view.home.tabs.HomeTabGaListener
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.data.ListItem

class KeepSearchTabFragment: Fragment(), HomeTabGaListener {
    /**
     * eventInfo is ignored. Each call logs the same two screen events and sets the page name to a
     * fixed value.
     */
    override fun onGaEvent(eventInfo: GaEventInfo?) {
        ScreenEventLogger.logSavedSearchView()
        ScreenEventLogger.logSavedSearchTabView(KeepSearchTabFragment::class.simpleName)
        AnalyticsTracker.setPageName("home_saved_search")
    }

    @Inject
    lateinit var viewModel: KeepSearchTabViewModel
    private lateinit var binding: KeepSearchTabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = DataBindingUtil.inflate(inflater, R.layout.keep_search_tab, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The view model is disposed before the superclass tears the fragment down.
        viewModel.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Saved items are reloaded on every resume, so returning from the detail or search screens
        // shows the current list. requestLayout then forces a new measure pass.
        viewModel.loadKeepItems()
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The anonymous KeepSearchAdapter subclass turns each row action into navigation or a
        // view-model call.
        viewModel.attachAdapter(binding.recyclerView, object: KeepSearchAdapter() {
            override fun onConditionSelected(listItem: ListItem, label: String, relativePosition: Int) {
                // Taps that arrive while the fragment has no context are dropped without logging
                // or navigation.
                context?.let {
                    ActionEventLogger.logItemTap(label, relativePosition, itemId = listItem.seqExhibitId)
                    val activity = ItemDetailWebViewActivity
                    activity.startWithExhibitId(it, listItem.seqExhibitId,
                            ItemDetailWebViewActivity.FromActivity.KEEP_SEARCH)
                    // ふるさと納税情報のある商品の場合
                    if (listItem.furusatoInfo != null) {
                        // An item with furusatoInfo logs one more saved-search view event after
                        // the detail screen is started.
                        ScreenEventLogger.logSavedSearchView()
                    }
                }
            }

            override fun onKeepItemClick(keepItem: KeepItem, position: Int) {
                context?.let {
                    // The false flag asks about a single item. Nothing is deleted unless the user
                    // confirms, and the item and its position are both passed to deleteItem.
                    ConfirmDialogFragment.newFlagInstance(it, false).showWithCallback(parentFragmentManager) { confirmed ->
                        if (confirmed) viewModel.deleteItem(keepItem, position)
                    }
                }
            }

            override fun onReload() {
                context?.let {
                    // The true flag asks about clearing everything, and deleteAll runs only on
                    // confirmation.
                    ConfirmDialogFragment.newFlagInstance(it, true).showWithCallback(parentFragmentManager) { confirmed ->
                        if (confirmed) viewModel.deleteAll()
                    }
                }
            }

            override fun onKeepItemStateChanged(keepItem: KeepItem, position: Int) {
                // Only the changed item is reloaded, at its position.
                viewModel.loadItem(keepItem, position)
            }

            override fun onSeeMore(keepItem: KeepItem) {
                context?.let {
                    // The saved search's stored conditions are rebuilt into SearchConditions, and
                    // the result screen is opened with them.
                    SearchItemResultActivity.launchWithConditions(it, SearchConditions.create(keepItem.keepSearchItem))
                }
            }

        })
    }

}
