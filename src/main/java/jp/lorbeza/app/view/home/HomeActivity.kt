/*
 * Hosts the app's main screen: a bottom navigation bar that swaps one fragment per tab in a shared
 * container, plus a toolbar whose title, search box and menu depend on the selected tab. Launch
 * helpers pack the tab choice into intent extras. onCreate and onNewIntent read those extras;
 * onNewIntent first copies the tab extras into the activity's own intent so later fragment
 * creation and reselection see them. Home tab requests go through currentTab, which is set once a
 * HomeTabFragment is created or found again. Event-bus, cache and use-case subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package jp.lorbeza.app.view.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.navigation.AHBottomNavigationAdapter
import app.links.ServerConfig
import app.databinding.MainActivityBinding2
import app.event2.ContextHolder
import app.event2.EventBus
import app.event2.FavoriteItemEvent
import app.event2.FirstEvent
import app.event2.LogoutEvent2
import app.event2.ShopTabEvent
import app.event2.Timeout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.repro.android.Repro
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.constant.SearchType
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.SessionManager
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.activity.SearchKeywordActivity
import jp.lorbeza.app.view.activity.StartActivity
import jp.lorbeza.app.view.activity.VersionUpDialogActivity
import jp.lorbeza.app.view.customview.LorbezaNaviFAB
import jp.lorbeza.app.view.favorite.HomeFavoriteFragment
import jp.lorbeza.app.view.fragment.HomeMenuFragment
import jp.lorbeza.app.view.fragment.HomeTimelineComposeFragment
import jp.lorbeza.app.view.home.tabs.HomeTabFragment
import jp.lorbeza.app.view.home.tabs.TabEventTracker
import jp.lorbeza.app.view.search.SearchDetailFragment
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.LoggingUsecase
import jp.lorbeza.usecase.TopCategoryTabUsecase
import jp.lorbeza.usecase.UserStateUsecase
import jp.lorbeza.usecase.cache.DiskCache
import analytics.PreferenceStore
import analytics.RemoteConfigProvider
import app.services.ServiceListManager
import app.services.SynapseAnalytics
import app.tabs.HistoryTabItem
import app.tabs.HomeTabItem
import app.tabs.LiveTvTabItem
import app.tabs.MemberTabItem
import app.tabs.RankingTabItem
import app.tabs.TabItem
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class HomeActivity : AppCompatActivity(), HomeTabNavigator {
    private lateinit var binding: MainActivityBinding2
    @Inject
    lateinit var viewModel: HomeViewModel
    @Inject
    lateinit var preferenceService: PreferenceStore
    @Inject
    lateinit var remoteConfigService: RemoteConfigProvider
    @Inject
    lateinit var userUseCase: UserStateUsecase
    @Inject
    lateinit var diskCache: DiskCache
    @Inject
    lateinit var liveUseCase: LiveUsecase
    @Inject
    lateinit var homeTabUseCase: TopCategoryTabUsecase
    @Inject
    lateinit var loggingUseCase: LoggingUsecase

    /**
     * True only until the splash has been shown once; setupViews resets it to false, and
     * onSaveInstanceState saves that value so a recreated activity does not replay the splash.
     */
    private var showSplash = false
    /**
     * Built lazily by updateToolbarTitle and indexed by bottom tab position; a null entry means
     * that tab shows the search box instead of a title.
     */
    private var tabTitles: MutableList<String?>? = null
    /**
     * The HomeTabFragment that receives tab selections; while it is null, selectTabByName,
     * selectTabByPosition and moveHomeTab do nothing.
     */
    private var currentTab: TabEventTracker? = null
    /**
     * Set by FirstEvent and consumed in onStart, which relaunches this screen and clears the flag.
     */
    private var restartRequested = false
    /**
     * Controls whether the category list menu item is visible; updateHomeSelection refreshes the
     * menu only when this value changes.
     */
    private var isHomeSelected = true
    private val disposables = CompositeDisposable()

    /**
     * Put into intents as a Serializable, then told apart from a plain String tab name by type
     * checks in createTabFragment, showTabFragment and onNewIntent.
     */
    enum class TabPosition {
        SHOPPING_HISTORY, HISTORY, PROGRAM, HOME, RANKING
    }

    /**
     * Set by favorite events and read only when a new favorites fragment is created, so it has no
     * effect on one that is already added.
     */
    private var favoriteTabType = HomeFavoriteFragment.TabType.ITEM
    /**
     * Ordinal of the last bottom tab the user moved to; onStart and onActivityResult use it to
     * relaunch on the same tab.
     */
    private var currentBottomTab = BottomNavigation.HOME.ordinal

    companion object {
        private const val extraBottomTabPosition = "extra_bottom_tab_position"
        private const val extraShowSplash = "extra_show_splash"
        private const val extraShouldReload = "extra_should_reload"
        private const val extraTabPosition = "extra_tab_position"
        private const val extraTabOption = "extra_tab_option"
        private const val extraCategoryId = "extra_category_id"
        private const val extraGaEventInfo = "extra_ga_event_info"

        /**
         * Stores the bottom tab as its ordinal int, which setupViews and onNewIntent read back
         * with getIntExtra.
         */
        fun createIntent(
            context: Context,
            navigationPosition: BottomNavigation = BottomNavigation.HOME,
            showSplash: Boolean = false,
            shouldReload: Boolean = false,
            gaEventInfo: GaEventInfo?
        ): Intent = Intent(context, HomeActivity::class.java)
            .putExtra(extraBottomTabPosition, navigationPosition.ordinal)
            .putExtra(extraShowSplash, showSplash)
            .putExtra(extraShouldReload, shouldReload)
            .putExtra(extraGaEventInfo, gaEventInfo)

        /**
         * When optionsBundle is given it is passed to startActivity as activity options; otherwise
         * the plain overload is used.
         */
        fun startWithNavigation(
            context: Context,
            navigationPosition: BottomNavigation = BottomNavigation.HOME,
            showSplash: Boolean = false,
            shouldReload: Boolean = false,
            gaEventInfo: GaEventInfo? = null,
            optionsBundle: Bundle? = null
        ) {
            val intent = createIntent(
                context = context,
                navigationPosition = navigationPosition,
                showSplash = showSplash,
                shouldReload = shouldReload,
                gaEventInfo = gaEventInfo
            )
            if (optionsBundle != null) {
                context.startActivity(intent, optionsBundle)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * The tab is passed as a String, so the home fragment receives a TargetTab, or onNewIntent
         * routes it through selectTabByName.
         */
        fun startWithTabContent(
            context: Context,
            tabContent: String,
            tabOption: String? = null,
            categoryId: Int? = null
        ) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                putExtra(extraTabPosition, tabContent)
                putExtra(extraTabOption, tabOption)
                putExtra(extraCategoryId, categoryId)
            }
            context.startActivity(intent)
        }

        fun startWithTabContentAndSplash(
            context: Context,
            tabContent: String,
            showSplash: Boolean,
            shouldReload: Boolean
        ) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                putExtra(extraBottomTabPosition, BottomNavigation.HOME)
                putExtra(extraShowSplash, showSplash)
                putExtra(extraShouldReload, shouldReload)
                putExtra(extraTabPosition, tabContent)
            }
            context.startActivity(intent)
        }

        /**
         * The tab is passed as a TabPosition, so the home fragment receives a TargetTabPosition,
         * or onNewIntent routes it through selectTabByPosition.
         */
        fun startWithTabPosition(
            context: Context,
            tabPosition: TabPosition,
            tabOption: String? = null,
            categoryId: Int? = null,
            gaEventInfo: GaEventInfo? = null
        ) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                putExtra(extraTabPosition, tabPosition)
                putExtra(extraTabOption, tabOption)
                putExtra(extraCategoryId, categoryId)
                putExtra(extraGaEventInfo, gaEventInfo)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The menu is invalidated after each count change so that onCreateOptionsMenu redraws the cart
     * badge from viewModel.cartCount.
     */
    private fun loadCartCount() {
        val fetch = diskCache.get<Int>(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
        // A cached count is used as-is. If the read fails, the view model's count is watched
        // instead, and every change is written back to the cache with a lifetime of 3600000 ms,
        // which is 60 minutes.
        disposables.add(fetch.subscribe(
            { count ->
                viewModel.cartCount = count
                invalidateOptionsMenu()
            },
            {
                disposables.add(viewModel.observeCartCount {
                    invalidateOptionsMenu()
                    diskCache.put(
                        DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY,
                        viewModel.cartCount,
                        3600000L,
                        TimeUnit.MILLISECONDS
                    )
                })
            }
        ))
    }

    /**
     * Passing true hides the bottom navigation bar and passing false shows it.
     */
    private fun setSearchTabVisible(show: Boolean) {
        binding.bottomNavigation.visibility = if (!show) View.VISIBLE else View.GONE
    }

    /**
     * Fetches the user state off the main thread and delivers it on the main thread. Only users
     * whose state has isAuUser get the unread count refreshed, and that count is stored in
     * preferences and drawn as a badge on the bottom bar. Errors are ignored.
     */
    private fun loadSynapseUnreadNotification() {
        val fetch = userUseCase.getUserState(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(fetch.subscribe(
            { userState ->
                if (userState.isAuUser) {
                    ServiceListManager.refreshUnreadCount(this) { count ->
                        preferenceService.setAuBadgeCount(count)
                        ViewHelper.setMenuBadge(binding.bottomNavigation, count)
                    }
                }
            },
            { /* no-op */ }
        ))
    }

    /**
     * Sends pending logs on an IO thread and ignores both the result and any error.
     */
    private fun logPageView() {
        loggingUseCase.sendPendingLogs()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { /* no-op */ },
                { /* no-op */ }
            )
    }

    private fun selectTabByName(
        tabName: String,
        tabOption: String,
        force: Boolean,
        categoryId: Int?
    ) {
        // Passes the String tab name through to the home tab fragment; nothing happens if no home
        // tab fragment is known yet.
        currentTab?.trackEvent(tabName, force, tabOption, categoryId)
    }

    private fun selectTabByPosition(
        tabPosition: TabPosition,
        tabOption: String,
        force: Boolean,
        categoryId: Int?,
        target: GaEventInfo?
    ) {
        // Each position maps to a TabItem class. The arguments passed differ by case: HISTORY and
        // SHOPPING_HISTORY pass no tab option, PROGRAM passes no target, and only RANKING passes
        // categoryId.
        when (tabPosition) {
            TabPosition.HISTORY -> {
                currentTab?.trackTabEvent<HistoryTabItem>(
                    dataClass = HistoryTabItem::class.java,
                    forceReload = force,
                    target = target
                )
            }
            TabPosition.PROGRAM -> {
                currentTab?.trackTabEvent<LiveTvTabItem>(
                    dataClass = LiveTvTabItem::class.java,
                    forceReload = force,
                    tabOption = tabOption
                )
            }
            TabPosition.SHOPPING_HISTORY -> {
                currentTab?.trackTabEvent<MemberTabItem>(
                    dataClass = MemberTabItem::class.java,
                    forceReload = force,
                    target = target
                )
            }
            TabPosition.HOME -> {
                currentTab?.trackTabEvent<HomeTabItem>(
                    dataClass = HomeTabItem::class.java,
                    forceReload = force,
                    tabOption = tabOption,
                    target = target
                )
            }
            TabPosition.RANKING -> {
                currentTab?.trackTabEvent<RankingTabItem>(
                    dataClass = RankingTabItem::class.java,
                    forceReload = force,
                    tabOption = tabOption,
                    categoryId = categoryId,
                    target = target
                )
            }
        }
    }

    /**
     * Returns null for a position outside the five known tabs, and showTabFragment then adds
     * nothing. Only the HOME case reads the launch extras.
     */
    private fun createTabFragment(position: Int): Fragment? = when (position) {
        BottomNavigation.HOME.ordinal -> {
            val fragment = HomeTabFragment()
            // Recorded at once so tab selections made before the transaction commits still reach
            // this fragment.
            currentTab = fragment
            val rawTab = intent?.getSerializableExtra(extraTabPosition)
            // The extra's runtime type chooses the argument. A TabPosition becomes a
            // TargetTabPosition that also carries the analytics info, a String becomes a
            // TargetTab, and null leaves the fragment without arguments.
            when (rawTab) {
                null -> { }
                is TabPosition -> {
                    val tabOption = intent?.getStringExtra(extraTabOption).orEmpty()
                    fragment.arguments = Bundle().apply {
                        putSerializable(
                            "target_tab",
                            HomeTabFragment.TargetTabPosition(
                                tabPosition = rawTab,
                                option = tabOption,
                                isScroll = false,
                                categoryId = intent?.getIntExtra(extraCategoryId, 0),
                                gaEventInfo = (intent?.getSerializableExtra("extra_ga_event_info") as? GaEventInfo)
                            )
                        )
                    }
                }
                is String -> {
                    val tabOption = intent?.getStringExtra(extraTabOption).orEmpty()
                    fragment.arguments = Bundle().apply {
                        putSerializable(
                            "target_tab",
                            HomeTabFragment.TargetTab(
                                content = rawTab,
                                option = tabOption,
                                isScroll = false,
                                categoryId = intent?.getIntExtra(extraCategoryId, 0)
                            )
                        )
                    }
                }
            }
            fragment
        }
        BottomNavigation.SEARCH.ordinal -> SearchDetailFragment()
        BottomNavigation.TIMELINE.ordinal -> HomeTimelineComposeFragment()
        BottomNavigation.FAVORITE.ordinal -> HomeFavoriteFragment.newInstance(favoriteTabType)
        BottomNavigation.MENU.ordinal -> HomeMenuFragment()
        else -> null
    }

    /**
     * Keeps one fragment per tab, tagged with its position as a string; position 2, for example,
     * is tagged "2". Every visible fragment is hidden and its menu turned off before the target is
     * shown, so only one tab contributes options at a time.
     */
    private fun showTabFragment(position: Int, containerViewId: Int) {
        val fragmentTag = position.toString()
        val transaction = supportFragmentManager.beginTransaction()

        val existingFragments = supportFragmentManager.fragments
        for (fragment in existingFragments) {
            if (!fragment.isHidden) {
                fragment.setMenuVisibility(false)
                transaction.hide(fragment)
            }
        }

        val existing = supportFragmentManager.findFragmentByTag(fragmentTag)
        val targetFragment = if (existing != null && existing.isAdded) {
            // After recreation, restored fragments exist but currentTab starts as null, so the
            // home fragment found by tag is recorded here.
            if (existing is HomeTabFragment && currentTab == null) {
                currentTab = existing
            }
            // An already added home fragment does not read its arguments again, so a pending
            // TabPosition request in the intent is applied directly, without a forced reload.
            val rawTab = intent?.getSerializableExtra(extraTabPosition)
            if (rawTab != null && rawTab is TabPosition) {
                val tabOption = intent?.getStringExtra(extraTabOption).orEmpty()
                selectTabByPosition(rawTab, tabOption, false, null, null)
            }
            transaction.show(existing)
            existing
        } else {
            // A new fragment is added under the position tag so the next call for the same
            // position finds and reuses it.
            createTabFragment(position)?.also { fragment ->
                transaction.add(containerViewId, fragment, fragmentTag)
            }
        }
        transaction.commit()
        // Runs after commit so the shown fragment's menu items come back.
        targetFragment?.setMenuVisibility(true)
    }

    private fun setupBottomNavigation(currentPosition: Int) {
        // Builds the bar's items from the bottom_navigation menu resource.
        val navigationAdapter = AHBottomNavigationAdapter(this, R.menu.bottom_navigation)
        navigationAdapter.setupWithBottomNavigation(binding.bottomNavigation)
        binding.bottomNavigation.apply {
            val colorAccent = ContextCompat.getColor(this@HomeActivity, R.color.colorAccent)
            accentColor = colorAccent
            inactiveColor = ContextCompat.getColor(context, R.color.txtBlack)
            setNotificationBackgroundColor(colorAccent)
            titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
            // false keeps the tab-selected callback from running, since setupViews has already
            // shown the fragment for this position.
            setCurrentItem(currentPosition, false)
            setOnTabSelectedListener { position, wasSelected ->
                EventTracker.ActionEventLogger.logBottomNavTap(position)
                // wasSelected is true when the tapped tab is already current. Home then scrolls
                // its content to the top through the "scroll_top" option, and other tabs are
                // notified only if their fragment implements HomeTabCallback.
                if (wasSelected) {
                    if (position == BottomNavigation.HOME.ordinal) {
                        val info = intent?.getSerializableExtra(extraGaEventInfo) as? GaEventInfo
                        selectTabByPosition(
                            tabPosition = TabPosition.HOME,
                            tabOption = "scroll_top",
                            force = false,
                            categoryId = null,
                            target = info
                        )
                    } else {
                        val fragment = supportFragmentManager.findFragmentByTag(position.toString())
                        if (fragment != null && fragment.isAdded && fragment is HomeTabCallback) {
                            fragment.onTabReselected()
                        }
                    }
                } else {
                    // A new tab swaps the fragment, the toolbar title and the category menu state.
                    // Any tab other than search also makes the bottom bar visible again.
                    currentBottomTab = position
                    showTabFragment(position, binding.fragmentContainer.id)
                    updateToolbarTitle(position)
                    updateHomeSelection(position)
                    if (position != BottomNavigation.SEARCH.ordinal) {
                        setSearchTabVisible(false)
                    }
                }
                // Returning true accepts the selection.
                true
            }
        }
    }

    private fun setupObservables() {
        // Logout clears the session, refreshes live data and replaces this screen with the start
        // screen.
        disposables.add(EventBus.observe(LogoutEvent2::class.java).subscribe {
            SessionManager.logout()
            liveUseCase.refresh()
            StartActivity.start(this@HomeActivity)
            finish()
        })
        disposables.add(EventBus.observe(FirstEvent::class.java).subscribe {
            restartRequested = true
        })
        disposables.add(EventBus.observe(FavoriteItemEvent::class.java).subscribe {
            favoriteTabType = HomeFavoriteFragment.TabType.ITEM
        })
        disposables.add(EventBus.observe(ShopTabEvent::class.java).subscribe {
            favoriteTabType = HomeFavoriteFragment.TabType.SHOP
        })
        disposables.add(viewModel.observeTimelineUnread { timeout ->
            updateTimelineBadge(timeout)
        })
        // Each ContextHolder event, which onNewIntent posts on a reload request, adds a new
        // subscription to the timeline unread count. That subscription re-posts every value as a
        // Timeout event, and the handler below turns it into a badge update.
        disposables.add(EventBus.observe(ContextHolder::class.java).subscribe {
            disposables.add(viewModel.observeTimelineUnread { timeout ->
                EventBus.post(Timeout(timeout))
            })
        })
        disposables.add(EventBus.observe(Timeout::class.java).subscribe { timeout ->
            updateTimelineBadge(timeout.timeout)
        })
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        binding.searchView.setOnClickListener {
            SearchKeywordActivity.start(this, SearchType.TOP, null, SearchKeywordActivity.FromActivity.HOME)
        }

        // The saved state wins over the launch intent, and 0 is used when neither has a value. The
        // fragment is shown before the bar is set up, because the bar selects this position
        // without running its callback.
        val currentPosition = savedInstanceState?.getInt(extraBottomTabPosition)
            ?: intent?.getIntExtra(extraBottomTabPosition, 0)
            ?: 0
        showTabFragment(currentPosition, binding.fragmentContainer.id)
        updateToolbarTitle(currentPosition)
        setupBottomNavigation(currentPosition)
        updateHomeSelection(currentPosition)

        // A restored state holds false after the first display, so the splash runs only on the
        // first launch that asks for it.
        showSplash = savedInstanceState?.getBoolean(extraShowSplash)
            ?: intent.getBooleanExtra(extraShowSplash, false)
        binding.splash.imageContainer.visibility = if (showSplash) {
            // The container is made visible at once; the fade-out starts a second later and hides
            // the container when it ends.
            showSplashAnimation()
            showSplash = false
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Any positive timeout shows "!" on the timeline tab, while 0 or less clears the badge with an
     * empty string. The value is stored in preferences either way.
     */
    private fun updateTimelineBadge(timeout: Long) {
        preferenceService.setTimelineBadgeTime(timeout)
        val notification = if (timeout > 0L) "!" else ""
        binding.bottomNavigation.setNotification(notification, BottomNavigation.TIMELINE.ordinal)
    }

    private fun showSplashAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.fadeout)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.splash.imageContainer.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        val handler = Handler(mainLooper)
        handler.postDelayed({
            binding.splash.imageContainer.startAnimation(animation)
        }, 1000L)
    }

    /**
     * Only a change triggers a menu rebuild. Going from home to search rebuilds the menu, while
     * going from search to menu does not.
     */
    private fun updateHomeSelection(position: Int) {
        val wasHome = isHomeSelected
        isHomeSelected = position == BottomNavigation.HOME.ordinal
        if (wasHome != isHomeSelected) {
            invalidateOptionsMenu()
        }
    }

    private fun updateToolbarTitle(position: Int) {
        // Index 0 is null, so position 0 keeps the search box and hides the up button, while
        // indexes 1 to 4 show a title.
        if (tabTitles == null) {
            tabTitles = ArrayList<String?>().apply {
                add(null)
                add(getString(R.string.main_tab_search))
                add(getString(R.string.main_tab_order_shipments))
                add(getString(R.string.main_tab_bookmark))
                add(getString(R.string.main_tab_menu))
            }
        }
        // Positions outside 0 to 4, such as -1 or 5, leave the toolbar unchanged.
        if (position < 0 || position >= (tabTitles?.size ?: 0)) {
            return
        }
        val tabTitle = tabTitles?.get(position)
        val hasTitle = tabTitle != null
        supportActionBar?.setDisplayHomeAsUpEnabled(hasTitle)
        supportActionBar?.setDisplayShowHomeEnabled(hasTitle)
        supportActionBar?.setHomeButtonEnabled(hasTitle)
        binding.searchView.visibility = if (hasTitle) View.GONE else View.VISIBLE
        binding.titleView.text = tabTitle
    }

    private fun trackCategories() {
        // Nothing is fetched once the tabs were logged today. On success today is stored before
        // each tab title is logged; on failure nothing is stored.
        if (!preferenceService.isAddTabLogDue) return
        val fetch = homeTabUseCase.fetchTopCategoryTabs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(fetch.subscribe(
            { categories ->
                preferenceService.setAddTabLoggedToday()
                if (categories.isNotEmpty()) {
                    for (category in categories) {
                        EventTracker.ActionEventLogger.logAddedToptab(category.title)
                    }
                }
            },
            {
                // no-op
            }
        ))
    }

    /**
     * Lets other screens drive the home tab through HomeTabNavigator. The request is dropped while
     * currentTab is null.
     */
    override fun <T : TabItem> moveHomeTab(
        clazz: Class<T>,
        force: Boolean,
        tabOption: String,
        categoryId: Int?
    ) {
        currentTab?.trackTabEvent<T>(
            dataClass = clazz,
            forceReload = force,
            tabOption = tabOption,
            categoryId = categoryId
        )
    }

    /**
     * Has an effect only while the search tab is selected, so other tabs always keep the bottom
     * bar as it is.
     */
    fun updateSearchVisibility(isVisible: Boolean) {
        if (binding.bottomNavigation.currentItem == BottomNavigation.SEARCH.ordinal) {
            setSearchTabVisible(isVisible)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request code 100 restarts this screen on the bottom tab that was
        // last selected.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish()
            startWithNavigation(
                context = this,
                navigationPosition = BottomNavigation.fromOrdinal(currentBottomTab)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        logPageView()
        // Views are set up before the observers because the event handlers update the binding.
        setupViews(savedInstanceState)
        setupObservables()
        // Launched on every creation with the remote config value, which decides what that
        // activity shows.
        VersionUpDialogActivity.start(this, remoteConfigService.getVersionUp())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Rebuilt on each invalidateOptionsMenu call, which picks up the latest cart count and
        // home state.
        menuInflater.inflate(R.menu.cart, menu)
        val item = menu?.findItem(R.id.action_cart)
        if (item != null) {
            // The cart item gets a custom view so it can show the cached count as a badge.
            val view = LorbezaNaviFAB(this)
            view.setBadgeCount(viewModel.cartCount)
            item.actionView = view
        }
        menu?.findItem(R.id.action_category_list)?.apply {
            // The category list item is shown only while home is selected; a tap logs the tap and
            // opens the category list page under the server base URL.
            isVisible = isHomeSelected
            setOnMenuItemClickListener {
                EventTracker.ActionEventLogger.logCategoryHeaderTap()
                DeepLinkHandler.openUrl(this@HomeActivity,
                    "${ServerConfig.getBaseUrl()}/category/list/index.html")
                true
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the cache, user state, event bus and view model subscriptions so they stop touching
        // the binding after the activity is gone.
        disposables.clear()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        val bottomTab = newIntent?.getIntExtra(extraBottomTabPosition, 0) ?: 0
        val reload = newIntent?.getBooleanExtra(extraShouldReload, false) ?: false
        val rawTab = newIntent?.getSerializableExtra(extraTabPosition)
        val tabOption = newIntent?.getStringExtra(extraTabOption).orEmpty()
        val categoryId = newIntent?.getIntExtra(extraCategoryId, 0)
        val target = newIntent?.getSerializableExtra(extraGaEventInfo) as? GaEventInfo
        // The tab extras are copied into the activity's own intent because showTabFragment,
        // createTabFragment and home reselection read getIntent(), which does not change on its
        // own. The bottom tab and reload flags are not copied.
        intent.apply {
            putExtra(extraTabPosition, rawTab)
            putExtra(extraTabOption, tabOption)
            putExtra(extraCategoryId, categoryId)
            putExtra(extraGaEventInfo, target)
        }
        if (reload) {
            // Reloading works by re-subscribing to the timeline unread count through the
            // ContextHolder handler in setupObservables.
            EventBus.post(ContextHolder())
        }
        // true runs the bar's tab-selected listener, which swaps the fragment. The tab request is
        // applied afterwards, so it reaches a home fragment that is already known.
        binding.bottomNavigation.setCurrentItem(bottomTab, true)
        currentBottomTab = bottomTab
        newIntent?.let { updatedIntent ->
            val rawTabToShow = updatedIntent.getSerializableExtra(extraTabPosition)
            if (rawTabToShow != null) {
                val option = updatedIntent.getStringExtra(extraTabOption).orEmpty()
                if (rawTabToShow is TabPosition) {
                    selectTabByPosition(rawTabToShow, option, false, categoryId, target)
                } else if (rawTabToShow is String) {
                    selectTabByName(rawTabToShow, option, false, categoryId)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends queued analytics events whenever the screen leaves the foreground.
        SynapseAnalytics.flushEvents(this)
    }

    override fun onResume() {
        super.onResume()
        (intent.extras)?.let { extras ->
            if (extras.containsKey("repro")) {
                Repro.trackNotificationOpened(extras.getString("repro"))
            }
        }
        // The cart count, the unread badge and the category logging refresh on every resume.
        loadCartCount()
        loadSynapseUnreadNotification()
        trackCategories()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(extraShowSplash, showSplash)
        // The selected bar item is saved so setupViews restores the same tab after recreation.
        outState.putInt(extraBottomTabPosition, binding.bottomNavigation.currentItem)
    }

    override fun onStart() {
        super.onStart()
        // A FirstEvent received earlier causes a relaunch on the last selected bottom tab; the tab
        // and the flag are reset afterwards so a later start does not repeat it.
        if (restartRequested) {
            finish()
            startWithNavigation(
                context = this,
                navigationPosition = BottomNavigation.fromOrdinal(currentBottomTab)
            )
            currentBottomTab = BottomNavigation.HOME.ordinal
            restartRequested = false
        }
    }
}
