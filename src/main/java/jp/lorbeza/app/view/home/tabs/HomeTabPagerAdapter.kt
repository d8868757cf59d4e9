/*
 * Maps an ordered list of tab items onto ViewPager2 pages, choosing a fragment class for each
 * tab's type and keeping one fragment per position in a map so repeated requests for a position
 * return the same instance. The list is replaced through setTabs, which neither notifies the pager
 * nor clears the fragment map, so notifyTabsChanged has to follow. The lookup helpers all read
 * that same list by index to turn positions into tabs, keys or indices and back. getFragment2
 * posts a video start or pause event and then goes through createFragment.
 */
package jp.lorbeza.app.view.home.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.event2.EventBus
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.event.HomeVideoStateChangeEvent
import jp.lorbeza.app.view.home.tabs.history.HistoryTabFragment
import jp.lorbeza.app.view.home.tabs.main.MainTabFragment
import jp.lorbeza.app.view.home.tabs.program.ProgramTabFragment
import jp.lorbeza.app.view.home.tabs.ranking.RankingTabFragment
import jp.lorbeza.app.view.home.tabs.search.KeepSearchTabFragment
import jp.lorbeza.app.view.home.tabs.shoppinghistory.ShoppingHistoryTabFragment
import jp.lorbeza.app.view.home.tabs.web.WebViewTabFragment
import jp.lorbeza.service.model.RemoteConfig
import app.tabs.HistoryTabItem
import app.tabs.HomeTabItem
import app.tabs.LiveTvTabItem
import app.tabs.MemberTabItem
import app.tabs.NewArrivalTabItem
import app.tabs.RankingTabItem
import app.tabs.TabItem
import app.tabs.TabItemBase

class HomeTabPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

    /**
     * Order defines page positions; it stays empty, and the pager shows nothing, until setTabs is
     * called.
     */
    private var tabs: List<TabItem> = emptyList()

    /**
     * Fragment cache keyed by position. Each insert builds a new immutable map instead of mutating
     * this one. A cached entry is reused only when its class fits the tab now at that position;
     * otherwise a new fragment replaces it.
     */
    private var fragments = emptyMap<Int, Fragment>()
    override fun createFragment(position: Int): Fragment {
        val savedFragment = fragments[position]
        AppSupport.AppLogger.debug("HomeTabPagerAdapter", "createFragment() $position ${tabs[position].title}")
        // Branches are tested top to bottom, so a tab matching several types takes the first one.
        // Any tab type not listed throws IllegalStateException.
        return when (val tabItem = tabs[position]) {
            is HomeTabItem -> {
                savedFragment as? MainTabFragment ?: MainTabFragment().also {
                    fragments = fragments.toMutableMap().apply {
                        this[position] = it
                    }.toMap()
                }
            }
            is RankingTabItem -> {
                savedFragment as? RankingTabFragment ?: RankingTabFragment().also {
                    fragments = fragments.toMutableMap().apply {
                        this[position] = it
                    }.toMap()
                }
            }
            is HistoryTabItem -> {
                savedFragment as? HistoryTabFragment ?: HistoryTabFragment().also {
                    fragments = fragments.toMutableMap().apply {
                        this[position] = it
                    }.toMap()
                }
            }
            is MemberTabItem -> {
                savedFragment as? ShoppingHistoryTabFragment ?: ShoppingHistoryTabFragment().also {
                    fragments = fragments.toMutableMap().apply {
                        this[position] = it
                    }.toMap()
                }
            }
            is TabItemBase -> {
                // A web tab is reused only if its URL argument still equals the tab's urlPath. For
                // example, if position 2 changes from path a to path b, a new instance is created
                // and overwrites the cached one.
                val fragment = when(savedFragment is WebViewTabFragment && savedFragment.getUrlArgument() == tabItem.urlPath) {
                    true -> savedFragment as WebViewTabFragment
                    else -> {
                        WebViewTabFragment.newInstance(tabs[position] as TabItemBase).also {
                            fragments = fragments.toMutableMap().apply {
                                this[position] = it
                            }.toMap()
                        }
                    }
                }
                fragment
            }
            is LiveTvTabItem -> {
                savedFragment as? ProgramTabFragment ?: ProgramTabFragment().also {
                    fragments = fragments.toMutableMap().apply {
                        this[position] = it
                    }.toMap()
                }
            }
            is NewArrivalTabItem -> {
                savedFragment as? KeepSearchTabFragment ?: KeepSearchTabFragment().also {
                    fragments = fragments.toMutableMap().apply {
                        this[position] = it
                    }.toMap()
                }
            }
            else -> error("unknown tab")
        }
    }

    override fun getItemCount(): Int {
        // The pager asks for this count to size itself, so it returns 0 until setTabs and
        // notifyTabsChanged have run.
        return tabs.count()
    }

    /**
     * タブ種別ごとのキーを返す
     */
    fun getTabKey(position: Int) : String? =
        when (val tabItem = tabs[position]) {
            is RankingTabItem   -> "ranking"
            is TabItemBase      -> {
                // Web-type tabs get a fixed key for two content types and fall back to their raw
                // content string for every other type. A position outside the list throws instead
                // of returning null.
                when((tabs[position] as TabItemBase).contentType) {
                    RemoteConfig.TopTabItems.Item.Content.AU_PRICE ->  "auprice"
                    RemoteConfig.TopTabItems.Item.Content.DAILY_SALE -> "dailysale"
                    else -> (tabs[position] as TabItemBase).content
                }
            }
            is LiveTvTabItem    -> "live"
            is MemberTabItem    -> "shopping_history"
            is NewArrivalTabItem -> "saved_search"
            is HistoryTabItem   -> "history"
            is HomeTabItem      -> "top"
            else                -> null
        }

    /**
     * Posts the video event before returning, so the home tab starts playback and every other tab
     * pauses it. The fragment comes from createFragment, so it is cached as well.
     */
    fun getFragment2(position: Int): Fragment {
        AppSupport.AppLogger.debug("HomeTabPagerAdapter", "getFragment($position)")
        when (tabs[position]) {
            is HomeTabItem -> {
                EventBus.post(HomeVideoStateChangeEvent.Start)
            }
            else -> {
                EventBus.post(HomeVideoStateChangeEvent.Pause)
            }
        }

        // Because of the cache, this returns the fragment already held for the position when its
        // type still matches, rather than always a new one.
        return createFragment(position)
    }

    /**
     * Turns an out-of-range position, including a negative one, into null instead of throwing.
     */
    fun getTab(position: Int): TabItem? = try {
        tabs[position]
    } catch (e: IndexOutOfBoundsException) {
        null
    }

    /**
     * Returns the first position whose tab is an instance of clazz, subclasses included, or -1
     * when none matches. Every tab visited before the match is logged.
     */
    fun <T : TabItem> findTabPosition(clazz: Class<T>): Int {
        tabs.forEachIndexed { index, tab ->
            AppSupport.AppLogger.debug("HomeTabPagerAdapter", "getTabPosition() ${tab.title}")
            if (clazz.isInstance(tab)) {
                return index
            }
        }
        return -1
    }

    /**
     * content idが一致するtabの位置を返す
     */
    fun findTabPositionByContent(content: String): Int {
        // Returns the first position whose content equals the argument, or -1 if none does.
        tabs.forEachIndexed { index, tab ->
            val hit = when {
                // A category-type tab whose content is "category" never matches here, even when
                // the argument is "category".
                tab is TabItemBase && tab.contentType == RemoteConfig.TopTabItems.Item.Content.CATEGORY && tab.content == "category" ->
                    // 特殊処理 category 限定
                    false
                else -> tab.content == content
            }
            if (hit) return index
        }
        return -1
    }
    /**
     * タブの変更をViewPagerに通知
     */
    fun notifyTabsChanged() = notifyDataSetChanged()

    /**
     * Positions read through the adapter move to the new list at once, but cached fragments stay
     * keyed by their old positions until createFragment replaces them.
     */
    fun setTabs(tabs: List<TabItem>) {
        this.tabs = tabs
    }
}
