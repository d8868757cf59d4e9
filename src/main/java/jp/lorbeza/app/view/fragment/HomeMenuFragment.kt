/*
 * Shows the home screen's menu tab: a user info header, a roulette ticket row, a premium area,
 * related services, an appended list of service rows, and static menu rows that open pages or
 * screens. Injection in onCreate must come before onCreateView, which binds the view model,
 * subscribes to its streams and only then calls load(). Each stream result updates one area of the
 * shared binding. Menu clicks reach onTabSelected by view id. Pull-to-refresh, the retry button
 * and a premium-registered event all run the same load() again, while the service rows are loaded
 * only once per fragment instance.
 */
package jp.lorbeza.app.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.loadImage
import app.databinding.HomeMenuBinding
import app.databinding.InfoRowBinding
import app.event2.EventBus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.event.PremiumRegisteredEvent
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.LicenseActivity
import jp.lorbeza.app.view.activity.UpdateNicknameActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.customview.MenuItemView
import jp.lorbeza.app.view.customview.UserInfoView
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.home.HomeTabCallback
import jp.lorbeza.app.view.home.roulette.RouletteTicketInfoView
import jp.lorbeza.app.viewmodel.HomeMenuViewModel
import jp.lorbeza.app.viewmodel.UserInfoViewModel
import jp.lorbeza.usecase.CookieStore
import jp.lorbeza.usecase.data.MenuUserInfo
import jp.lorbeza.usecase.data.PremiumRegisterFlow
import jp.lorbeza.usecase.data.PromotionTab
import jp.lorbeza.usecase.data.RouletteTicketInfo
import app.links.ServerConfig
import app.links.AppLinks
import app.services.ServiceItem
import app.services.ServiceListManager
import app.services.SynapseAnalytics

class HomeMenuFragment : Fragment(), TabIndexListener, HomeTabCallback {

    lateinit var binding: HomeMenuBinding
    @Inject lateinit var viewModel: HomeMenuViewModel
    @Inject lateinit var useCase: CookieStore

    /**
     * Holds every subscription made in observeViewModel; cleared in onDestroy so no handler
     * touches the binding after the fragment is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set to false after the first user info result, so loadSynapseApps runs once even though
     * load() can run many times.
     */
    private var firstLoad = true

    private val loginCheckUrl = ServerConfig.baseUrl() + "/api/app/v1/user/loginCheck"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    /**
     * When container is null nothing is inflated, binding stays uninitialized, and null is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        container?.let {
            binding = DataBindingUtil.inflate(inflater, R.layout.home_menu, it, false)
            binding.viewModel = viewModel
            binding.fragmentHandler = this
            binding.executePendingBindings()

            // Subscriptions are made before load() so results from this first load reach their
            // handlers even when a stream does not replay past values.
            observeViewModel()
            setupSwipeRefresh()

            viewModel.load()
            return binding.root
        }
        return null
    }

    /**
     * clear() disposes every held subscription but leaves the composite reusable.
     */
    override fun onDestroy() {
        viewModel.dispose()
        disposables.clear()
        super.onDestroy()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Logs the menu screen view and sets the page name only when the fragment becomes visible
        // while attached; a hidden menu or a null context logs nothing.
        if (menuVisible && context != null) {
            EventTracker.ScreenEventLogger.logMenuView()

            AnalyticsTracker.setPageName("menu")
        }
    }

