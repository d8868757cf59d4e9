/*
 * Shows the home screen's shopping-history tab. It inflates a layout with a progress bar and a
 * content frame, then puts a ShoppingHistoryComposeView in that frame. The view's click callbacks
 * become analytics logs plus navigation to URLs, web views or item detail screens. Data comes from
 * a ShoppingHistoryViewModel shared at activity scope: restart() subscribes to AdvertisingIdSource
 * events and calls search(), and observeViewModel() switches between the progress bar and the
 * content as LiveData events arrive. Injection in onCreateView must run before onViewCreated first
 * reads the lazy view model, because that view model needs viewModelFactory.
 */
package jp.lorbeza.app.view.home.tabs.shoppinghistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.stripUrlQuery
import app.databinding.LoadingBinding
import event.AdvertisingIdSource
import app.event2.EventBus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.home.tabs.HomeTabGaListener
import jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory.ShoppingHistoryComposeView
import jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory.ShoppingHistoryMenuItem
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.viewmodel.ShoppingHistoryViewModel
import app.links.ServerConfig
import app.links.AppLinks

class ShoppingHistoryTabFragment : Fragment(), HomeTabGaListener {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    private lateinit var binding: LoadingBinding
    /**
     * Holds the compose view only between onViewCreated and onDestroyView, so the event callback
     * can scroll it while a view exists.
     */
    private var composeView: ShoppingHistoryComposeView? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so the same instance and its loaded history are shared across
     * that activity; it is created on first access with the injected factory.
     */
    private val viewModel: ShoppingHistoryViewModel by activityViewModels { viewModelFactory }

    /**
     * Outlives the view: it is cleared in restart and onDestroy, not in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    private fun subscribeToEvents() {
        // Each AdvertisingIdSource event scrolls the list to the top and calls restart. restart
        // disposes this subscription and adds a fresh one before searching again, so only one
        // subscription is active at a time.
        disposables.add(EventBus.observe(AdvertisingIdSource::class.java).subscribe {
            redrawComposeView()
            restart()
        })
    }

    /**
     * The old subscription is disposed before the new one is added, then search() reloads the
     * history.
     */
    private fun resubscribe() {
        disposables.clear()
        subscribeToEvents()
        viewModel.search()
    }

    /**
     * Runs once for the first load from onViewCreated and again on every AdvertisingIdSource
     * event.
     */
    private fun restart() {
        disposables.clear()
        resubscribe()
    }

