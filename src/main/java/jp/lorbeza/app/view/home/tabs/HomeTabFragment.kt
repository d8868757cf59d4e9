/*
 * Shows the home screen's category tabs in a ViewPager2, with the tab list fetched through
 * TopCategoryTabUsecase each time remote config emits. On each fetch it fills the adapter and
 * jumps to the tab asked for in the "target_tab" argument, or to the home tab. It then rebuilds
 * the TabLayoutMediator, sets tab labels and reveals the pager. Tab jumps go through
 * trackTabEvent, which selects the page, passes an option string to the program, main or ranking
 * fragment, and stores a GaEventInfo for onPageSelected to deliver. A changed result from the
 * add-category screen swaps in a fresh adapter and reruns setupTabs.
 */
package jp.lorbeza.app.view.home.tabs

import analytics.PreferenceStore
import analytics.RemoteConfigProvider
import app.event2.EventBus
import app.tabs.HistoryTabItem
import app.tabs.HomeTabItem
import app.tabs.LiveTvTabItem
import app.tabs.MemberTabItem
import app.tabs.NewArrivalTabItem
import app.tabs.RankingTabItem
import app.tabs.TabItem
import app.tabs.TabItemBase
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import javax.inject.Inject
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.event.HomeVideoStateChangeEvent
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.VersionUpDialogActivity
import jp.lorbeza.app.view.home.AddCategoryActivity
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.home.tabs.main.MainTabFragment
import jp.lorbeza.app.view.home.tabs.program.ProgramTabFragment
import jp.lorbeza.app.view.home.tabs.ranking.RankingTabFragment
import jp.lorbeza.usecase.TopCategoryTabUsecase
import jp.lorbeza.usecase.data.LiveList

/**
 * Host for category tabs. This fragment receives tab configuration from [TopCategoryTabUsecase]
 * and displays the corresponding fragments using a [HomeTabPagerAdapter].
 */
class HomeTabFragment : Fragment(), TabEventTracker, HomeTabVisibilityListener {

    /**
     * Filled by component.inject in onCreateView, which runs before onViewCreated first reads
     * these fields through setupTabs.
     */
    @Inject
    lateinit var usecase: TopCategoryTabUsecase

    /**
     * Each emission of observeConfig triggers a fresh tab fetch, and versionUp is read again for
     * the version-up dialog.
     */
    @Inject
    lateinit var remoteConfigService: RemoteConfigProvider

    @Inject
    lateinit var dataSource: PreferenceStore

    /**
     * Set only by tab clicks wired in setupTabs, not by swipes or programmatic jumps; read by
     * setMenuVisibility, where null maps to "home".
     */
    private var selectedTab: TabItem? = null