    /**
     * Maps a clicked view id to an action: most open a URL through DeepLinkHandler, some start an
     * activity, and a few log a tap first. Ids not listed do nothing, and nothing runs without an
     * activity.
     */
    override fun onTabSelected(id: Int) {
        val context = activity ?: return
        when (id) {
            R.id.exchange -> {
                DeepLinkHandler.openUrl(context, ServerConfig.baseUrl() + "/user_guide")
            }
            R.id.retry_button -> {
                // Put the user info area back into its loading state before reloading
                binding.container.findViewById<UserInfoView>(R.id.user_info).binding.viewModel?.apply {
                    hasNoData = true
                    hasError = false
                    hasUserInfo = false
                }
                viewModel.load()
            }
            R.id.ec_logistics -> {
                EventTracker.ActionEventLogger.logMenuAosTap()
                EventTracker.ActionEventLogger.logOfficialShopMenuTap(getString(R.string.drawer_au_online))
                DeepLinkHandler.openUrl(context, "https://plus.mall.example/user/63579558/plus/index.html")
            }
            R.id.ec_brand -> {
                EventTracker.ActionEventLogger.logOfficialShopMenuTap(getString(R.string.drawer_brand))
                DeepLinkHandler.openUrl(context, ServerConfig.baseUrl() + "/brandsquare")
            }
            R.id.ec_direct -> {
                EventTracker.ActionEventLogger.logOfficialShopMenuTap(getString(R.string.drawer_direct))
                DeepLinkHandler.openUrl(context, "https://plus.mall.example/user/34136806/plus/")
            }
            R.id.ec_liquor -> {
                EventTracker.ActionEventLogger.logOfficialShopMenuTap(getString(R.string.drawer_liqour))
                DeepLinkHandler.openUrl(context, "https://plus.mall.example/user/43085033/plus/")
            }
            R.id.faq -> {
                DeepLinkHandler.openUrl(context, "https://faq.mall.example")
            }
            R.id.license -> {
                LicenseActivity.start(context)
            }
            R.id.menu_login -> {
                EventTracker.ActionEventLogger.logLoginMenuTap()
                WebViewActivity.startLogin(context)
            }
            R.id.logistics -> {
                DeepLinkHandler.openUrl(context, AppLinks.PremiumUrls.INSTANCE.logisticsUrl)
            }
            R.id.menu_item_info -> {
                DeepLinkHandler.openUrl(context, "https://faq.mall.example/policy/90010.php")
            }
            R.id.member_page -> {
                DeepLinkHandler.openUrl(context, ServerConfig.baseUrl() + "/bep/m/mblmyp01")
            }
            R.id.menu_privacy_policy -> {
                DeepLinkHandler.openUrl(context, privacyPolicyUrl())
            }
            R.id.menu_push_setting -> {
                DeepLinkHandler.openUrl(context, ServerConfig.baseUrl() + "/bep/m/pntfy00")
            }
            R.id.passbook -> {
                DeepLinkHandler.openUrl(context, AppLinks.PremiumUrls.INSTANCE.passbookUrl)
            }
            R.id.reiview_indication -> {
                EventTracker.ActionEventLogger.logReviewMenuTap()
                DeepLinkHandler.openUrl(context, AppLinks.PremiumUrls.INSTANCE.reviewOrdersUrl)
            }
            R.id.review_indication -> {
                EventTracker.ActionEventLogger.logManualReviewRequestTap()
                DeepLinkHandler.openUrl(context, "http://play.google.com/store/apps/details?id=jp.lorbeza.app")
            }
            R.id.safe_support -> {
                DeepLinkHandler.openUrl(context, AppLinks.PremiumUrls.INSTANCE.safeSupportUrl)
            }
            R.id.scheduled_delivery_list -> {
                DeepLinkHandler.openUrl(context, ServerConfig.baseUrl() + "/bep/m/rmlist01")
            }
            R.id.shopping_history -> {
                EventTracker.ActionEventLogger.logPurchaseHistoryMenuTap()
                HomeActivity.startWithTabPosition(context, HomeActivity.TabPosition.SHOPPING_HISTORY)
            }
            R.id.site_notice -> {
                DeepLinkHandler.openUrl(context, "https://announce.mall.example")
            }
            R.id.terms_of_service -> {
                DeepLinkHandler.openUrl(context, ServerConfig.baseUrl() + "/tutorial/kiyaku_top.html")
            }
            R.id.web_accessibility -> {
                DeepLinkHandler.openUrl(context, AppLinks.PremiumUrls.INSTANCE.webAccessibilityUrl)
            }
            R.id.update_nickname -> {
                UpdateNicknameActivity.start(context)
            }
            R.id.menu_live_quality -> {
                QualitySelectDialogFragment().show(childFragmentManager, "live_quality")
            }
        }
    }

    /**
     * Scrolls the menu back to the top when its tab is tapped while already selected.
     */
    override fun onTabReselected() {
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.apply {
            // A pull runs the full load() again, so every stream handler fires again with fresh
            // data.
            setOnRefreshListener {
                viewModel.load()
            }
            setColorSchemeResources(R.color.colorPrimary)
        }

        // The row and login setup run here, inside onCreateView, so they happen after inflation
        // and before the first load result arrives.
        setupMenuRows()
        setupLoginViews()
    }

    private fun setupMenuRows() {
        binding.shareMenu.setSubText("6.48.0")
        binding.shareMenu.arrowView.visibility = View.GONE

        // Runs once on the initial layout; a row whose visibility changes later does not get its
        // separator recomputed.
        hideLastSeparator(binding.memberView)
        hideLastSeparator(binding.historyView)
        hideLastSeparator(binding.infoView)
        hideLastSeparator(binding.newsView)
        hideLastSeparator(binding.liveView)
        hideLastSeparator(binding.serviceView)
    }

