/*
 * Builds the home screen's top tab list and keeps the user's chosen category tabs in step with
 * remote config, using category rows stored through TopTabDao. fetchCategoryTabInfo zips the
 * config tab items with the category tabs. topCategories reads the config categories, falls back
 * on a read error, and calls clearSearchConditions when the config has none. makeCategoryTabs then
 * matches stored rows against those categories and rewrites storage when they drift apart.
 * saveSelectedCategoryTabs and getTopCategoryTabs serve category editing: one persists an ordered
 * selection only when it differs from storage, the other lists config categories with their stored
 * sort positions.
 */
package jp.lorbeza.usecase

import analytics.TopTabDao
import analytics.RemoteConfigProvider
import analytics.UserStateStore
import app.tabs.ContentTabItem
import app.tabs.ContentTabItemWithUrl
import app.tabs.HistoryTabItem
import app.tabs.HomeTabItem
import app.tabs.LiveTvTabItem
import app.tabs.MemberTabItem
import app.tabs.NewArrivalTabItem
import app.tabs.RankingTabItem
import app.tabs.TabItem
import app.tabs.TabItemBase
import app.tabs.TopTabs
import io.reactivex.Single
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.service.model.TopTabCategoryEntity
import jp.lorbeza.usecase.data.SelectedTopCategoryTabItem
import jp.lorbeza.usecase.data.TopCategoryTabItem