    private fun redrawComposeView() {
        // Does nothing after onDestroyView, when composeView is null.
        composeView?.scrollToTop()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so these observers are removed with the view and added again
        // on the next onViewCreated. A value of 1 shows only the progress bar; any other value,
        // for example 0, hides it and shows the content frame.
        viewModel.pageEvent.observe(viewLifecycleOwner, Observer {
            if (it == 1) {
                binding.progressBar.visibility = View.VISIBLE
                binding.contentFrame.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.GONE
                binding.contentFrame.visibility = View.VISIBLE
            }
        })
        viewModel.completionEvent.observe(viewLifecycleOwner, Observer {
            binding.contentFrame.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        })
        // Only reveals the content; the progress bar keeps whatever state pageEvent or
        // completionEvent left it in.
        viewModel.successEvent.observe(viewLifecycleOwner, Observer {
            binding.contentFrame.visibility = View.VISIBLE
        })
        // errors are ignored on this tab
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { })
    }

    /**
     * Logs the screen view twice, once with the given info and once with this class's simple name,
     * then sets the analytics page name; a null gaEventInfo is passed on as is.
     */
    override fun onGaEvent(gaEventInfo: GaEventInfo?) {
        EventTracker.ScreenEventLogger.logShoppingHistoryView(gaEventInfo)
        EventTracker.ScreenEventLogger.logShoppingHistoryTabView(ShoppingHistoryTabFragment::class.simpleName)
        AnalyticsTracker.setPageName("home_shopping_history")
    }

    /**
     * Injection happens here, before onViewCreated first touches the view model through its
     * factory.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as LorbezaApplication).component.inject(this)
        // shopping history tab layout
        binding = DataBindingUtil.inflate(inflater, 2131558535, container, false)
        return binding.root
    }

    /**
     * Because disposal waits for onDestroy, the AdvertisingIdSource subscription stays alive while
     * the view is destroyed and rebuilt.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view so a later event cannot scroll it.
        composeView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentFrame = binding.contentFrame
        composeView = ShoppingHistoryComposeView(
            context = requireContext(),
            shoppingHistoryViewModel = viewModel,
            onMenuItemClick = { menuItem ->
                when (menuItem) {
                    is ShoppingHistoryMenuItem.TransactionDetail -> {
                        // For menu items carrying a url, the tap is logged even when the url is
                        // null, but nothing opens then.
                        EventTracker.ActionEventLogger.logPurchaseDetailTap()
                        menuItem.url?.let { DeepLinkHandler.openUrl(requireContext(), it) }
                    }
                    is ShoppingHistoryMenuItem.ShopEvaluation -> {
                        EventTracker.ActionEventLogger.logStoreReviewTap()
                        menuItem.url?.let { DeepLinkHandler.openUrl(requireContext(), it) }
                    }
                    is ShoppingHistoryMenuItem.SendMail -> {
                        EventTracker.ActionEventLogger.logStoreMailTap()
                        menuItem.url?.let { DeepLinkHandler.openUrl(requireContext(), it) }
                    }
                    is ShoppingHistoryMenuItem.Compensation -> {
                        // Ignores any url on the item and always opens the base URL plus
                        // COMPENSATION_PATH, i.e. base + "/user_guide/compensation", logging the
                        // exhibiter id.
                        EventTracker.ActionEventLogger.logCompensationBtnTap(menuItem.exhibiterId)
                        val url = ServerConfig.getBaseUrl() + COMPENSATION_PATH
                        DeepLinkHandler.openUrl(requireContext(), url)
                    }
                    is ShoppingHistoryMenuItem.BestShopAward -> {
                        EventTracker.ActionEventLogger.logAwardTap()
                        menuItem.url?.let { DeepLinkHandler.openUrl(requireContext(), it) }
                    }
                }
            },
            onZeroMatchClick = { contentFrame.context?.let { HomeActivity.startWithTabPosition(it, HomeActivity.TabPosition.HOME) } },
            onDigitalHistoryLinkClicked = {
                contentFrame.context?.let {
                    // The tap is logged below even when the context is null and no page opens.
                    DeepLinkHandler.openUrl(it, ServerConfig.getHelpUrl())
                }
                EventTracker.ActionEventLogger.logDigitalCodeTap()
            },
            onTaxPaymentHistoryLinkClicked = {
                activity?.let {
                    // Logs the mypage URL with its query stripped but opens the full URL, query
                    // included, in an in-app web view; nothing happens when the fragment has no
                    // activity.
                    EventTracker.ActionEventLogger.logAppExTap(
                        fbRefferUrl = VIEW_SHOPPING_HISTORY,
                        adobeRefferUrl = ANALYTICS_MYPAGE_EVENT_ITEM_ID,
                        exUrl = AppLinks.PremiumUrls.INSTANCE.mypageUrl.stripUrlQuery()
                    )
                    EventTracker.ActionEventLogger.logFurusatoHistoryTap()
                    WebViewActivity.startWebView(it, AppLinks.PremiumUrls.INSTANCE.mypageUrl)
                }
            },
            onOrderCancelClick = { url: String ->
                EventTracker.ActionEventLogger.logCancelHistoryTap()
                contentFrame.context?.let { DeepLinkHandler.openUrl(it, url) }
            },
            onDeliveryClick = { url: String ->
                EventTracker.ActionEventLogger.logDeliveryHistoryTap()
                contentFrame.context?.let { DeepLinkHandler.openUrl(it, url) }
            },
            onShopNameClick = { exhibiterId: Long ->
                EventTracker.ActionEventLogger.logStoreNameTap()
                contentFrame.context?.let {
                    // Builds base + EX_BASE_PATH + id, so exhibiterId 42 gives base + "/user/42".
                    DeepLinkHandler.openUrl(
                        context = it,
                        url = ServerConfig.getBaseUrl() + EX_BASE_PATH + exhibiterId
                    )
                }
            },
            onItemClick = { exhibitId: Long ->
                contentFrame.context?.let {
                    // Item and reorder clicks open the same detail screen with SHOPPING_HISTORY as
                    // the source; only reorder logs a tap, and only when a context exists.
                    ItemDetailWebViewActivity.startWithExhibitId(
                        it,
                        exhibitId,
                        ItemDetailWebViewActivity.FromActivity.SHOPPING_HISTORY
                    )
                }
            },
            onReviewClick = { reviewUrl: String ->
                EventTracker.ActionEventLogger.logItemReviewTap()
                contentFrame.context?.let { DeepLinkHandler.openUrl(it, reviewUrl) }
            },
            onReorderClick = { exhibitId: Long ->
                contentFrame.context?.let {
                    EventTracker.ActionEventLogger.logRepurchaseBtnTap()
                    ItemDetailWebViewActivity.startWithExhibitId(
                        it,
                        exhibitId,
                        ItemDetailWebViewActivity.FromActivity.SHOPPING_HISTORY
                    )
                }
            }
        ).also {
            // Added to the content frame, which becomes visible only through the view-model events
            // handled in observeViewModel.
            contentFrame.addView(it)
        }
        // Starts the first load. Observers are registered after it, yet LiveData still delivers
        // its latest value to them.
        restart()
        binding.root.requestLayout()
        observeViewModel()
    }

    /**
     * Instance properties set at construction, so they are ready before any lifecycle callback or
     * click handler uses them.
     */
    private val VIEW_SHOPPING_HISTORY = "view_shopping_history"
    private val ANALYTICS_MYPAGE_EVENT_ITEM_ID = "app:mblmyp02"
    private val COMPENSATION_PATH = "/user_guide/compensation"
    private val EX_BASE_PATH = "/user/"
}
