/*
 * Shows favorites either as a login prompt for guests or, for logged-in users, as a two-page tab
 * pager with favorite items at position 0 and favorite shops at position 1. The starting tab comes
 * from the fragment arguments, and currentTab then follows tab selections and the
 * FavoriteItemEvent and ShopTabEvent bus events. selectTab maps currentTab to a TabLayout index by
 * its enum ordinal. Bus subscriptions live in a CompositeDisposable that is created in
 * onViewCreated and cleared in onDestroyView, so any addAll, including the one in
 * setUpTabTitleUpdate, must come after onViewCreated has assigned it. Visibility changes drive
 * analytics page names, and a home-tab reselect is passed on to the page being shown.
 */
package jp.lorbeza.app.view.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.event2.EventBus
import app.event2.FavoriteItemEvent
import app.event2.ItemCountEvent
import app.event2.ShopCountEvent
import app.event2.ShopTabEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.AppSupport.AppLogger
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker.ActionEventLogger
import jp.lorbeza.app.util.EventTracker.ScreenEventLogger
import jp.lorbeza.app.util.SessionManager
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.home.HomeTabCallback

class HomeFavoriteFragment : Fragment(), HomeTabCallback {

    /**
     * Assigned in onViewCreated, so each new view gets a fresh container; touching it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    // 0 = Favorite Items Tab, 1 = Favorite Store Tab
    private var currentTab = TabType.ITEM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject fields
        (activity?.application as LorbezaApplication).component.inject(this)
        // newInstance stores a TabType under this key; a missing or non-TabType value leaves
        // currentTab at ITEM.
        val type = arguments?.getSerializable(KEY_CAN_SHOW_SHOP_TAB)
        (type as? TabType)?.let { currentTab = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_favorite, container, false)
    }

    override fun onDestroyView() {
        // Clearing drops the bus subscriptions before the view goes away, so their callbacks stop
        // running against it.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to shown matters; it re-selects the remembered tab, and selectTab does
        // nothing when there is no view.
        if (hidden) {
            return
        }
        if (context != null && SessionManager.isLoggedIn) {
            selectTab(currentTab)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compositeDisposable = CompositeDisposable()
        compositeDisposable.addAll(
            EventBus.observe(FavoriteItemEvent::class.java).subscribe { event: FavoriteItemEvent ->
                currentTab = TabType.ITEM
                selectTab(currentTab)
            },
            EventBus.observe(ShopTabEvent::class.java).subscribe { event: ShopTabEvent ->
                currentTab = TabType.SHOP
                selectTab(currentTab)
            }
        )
        // Login state is checked only here, so the prompt or the tabs are chosen once per view
        // creation.
        if (SessionManager.isLoggedIn) {
            setUpTabs()
        } else {
            setUpLoginPrompt()
        }
    }

    /**
     * When the menu becomes visible, this logs a screen view and sets the page name for the guest,
     * item or shop case. The GA info comes from the activity intent extra and is null when it is
     * absent or of another type.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            when {
                !SessionManager.isLoggedIn -> {
                    ScreenEventLogger.logFavoriteGuestView()
                    AnalyticsTracker.setPageName("favorite_nologin")
                }
                else -> {
                    val gaEventInfo = activity?.intent?.getSerializableExtra(
                        "extra_ga_event_info"
                    ) as? GaEventInfo
                    when (currentTab) {
                        TabType.ITEM -> {
                            ScreenEventLogger.logWatchItemView(gaEventInfo)
                            AnalyticsTracker.setPageName("favorite_item")
                        }
                        TabType.SHOP -> {
                            ScreenEventLogger.logWatchShopView(gaEventInfo)
                            AnalyticsTracker.setPageName("favorite_shop")
                        }
                    }
                }
            }
        }
    }

    /**
     * The tab index is the enum ordinal (ITEM 0, SHOP 1). The null-checked chain does nothing when
     * the view, the tab layout or the tab is missing.
     */
    private fun selectTab(type: TabType) {
        view?.findViewById<TabLayout>(R.id.tab_favorite)?.apply {
            getTabAt(type.ordinal)?.select()
        }
    }

    /**
     * The hard-coded positions 0 and 1 must match the page order in setUpPagerAdapter. For
     * example, an ItemCountEvent with count 3 rewrites tab 0.
     */
    private fun setUpTabTitleUpdate(): Boolean {
        return compositeDisposable.addAll(
            EventBus.observe(ItemCountEvent::class.java).subscribe {
                updateTabTitle(0, it.count)
            },
            EventBus.observe(ShopCountEvent::class.java).subscribe {
                updateTabTitle(1, it.count)
            }
        )
    }

    /**
     * The two buttons log their action before starting the login or sign-up web flow, and they do
     * nothing without an activity.
     */
    private fun setUpLoginPrompt() {
        val loginPrompt = view?.findViewById<View>(R.id.root_login_prompt)
        loginPrompt?.isVisible = true
        val btnLoginInner = view?.findViewById<AppCompatTextView>(R.id.btn_login)
        btnLoginInner?.setOnClickListener {
            ActionEventLogger.logLoginFavoriteView()
            activity?.let { WebViewActivity.startLogin(it) }
        }
        val btnCreateAcc = view?.findViewById<AppCompatTextView>(R.id.btn_create_acc)
        btnCreateAcc?.setOnClickListener {
            ActionEventLogger.logSignUpFavoriteView()
            activity?.let { WebViewActivity.startSignUp(it) }
        }
    }