class HomeTabUseCaseImpl(
    private val remoteConfigService: RemoteConfigProvider,
    private val urlLink: IdStringFormatter,
    private val dataBaseService: TopTabDao,
    private val userService : UserStateStore
) : TopCategoryTabUsecase {

    /**
     * canAddCategory is false when the config has no categories, whether null or empty, and true
     * on the error fallback.
     */
    data class TopCategories(val categoryList: List<RemoteConfig.TopTabCategories.TopTabCategory>, val canAddCategory: Boolean)

    /**
     * The throwable is ignored. Because canAddCategory stays true, a failed config read skips
     * clearSearchConditions, and makeCategoryTabs builds tabs from the stored rows alone.
     */
    private fun defaultTopCategories(throwable: Throwable) = TopCategories(listOf(), true)

    /**
     * Fixed tabs always lead the list. A logged-in user gets four, with MemberTabItem first, while
     * a guest gets three.
     */
    private fun getTabItems(): MutableList<TabItem> {
        return if(userService.getUserState().isLogin()){
            mutableListOf(MemberTabItem(), NewArrivalTabItem(), HistoryTabItem(), HomeTabItem())
        }else{
            mutableListOf(NewArrivalTabItem(), HistoryTabItem(), HomeTabItem())
        }
    }

    /**
     * Config items follow the fixed tabs in config order, and category tabs come last. An item is
     * dropped when its type is unknown, when it is native content other than ranking or live, or
     * when it is a web view item without a url.
     */
    private fun createHomeTabs(
        tabItems: RemoteConfig.TopTabItems,
        categories: TopTabs
    ): TopTabs {
        val tabs = getTabItems()
        tabItems.items.forEach {
            val item = when (it.type) {
                RemoteConfig.TopTabItems.Item.Type.NATIVE -> when (it.contentType) {
                    RemoteConfig.TopTabItems.Item.Content.RANKING -> RankingTabItem(it.content)
                    RemoteConfig.TopTabItems.Item.Content.LIVE -> LiveTvTabItem(it.content)
                    else -> null
                }
                RemoteConfig.TopTabItems.Item.Type.WEB_VIEW -> {
                    val url = it.url
                    when (it.contentType) {
                        // AU_PRICE and DAILY_SALE get their own tab classes, and every other web
                        // view content falls back to TabItemBase.
                        RemoteConfig.TopTabItems.Item.Content.AU_PRICE -> url?.let { u ->
                            ContentTabItem(it.title, u, it.contentType, content = it.content)
                        }
                        RemoteConfig.TopTabItems.Item.Content.DAILY_SALE -> url?.let { u ->
                            ContentTabItemWithUrl(
                                it.title,
                                u,
                                it.contentType,
                                content = it.content
                            )
                        }
                        else -> url?.let { u ->
                            TabItemBase(it.title, u, it.contentType, content = it.content)
                        }
                    }
                }
                else -> null
            }
            item?.let { tab -> tabs.add(tab) }
        }
        if (categories.tabList.isNotEmpty()) {
            tabs.addAll(categories.tabList)
        }
        // canAddCategory is passed through unchanged from the category result.
        return TopTabs(tabs, categories.canAddCategory)
    }

    /**
     * The login state picks the source: topTabItems for a logged-in user, topTabBanners otherwise.
     */
    private fun getTopTabItems(): RemoteConfig.TopTabItems{
        return if(userService.getUserState().isLogin()) {
            remoteConfigService.topTabItems
        }else{
            remoteConfigService.topTabBanners
        }
    }


    /**
     * The stored rows are read only after topCategories emits, so any clearing it chained has
     * already completed.
     */
    private fun topCategoryTabs() =
        topCategories().flatMap { cTab ->
            categoryListDb().map { dbTab ->
                makeCategoryTabs(cTab, dbTab)
            }
        }

    /**
     * When the config has categories, tab order follows the stored rows, and stored rows missing
     * from the config are dropped. For example, stored [A "News", B "Sports"] with a config
     * holding only A titled "Top News" gives one tab, "Top News", and A is saved again with its
     * stored sortId.
     */
    private fun makeCategoryTabs(
        cTab: TopCategories,
        dbTab: List<TopTabCategoryEntity>
    ): TopTabs {
        val tabs = mutableListOf<TabItem>()
        val categories = mutableListOf<TopTabCategoryEntity>()
        if (cTab.categoryList.isNotEmpty()) {
            var forceUpdate = false
            dbTab.forEach { it ->
                val configCategory = cTab.categoryList.find { cf -> cf.categoryId == it.categoryId }
                configCategory?.let { cc ->
                    val tab = TabItemBase(cc.title, urlLink.toIdString(cc.categoryId), RemoteConfig.TopTabItems.Item.Content.CATEGORY, "category", cc.categoryId.toString())
                    tabs.add(tab)
                    // Once a title mismatch is seen, the flag stays true.
                    if (!forceUpdate) {
                        forceUpdate = it.title != cc.title
                    }
                    categories.add(
                        TopTabCategoryEntity(categoryId = cc.categoryId, title = cc.title, sortId = it.sortId)
                    )
                }
            }
            // Rewrite the stored tabs when titles changed or categories vanished from the config
            if (dbTab.isNotEmpty() && (forceUpdate || dbTab.size != categories.size)) saveDb(
                categories
            )
        } else {
            // With no config categories, the stored rows are shown as they are, and no category id
            // string is passed.
            dbTab.forEach { d ->
                tabs.add(
                    TabItemBase(
                        d.title,
                        urlLink.toIdString(d.categoryId),
                        RemoteConfig.TopTabItems.Item.Content.CATEGORY,
                        "category"
                    )
                )
            }
        }
        return TopTabs(tabs, cTab.canAddCategory)
    }

    private fun categoryListDb() = dataBaseService.getTopTabCategories()

    private fun saveDb(categories: MutableList<TopTabCategoryEntity>) {
        // An empty list goes to clearSearchConditions instead of a save. Both calls are subscribed
        // fire-and-forget, so their outcome is not observed here.
        if(categories.isNotEmpty()) dataBaseService.saveTopTabCategories(categories).subscribe() else dataBaseService.clearSearchConditions().subscribe()
    }

    private fun topCategories() = Single.create<RemoteConfig.TopTabCategories> {
        // Reading the config property can throw. The exception becomes onError, and onErrorReturn
        // below turns it into the default categories.
        try {
            it.onSuccess(remoteConfigService.topTabCategories)
        } catch (e: Exception) {
            it.onError(e)
        }
    }.map {
        it.topTabCategories?.let { category ->
            return@map if (category.isNotEmpty()) {
                TopCategories(category, true)
            } else {
                TopCategories(listOf(), false)
            }
        } ?: return@map TopCategories(listOf(), false)
    }.onErrorReturn{
        defaultTopCategories(it)
    }.flatMap {
        // When no category can be added, clearSearchConditions must complete before the value is
        // passed on.
        return@flatMap if (it.canAddCategory) Single.just(it) else dataBaseService.clearSearchConditions().andThen(Single.just(it))
    }

    /**
     * Stored rows are returned in stored order, without a sort position.
     */
    override fun fetchTopCategoryTabs(): Single<List<TopCategoryTabItem>> {
        return dataBaseService.getTopTabCategories().map { c ->
            c.map {
                TopCategoryTabItem(
                    it.title,
                    it.categoryId,
                    null
                )
            }
        }
    }

    /**
     * getTopTabItems runs when this method is called, not at subscription, so the login state is
     * read at call time.
     */
    override fun fetchCategoryTabInfo(): Single<TopTabs> {
        return Single.zip(
            Single.just(getTopTabItems()),
            topCategoryTabs()
        ) { l1, l2 ->
            createHomeTabs(l1, l2)
        }
    }

    /**
     * The selection, sorted by sortId, is compared with the stored rows position by position. An
     * update is needed when the sizes differ or any pair differs in id or title. For example,
     * stored [A, B] and a selection [B sort 0, A sort 1] differ at position 0, so the selection is
     * saved and true is emitted.
     */
    override fun saveSelectedCategoryTabs(selectedList: List<SelectedTopCategoryTabItem>): Single<Boolean> {
        return dataBaseService.getTopTabCategories().map { c ->
            if (selectedList.isNotEmpty()) {
                var update = c.size != selectedList.size
                val sorted = selectedList.sortedWith(Comparator { o1, o2 ->
                    compareValues(
                        o1.sortId,
                        o2.sortId
                    )
                })
                val cats = mutableListOf<TopTabCategoryEntity>()
                var pos = 0
                sorted.forEach {
                    if (!update) {
                        update = c.getOrNull(pos++)?.let { dbItem -> !(it.categoryId == dbItem.categoryId && it.title == dbItem.title) } ?: false
                    }
                   // Each row keeps the sortId value given in the selection.
                   cats.add(TopTabCategoryEntity(categoryId = it.categoryId, title = it.title, sortId = it.sortId))
                }
                if (update) {
                    if(cats.isNotEmpty()) dataBaseService.saveTopTabCategories(cats).subscribe() else dataBaseService.clearSearchConditions().subscribe()
                    true
                } else false
            } else {
                // An empty selection clears storage only when rows exist, and true means a clear
                // was started.
                if (c.isNotEmpty()) {
                    dataBaseService.clearSearchConditions().subscribe()
                    true
                } else false
            }
        }
    }

    /**
     * The result follows config order, and each item carries its stored sortId, or null when the
     * category is not saved.
     */
    override fun getTopCategoryTabs(): Single<List<TopCategoryTabItem>> {
        return Single.zip(
            topCategories(),
            dataBaseService.getTopTabCategories()
        ) { topCategories, entityList ->
            if (topCategories.categoryList.isEmpty()) {
                // The throw happens inside the zipper, so the returned Single emits the error;
                // this includes the empty fallback after a config read error.
                throw IllegalAccessException("RemoteConfig\u306e\u53d6\u5f97\u30a8\u30e9\u30fc")
            }
            val list = mutableListOf<TopCategoryTabItem>()
            topCategories.categoryList.forEach { category ->
                // Stored sort order of the category, if the user has it saved
                val entity = entityList.find { it.categoryId == category.categoryId }
                list.add(TopCategoryTabItem(category.title, category.categoryId, entity?.sortId))
            }
            list.toList()
        }
    }

}