    /**
     * Both the login row and the user info view start hidden; the first updateUserInfo call shows
     * exactly one of them.
     */
    private fun setupLoginViews() {
        binding.container.findViewById<View>(R.id.menu_login).visibility = View.GONE
        binding.container.findViewById<UserInfoView>(R.id.user_info).also {
            it.visibility = View.GONE
            it.binding?.fragmentHandler = this
            it.binding.footerLayout.setOnClickListener {
                DeepLinkHandler.openUrl(it.context, ServerConfig.baseUrl() + "/bep/m/mblmyp01")
            }
        }
    }

    private fun observeViewModel() {
        disposables.addAll(
            viewModel.loadComplete.subscribe { updateUserInfo(it) },
            viewModel.loadRouletteTicket.subscribe { updateRouletteInfo(it) },
            viewModel.loadPremium.subscribe { updatePremiumArea(it) },
            viewModel.loadPromotionService.subscribe { showRelatedServices(it) },
            // Reload the menu when a premium registration started from here completes
            EventBus.observe(PremiumRegisteredEvent.Menu::class.java)
                    .subscribe {
                        viewModel.load()
                    }
        )
    }

    /**
     * isLogin picks the view: true shows user info and hides the login row, false does the
     * reverse.
     */
    private fun updateUserInfo(userInfo: MenuUserInfo) {
        binding.container.findViewById<View>(R.id.menu_login).apply {
            visibility = if (userInfo.isLogin) View.GONE else View.VISIBLE
        }

        binding.container.findViewById<UserInfoView>(R.id.user_info).apply {
            visibility = if (userInfo.isLogin) View.VISIBLE else View.GONE
            // A new UserInfoViewModel is created on every load, dropping any flags set by the
            // retry button.
            binding.viewModel = UserInfoViewModel(userInfo)
        }

        if (firstLoad) {
            firstLoad = false
            // Service rows are appended to the container with addView, so loading them again on
            // reload would add duplicates.
            loadSynapseApps(userInfo)
        }
    }

    /**
     * Only a user whose isAuUser is true gets the list-opened tracking and the service list
     * request; for others no rows are added.
     */
    private fun loadSynapseApps(userInfo: MenuUserInfo) {
        if (userInfo.isAuUser) {
            SynapseAnalytics.trackListOpened(context)

            ServiceListManager.loadServiceList(activity) { items ->
                onSynapseAppsLoaded(items)
            }
        }
    }

    /**
     * Returns null once the fragment is detached, in which case onSynapseAppsLoaded skips that
     * item. The container is passed only for layout params, as attachToRoot is false.
     */
    private fun createSynapseItemView(synapseAppItem: ServiceItem): View? {
        val context = this.context ?: return null
        val row = DataBindingUtil.inflate<InfoRowBinding>(
                LayoutInflater.from(context), R.layout.info_row, binding.container, false)
        bindSynapseItem(synapseAppItem, row)
        return row.root
    }

    /**
     * Sets the row's look from the item and binds its click; called again after a launch so the
     * same row shows the item's current fields.
     */
    private fun bindSynapseItem(synapseAppItem: ServiceItem, row: InfoRowBinding) {
        row.apply {
            icon.loadImage(synapseAppItem.subtitle)
            label.text = synapseAppItem.appName
            // A positive unreadCount bolds the label and shows itemIds[0] and the count, so
            // itemIds must hold at least one element then. For example 7 shows "7" and 150 shows
            // "99+"; zero or negative hides both extra fields and restores the normal typeface.
            if (synapseAppItem.unreadCount > 0) {
                label.typeface = Typeface.DEFAULT_BOLD
                value.apply {
                    text = synapseAppItem.itemIds[0]
                    visibility = View.VISIBLE
                }
                caption.apply {
                    text = if (synapseAppItem.unreadCount > 99) {
                        "99+"
                    } else {
                        synapseAppItem.unreadCount.toString()
                    }
                    visibility = View.VISIBLE
                }
            } else {
                label.typeface = Typeface.DEFAULT
                value.visibility = View.GONE
                caption.visibility = View.GONE
            }
            root.setOnClickListener {
                onSynapseItemSelected(synapseAppItem, row)
            }
        }
    }

    /**
     * The row is rebound only when launchService returns non-null; the tap is logged either way
     * while an activity exists.
     */
    private fun onSynapseItemSelected(synapseAppItem: ServiceItem, row: InfoRowBinding) {
        activity?.let {
            ServiceListManager.launchService(synapseAppItem, it)?.let {
                bindSynapseItem(synapseAppItem, row)
                row.root.requestLayout()
            }
            EventTracker.ActionEventLogger.logMenuAuAppView(synapseAppItem.appName)
        }
    }