    /**
     * Looked up in the fragment's view on first access, and the lazy value is reused on every
     * later read.
     */
    private val tabLayout: TabLayout? by lazy { view?.findViewById(R.id.tabs) }

    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.viewpager) }

    private val progressView: View? by lazy { view?.findViewById(R.id.progress_bar) }
    private val addCategoryButton: AppCompatButton? by lazy { view?.findViewById(R.id.btn_add_category) }

    /**
     * Holds the tab-loading subscription; cleared in onDestroy and before a reload in
     * onActivityResult.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created in onViewCreated and replaced wholesale when categories change.
     */
    private var tabAdapter: HomeTabPagerAdapter? = null
    /**
     * Kept so the previous mediator can be detached before a new one is attached on each load.
     */
    private var tabMediator: TabLayoutMediator? = null
    /** UI event cache */
    private var gaEventInfo: GaEventInfo? = null

    /**
     * Triples an internal int field of the [RecyclerView] inside [ViewPager2].
     * This hack accesses private fields via reflection.
     */
    private fun tuneRecyclerTouchSlop(pager: ViewPager2) {
        // 1. ViewPager2 -> private RecyclerView mRecyclerView
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        // The field is private in ViewPager2, so access must be forced before get.
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(pager) as RecyclerView

        // 2. RecyclerView -> mTouchSlop (int)
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true

        // 3. triple the value
        val currentSlop = touchSlopField.get(recyclerView) as Int
        // A drag must travel this distance before the RecyclerView starts scrolling, so tripling a
        // slop of 8 px to 24 px makes sideways swipes start later.
        val newSlop = currentSlop * 3
        touchSlopField.set(recyclerView, newSlop)
    }

    private fun updateTabTitles(tabItems: List<TabItem>) {
        // The mapped list is discarded; mapIndexed is used only for its side effects, and items
        // past the TabLayout's tab count are skipped by returning null.
        tabItems.mapIndexed { i, tabItem ->
            val tab = tabLayout?.getTabAt(i) ?: return@mapIndexed null
            val tabTextView = layoutInflater.inflate(R.layout.tab_label_layout, null)
                    as TextView
            // Example with MAX_TITLE_LENGTH 8: a 10-character title keeps indices 0..7 and gets
            // "…", giving 9 characters; a title of 8 or fewer stays unchanged.
            val title = when {
                tabItem.title.length > MAX_TITLE_LENGTH -> {
                    tabItem.title.slice(0..MAX_TITLE_LENGTH.dec()) + "…"
                }
                else -> tabItem.title
            }
            tabTextView.text = title
            // Replaces the default label, so this must run after the mediator has created the
            // tabs.
            tab.setCustomView(tabTextView)
        }
    }

    private fun onAddCategoryClick(view: View) {
        // Request code 1010 is the one onActivityResult checks before reloading tabs.
        startActivityForResult(AddCategoryActivity.newIntent(view.context), 1010)
    }

    private fun setupTabs() {
        // flatMap turns each config emission into a category fetch; the empty error handler
        // swallows failures, leaving the progress view shown and the pager hidden.
        disposables.add(remoteConfigService.observeConfig()
            .flatMap { usecase.fetchCategoryTabInfo().toObservable() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ topCategoryTabs ->
                // Setup Version up
                context?.let { context ->
                    VersionUpDialogActivity.start(context, remoteConfigService.versionUp)
                }
                // setup tabs
                tabAdapter?.setTabs(topCategoryTabs.tabList)

                // move to the requested tab
                val target = arguments?.getSerializable("target_tab")
                // The argument picks a tab either by HomeActivity.TabPosition (TargetTabPosition)
                // or by content string (TargetTab); any other value or no argument selects the
                // home tab.
                if (target is TargetTabPosition) {
                    // switch tab
                    when (target.tabPosition) {
                        // Each supported position maps to a tab item class, and a null option
                        // becomes an empty string; unlisted positions do nothing.
                        HomeActivity.TabPosition.HISTORY ->
                            trackTabEvent(
                                HistoryTabItem::class.java,
                                target.isScroll,
                                target.option ?: "",
                                target.categoryId,
                                target.gaEventInfo
                            )
                        HomeActivity.TabPosition.PROGRAM ->
                            trackTabEvent(
                                LiveTvTabItem::class.java,
                                target.isScroll,
                                target.option ?: "",
                                target.categoryId,
                                target.gaEventInfo
                            )
                        HomeActivity.TabPosition.SHOPPING_HISTORY ->
                            trackTabEvent(
                                MemberTabItem::class.java,
                                target.isScroll,
                                target.option ?: "",
                                target.categoryId,
                                target.gaEventInfo
                            )
                        HomeActivity.TabPosition.HOME ->
                            trackTabEvent(
                                HomeTabItem::class.java,
                                target.isScroll,
                                target.option ?: "",
                                target.categoryId,
                                target.gaEventInfo
                            )
                        HomeActivity.TabPosition.RANKING ->
                            trackTabEvent(
                                RankingTabItem::class.java,
                                target.isScroll,
                                target.option ?: "",
                                target.categoryId,
                                target.gaEventInfo
                            )
                        else -> Unit
                    }
                } else if (target is TargetTab) {
                    // switch content
                    trackEvent(
                        target.content,
                        target.isScroll,
                        target.option ?: "",
                        target.categoryId
                    )
                } else {
                    // default home tab
                    trackTabEvent(HomeTabItem::class.java, false)
                }
                // Removing the request means later config emissions hit the default branch and
                // return to the home tab.
                arguments?.remove("target_tab")
                tabAdapter?.notifyTabsChanged()
                val tabLayout = tabLayout
                val pager = viewPager
                if (tabLayout != null && pager != null) {
                    // Detaching first stops the old mediator from syncing the TabLayout before the
                    // new one rebuilds its tabs.
                    tabMediator?.detach()
                    tabMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                        tab.view.setOnClickListener {
                            viewPager?.setCurrentItem(position, false)
                            trackTabSelection(position)
                            tabAdapter?.getTab(position)?.also { selectedTab = it }
                        }
                    }
                    tabMediator?.attach()
                }

                // Labels are set after attach, since getTabAt needs the mediator's tabs to exist.
                updateTabTitles(topCategoryTabs.tabList)
                addCategoryButton?.visibility = if (topCategoryTabs.canAddCategory) View.VISIBLE else View.GONE
                // Posted as a later main-thread message, so the pager becomes visible after the
                // tab switch and mediator setup above have run.
                Handler(Looper.getMainLooper()).post {
                    viewPager?.visibility = View.VISIBLE
                    progressView?.visibility = View.GONE
                }
            }, { })
        )
    }


    private fun trackTabSelection(position: Int) {
        tabAdapter?.getTab(position)?.let { tab ->
            EventTracker.ActionEventLogger.handleCategoryTab(tab)
        }
    }

    /**
     * While hidden, swiping between pages is disabled.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        viewPager?.isUserInputEnabled = visible
    }

    /**
     * Nothing happens when no tab matches the content. A TabItemBase match is selected by position
     * using the caller's scroll flag. Any other match is forwarded to trackTabEvent by class,
     * which uses findTabPosition and applies the option. A null tab at that position is treated as
     * HomeTabItem.
     */
    override fun trackEvent(tabContent: String, isScroll: Boolean, option: String, categoryId: Int?) {
        tabAdapter?.findTabPositionByContent(tabContent)?.let { position ->
            val selectedItem = tabAdapter?.getTab(position) ?: HomeTabItem()
            when (selectedItem) {
                is TabItemBase -> viewPager?.setCurrentItem(position, isScroll)
                else -> trackTabEvent(selectedItem::class.java, isScroll, option, categoryId)
            }
        }
    }

    /**
     * Callers pass only two arguments, so defaults for option, categoryId and gaEventInfo come
     * from TabEventTracker.
     */
    override fun <T : TabItem> trackTabEvent(
        clazz: Class<T>,
        isScroll: Boolean,
        option: String,
        categoryId: Int?,
        gaEventInfo: GaEventInfo?
    ) {
        // Any exception, including a null tabAdapter hitting !!, is swallowed and the jump
        // silently does nothing.
        try {
            // Stored before the page changes so onPageSelected can hand it to the newly selected
            // fragment.
            this.gaEventInfo = gaEventInfo
            val position = tabAdapter!!.findTabPosition(clazz)
            // A negative position means no tab of that class is in the current list.
            if (position < 0) return
            viewPager?.also {
                AppSupport.AppLogger.debug("HomeTab", "move $position")
                it.setCurrentItem(position, false)
                // Moves the indicator at once instead of waiting for the pager's scroll callbacks.
                tabLayout?.setScrollPosition(position, 0f, true)

                // If the fragment for that position is not yet available, no option is applied.
                val cur: Fragment? = tabAdapter?.getFragment2(position)
                if (cur is ProgramTabFragment) {
                    // "schedule" selects the schedule list; any other option, including empty,
                    // selects the during list.
                    if (option == "schedule") {
                        cur.setListType(LiveList.ListType.SCHEDULE)
                    } else {
                        cur.setListType(LiveList.ListType.DURING)
                    }
                } else if (cur is MainTabFragment) {
                    if (option == "scroll_top") {
                        cur.scrollToTop()
                    }
                } else if (cur is RankingTabFragment) {
                    if (option == "ranking_category_option") {
                        cur.selectCategory(categoryId)
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Serializable so it can travel in the arguments bundle that setupTabs reads with
     * getSerializable.
     */
    data class TargetTabPosition(
        val tabPosition: HomeActivity.TabPosition,
        val option: String?,
        val isScroll: Boolean,
        val categoryId: Int?,
        val gaEventInfo: GaEventInfo?
    ) : Serializable

    /**
     * Selects a tab by its content string rather than by tab class.
     */
    data class TargetTab(
        val content: String,
        val option: String?,
        val isScroll: Boolean,
        val categoryId: Int?
    ) : Serializable

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            // Tabs are reloaded only when the add-category screen returns OK with
            // "changed_category" true.
            if (data?.getSerializableExtra("changed_category") as Boolean) {
                tabLayout?.removeAllTabs()
                progressView?.visibility = View.VISIBLE

                tabAdapter?.setTabs(emptyList())
                tabAdapter?.notifyTabsChanged()

                // A new adapter replaces the emptied one so pages of the old category list are not
                // reused.
                tabAdapter = HomeTabPagerAdapter(this@HomeTabFragment)
                viewPager?.adapter = tabAdapter
                // Disposes any pending load so it cannot fill the new adapter before setupTabs
                // subscribes again.
                disposables.clear()
                setupTabs()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as LorbezaApplication).component.inject(this)
        return inflater.inflate(R.layout.fragment_home_tab, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions live until the fragment is destroyed, not just until its view is
        // destroyed.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Home video playback is paused and started together with this fragment's pause and
        // resume.
        EventBus.post(HomeVideoStateChangeEvent.Pause)
    }

    override fun onResume() {
        super.onResume()
        EventBus.post(HomeVideoStateChangeEvent.Start)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabAdapter = HomeTabPagerAdapter(this)
        viewPager?.let { pager ->
            pager.adapter = tabAdapter
            // ★☆★☆★ page changed
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    AppSupport.AppLogger.debug("HomeTab", "onPageScrollStateChanged $state")
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    AppSupport.AppLogger.debug("HomeTab", "onPageScrolled $position")
                }

                // The cached GaEventInfo is delivered and cleared only when the selected fragment
                // implements HomeTabGaListener; otherwise it stays for a later selection.
                override fun onPageSelected(position: Int) {
                    AppSupport.AppLogger.debug("HomeTab" , "onPageSelected $position")
                    EventTracker.ActionEventLogger.logToptabTap(tabAdapter?.getTabKey(position))
                    val fragment = tabAdapter?.getFragment2(position)
                    if (fragment is HomeTabGaListener) {
                        fragment.onGaEvent(gaEventInfo)
                        this@HomeTabFragment.gaEventInfo = null
                    }
                }
            })

            // Runs after the adapter is set, changing the pager's inner RecyclerView through
            // reflection.
            tuneRecyclerTouchSlop(pager)
        }
        // Must follow the adapter assignment, since setupTabs fills tabAdapter.
        setupTabs()

        addCategoryButton?.setOnClickListener { onAddCategoryClick(it) }
    }

    /**
     * Each time the fragment's menu becomes visible, the analytics page name is set from the last
     * clicked tab. The first matching branch wins, so the specific tab types are checked before
     * TabItemBase.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && context != null) {
            val screenName = when (selectedTab) {
                is MemberTabItem -> "home_shopping_history"
                is NewArrivalTabItem -> "home_saved_search"
                is HistoryTabItem -> "home_history"
                is HomeTabItem -> "home"
                is RankingTabItem -> "home_ranking"
                is LiveTvTabItem -> "home_live"
                is TabItemBase -> "web_view"
                else -> "home"
            }
            AnalyticsTracker.setPageName(screenName)
        }
    }

    companion object {
        /**
         * Longest tab label in characters before updateTabTitles truncates it and appends an
         * ellipsis.
         */
        const val MAX_TITLE_LENGTH = 8
    }
}