    /**
     * Without a tab layout, the pager and the listener are skipped, but the count subscriptions
     * are still added at the end.
     */
    private fun setUpTabs() {
        val loginPrompt = view?.findViewById<View>(R.id.root_login_prompt)
        loginPrompt?.isVisible = false
        val tabs = view?.findViewById<TabLayout>(R.id.tab_favorite)
        if (tabs != null) {
            val viewPager = view?.findViewById<ViewPager2>(R.id.view_pager)
            viewPager?.also { favoritePager ->
                val fp = setUpPagerAdapter(favoritePager)
                // Tabs are titled by pager position, and any position other than 0 or 1 gets an
                // empty title.
                TabLayoutMediator(tabs, fp) { tab, position ->
                    val title = when (position) {
                        0 -> getString(R.string.home_tab_favorite_item)
                        1 -> getString(R.string.home_tab_favorite_store)
                        else -> ""
                    }
                    tab.text = title
                    AppLogger.debug("TabLayoutMediator", "tab = $tab, pos = $position")
                }.attach()
                // Jumps straight to the starting page without a scroll animation.
                favoritePager.setCurrentItem(currentTab.ordinal, false)
            }
            // This runs before the listener is added, so the initial selection is not logged as a
            // tab view.
            selectTab(currentTab)
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Each selection updates currentTab and logs the view without GA info. Positions
                // other than the two ordinals are ignored.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        TabType.ITEM.ordinal -> {
                            ScreenEventLogger.logWatchItemView()
                            AnalyticsTracker.setPageName("favorite_item")
                            currentTab = TabType.ITEM
                        }
                        TabType.SHOP.ordinal -> {
                            ScreenEventLogger.logWatchShopView()
                            AnalyticsTracker.setPageName("favorite_shop")
                            currentTab = TabType.SHOP
                        }
                    }
                }
            })
        }
        setUpTabTitleUpdate()
    }

    /**
     * For position 0 and count 5, the title is the item tab string followed by
     * tab_title_with_number_format filled with 5. A count of 0 or below shows the plain title, and
     * an unknown position gives an empty title.
     */
    private fun updateTabTitle(position: Int, count: Int) {
        val title = when (position) {
            0 -> {
                when {
                    count > 0 -> {
                        getString(R.string.home_tab_favorite_item) + getString(R.string.tab_title_with_number_format, count)
                    }
                    else -> {
                        getString(R.string.home_tab_favorite_item)
                    }
                }
            }
            1 -> {
                when {
                    count > 0 -> {
                        getString(R.string.home_tab_favorite_store) + getString(R.string.tab_title_with_number_format, count)
                    }
                    else -> {
                        getString(R.string.home_tab_favorite_store)
                    }
                }
            }
            else -> {
                ""
            }
        }
        view?.findViewById<TabLayout>(R.id.tab_favorite)?.getTabAt(position)?.text = title
    }

    /**
     * The shop page receives key_should_load_data as true only when the fragment starts on the
     * shop tab, while the item page gets no arguments. offscreenPageLimit is set to the page
     * count, so both pages stay created.
     */
    private fun setUpPagerAdapter(viewPager: ViewPager2): ViewPager2 {
        val tabPagerAdapter = activity?.let {
            TabPagerAdapter(context as FragmentActivity, it)
        }
        tabPagerAdapter?.addTab(HomeItemFavoriteFragment::class.java, null)
        val args = Bundle().apply {
            putBoolean("key_should_load_data", currentTab == TabType.SHOP)
        }
        tabPagerAdapter?.addTab(HomeShopFavoriteFragment::class.java, args)
        viewPager.offscreenPageLimit = tabPagerAdapter?.itemCount ?: 0
        viewPager.adapter = tabPagerAdapter
        return viewPager
    }

    /**
     * Looks up the current page by its pager tag in the activity's supportFragmentManager and
     * passes the reselect on only if that fragment also implements HomeTabCallback; otherwise
     * nothing happens.
     */
    override fun onTabReselected() {
        val viewPager = view?.findViewById<ViewPager2>(R.id.view_pager)
        if (viewPager != null) {
            val adapter = activity?.supportFragmentManager
            // ViewPager2 tags the fragments it hosts as "f" + item id
            val it = adapter?.findFragmentByTag("f" + viewPager.currentItem)
            when(it) {
                is HomeTabCallback -> {
                    it.onTabReselected()
                }
            }
        }
    }

    companion object {
        private const val KEY_CAN_SHOW_SHOP_TAB = "key_can_show_shop_tab"

        /**
         * The tab type travels as a Serializable argument and is read back in onCreate.
         */
        fun newInstance(tabType: TabType): HomeFavoriteFragment {
            return HomeFavoriteFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_CAN_SHOW_SHOP_TAB, tabType)
                }
            }
        }
    }

    /**
     * The ordinals double as tab and pager positions, so reordering the constants changes which
     * page each one selects.
     */
    enum class TabType {
        ITEM, SHOP
    }
}