    /**
     * The section separator shows only when at least one item arrived.
     */
    private fun onSynapseAppsLoaded(synapseAppItems: List<ServiceItem>) {
        binding.container.findViewById<View>(R.id.item_separator)?.apply {
            visibility = if (synapseAppItems.isNotEmpty()) View.VISIBLE else View.GONE
        }

        synapseAppItems.forEachIndexed { index, synapseAppItem ->
            SynapseAnalytics.trackServiceListItemShown(context, synapseAppItem.description, synapseAppItem.analyticsLabel)

            createSynapseItemView(synapseAppItem)?.let { view ->
                view.findViewById<View>(R.id.separator).visibility = if (synapseAppItems.size != index + 1) View.VISIBLE else View.GONE
                binding.container.addView(view)
            }
        }
    }

    /**
     * A null or empty ticket hides the whole roulette row. Otherwise the row is bound, its
     * callbacks are set and it is shown.
     */
    private fun updateRouletteInfo(ticketInfo: RouletteTicketInfo) {
        val rouletteTicketLayout = binding.container.findViewById<LinearLayout>(R.id.rouletteTicketLayout)
        val ticket = ticketInfo.ticketInfo

        if (ticket != null) {
            if (ticket.isEmpty()) {
                rouletteTicketLayout.visibility = View.GONE
            } else {
                val ticketLayout = rouletteTicketLayout.findViewById<RouletteTicketInfoView>(R.id.roulette_ticket_info_row)
                ticketLayout.bindTicketInfo(ticket)

                // A null availableNum counts as 0. Only a positive count installs the page
                // callback; otherwise it is set to null so a callback from an earlier load does
                // not stay on the reused view.
                if ((ticket.availableNum ?: 0) > 0) {
                    ticketLayout.openGimePage = { url ->
                        EventTracker.ActionEventLogger.logRouletteView()
                        context?.let { context ->
                            WebViewActivity.startWebView(context, url)
                        }
                    }
                } else {
                    ticketLayout.openGimePage = null
                }

                // Unlike the page callback, the note-page callback is set whenever a non-empty
                // ticket exists, whatever the available count.
                ticketLayout.openRouletteTicketNotePage = { url ->
                    EventTracker.ActionEventLogger.logRouletteLpView()
                    EventTracker.ActionEventLogger.logRouletteMenuTap()
                    context?.let { context ->
                        WebViewActivity.startWebView(context, url)
                    }
                }
                rouletteTicketLayout.visibility = View.VISIBLE
            }
        } else {
            rouletteTicketLayout.visibility = View.GONE
        }
    }

    /**
     * Handles each premium flow result. If the user info view has no view model yet, the flow is
     * not stored, but the click listener is still replaced.
     */
    private fun updatePremiumArea(premiumFlow: PremiumRegisterFlow) {
        val premiumArea = binding.container.findViewById<UserInfoView>(R.id.user_info)
                .binding.premiumArea

        binding.container.findViewById<UserInfoView>(R.id.user_info)
                .binding.viewModel?.premiumRegisterFlow = premiumFlow

        // The listener captures this call's premiumFlow, so a tap opens the URL from the latest
        // result.
        premiumArea.setOnClickListener {
            EventTracker.ActionEventLogger.logPtExchangeMenuTap()
            // Passing PremiumRegisteredEvent.Menu ties the completion event to the subscription in
            // observeViewModel, which reloads the menu.
            context?.let { context ->
                WebViewActivity.startPremium(context, premiumFlow.url, PremiumRegisteredEvent.Menu)
            }
        }
    }

    private fun privacyPolicyUrl(): String {
        return ServerConfig.baseUrl() + "/tutorial/privacy.html"
    }

    /**
     * Considers only MenuItemView children that are visible and hides the separator of the last
     * one; other child types are skipped, and nothing changes if none qualify.
     */
    private fun hideLastSeparator(viewGroup: ViewGroup) {
        (0 until viewGroup.childCount)
                .mapNotNull { index ->
                    (viewGroup.getChildAt(index) as? MenuItemView)?.takeIf { it.visibility == View.VISIBLE }
                }
                .lastOrNull()?.separatorView?.visibility = View.GONE
    }

    /**
     * Called for every load result: the progress bar is hidden and old rows are removed first, so
     * a refresh replaces the rows instead of appending.
     */
    private fun showRelatedServices(serviceTab: PromotionTab.ServiceTab) {
        binding.progressBar.visibility = View.GONE

        val container = binding.relatedServiceView
        container.removeAllViews()

        // An empty tab hides the header. A non-empty tab with a null featureList shows the header
        // with no rows.
        if (serviceTab.isEmpty()) {
            binding.headerLayout.visibility = View.GONE
        } else {
            binding.headerLayout.visibility = View.VISIBLE

            serviceTab.featureList?.forEach {
                val row = MenuItemView(container.context)
                row.bindInfo(it)
                container.addView(row)
            }
        }
    }
}
