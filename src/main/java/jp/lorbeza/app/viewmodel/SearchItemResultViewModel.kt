/*
 * Runs a paged item search and keeps the data-bound state of its results screen (list, error,
 * progress, layout icon, campaign flag) in step with it. loadData builds a 50-item page request
 * from searchConditions and passes the result to loadSearchData. That method works out ad offsets
 * from what the grid adapter already holds, then fires the ads, promo and criteo requests
 * together. appendSearchItems then splices their results into the items, pushes them to the
 * adapter, updates filter state on page 1 and logs what was shown. All subscriptions share one
 * CompositeDisposable, which a page-1 load and clearResources empty.
 */
package jp.lorbeza.app.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import analytics.PreferenceStore
import analytics.RemoteConfigProvider
import analytics.UserStateStore
import app.common.getGridSpanCount
import org.apache.commons.codec.digest.DigestUtils.sha256
import app.event2.EventBus
import rx.LayoutToggleEvent
import rx.SearchRefreshEvent
import events.ScreenClosedEvent
import events.SearchLoadedEvent
import org.apache.commons.codec.binary.Hex.encodeHex
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import jp.lorbeza.app.BR
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Prefecture
import jp.lorbeza.app.model.SearchAds
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.SearchItem.CategoryInfo
import jp.lorbeza.app.model.SearchItem.DealTypeInfo
import jp.lorbeza.app.model.SearchItem.FocusInfo
import jp.lorbeza.app.model.SearchItem.ShopInfo
import jp.lorbeza.app.model.SearchItem.TagInfo
import jp.lorbeza.app.model.SearchPromo
import jp.lorbeza.app.model.SelectedCategory
import jp.lorbeza.app.usecase.CampaignListUseCase
import jp.lorbeza.app.usecase.CriteoAdsUseCase
import jp.lorbeza.app.usecase.SearchAdsUseCase
import jp.lorbeza.app.usecase.SearchItemUseCase
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.adapter.SearchItemGridAdapter
import jp.lorbeza.app.view.search.AccFilter
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.LoggingUsecase
import jp.lorbeza.usecase.ProductDetailUsecase
import jp.lorbeza.usecase.data.CriteoSearchResultData
import jp.lorbeza.usecase.data.LoggingConditions
import jp.lorbeza.usecase.data.SearchLayoutType
import jp.lorbeza.usecase.transformer.ApiException
import navigation.SearchNavigator

/**
 * Implements ProgressListener so that onProgress can drive paging. The grid adapter and navigator
 * are attached through setters after construction, and every use of them is null-safe.
 */
class SearchItemResultViewModel(
    private val itemUseCase: SearchItemUseCase,
    private val campaignListUseCase: CampaignListUseCase,
    private val recommendUseCase: SearchAdsUseCase,
    private val criteoAdsUseCase: CriteoAdsUseCase,
    private val criteoBeaconUseCase: ProductDetailUsecase,
    remoteConfigService: RemoteConfigProvider,
    private val userService: UserStateStore,
    private val preferenceService: PreferenceStore,
    private val context: Context
) : BaseObservable(), ProgressListener {

    /**
     * Must be assigned before the first result is logged, because logSearchItems calls it without
     * a check.
     */
    lateinit var loggingUseCase: LoggingUsecase

    /**
     * Holds every search, ad, beacon and merge subscription, so a page-1 reload or clearResources
     * cancels whatever is still in flight.
     */
    private val disposables = CompositeDisposable()
    /**
     * Used only by postLogEvent, to defer the refresh event to a later main-thread turn.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val searchConditions = SearchConditions()

    /**
     * Regenerated each time a result set is logged from position 1, and reused for the later pages
     * of that search.
     */
    private var searchId: String = ""
    private var campaignActive: Boolean = false
    private var errorMessage: String = context.getString(R.string.error)
    private var categoryInfos: ArrayList<CategoryInfo>? = null
    private var dealTypeInfos: ArrayList<DealTypeInfo>? = null
    private var shopInfos: ArrayList<ShopInfo>? = null
    private var tagInfos: ArrayList<TagInfo>? = null
    private var focusInfos: ArrayList<FocusInfo>? = null
    private var keyword: String? = null
    private var prefecture: Prefecture? = null
    /**
     * Compared with SearchLayoutType.LIST.value. Null counts as the non-list layout for both the
     * icon and refId.
     */
    private var layoutType: Int? = null
    private var layoutDrawable: Drawable? = null
    
    //広告とキャンペーン
    private var gridAdapter: SearchItemGridAdapter? = null
    /**
     * Both settings are read once in init, so later remote config changes do not affect this
     * instance.
     */
    private val adSetting: RemoteConfig.SearchAdSetting
    private val criteoSetting: RemoteConfig.SearchCriteo
    /**
     * Used only to place the coupon ad block on page 1, not as the request page size, which is 50.
     */
    private val pageSize = 10
    private var viewListener: SearchNavigator? = null

    //絞込用のキーワードと選択カテゴリ
    private var hasSearched = false
    /**
     * Used on page 1 as a fallback when the result returns no selected categories but a categId
     * filter is set.
     */
    private var selectedCategories: ArrayList<SelectedCategory>? = null
    private var accFilterBanner: AccFilter? = null

    // 1ページ目で入りきらなかったクリテオ広告を格納
    private var criteoProductList = arrayListOf<CriteoSearchResultData.ProductList>()

    /**
     * Copies both ad settings from the provider at construction time. The provider itself is not
     * kept.
     */
    init {
        adSetting = remoteConfigService.getSearchAdSetting()
        criteoSetting = remoteConfigService.searchCriteo
    }

    fun setTagInfos(tagInfos: ArrayList<TagInfo>?) {
        this.tagInfos = tagInfos
    }

    fun getFocusInfos(): ArrayList<FocusInfo>? {
        return focusInfos
    }

    fun getSearchId(): String {
        return searchId
    }

    private var listVisibility: Int = View.GONE

    @Bindable
    fun getListVisibility(): Int {
        return listVisibility
    }

    private fun setListVisibility(listVisibility: Int) {
        this.listVisibility = listVisibility
        notifyPropertyChanged(BR.listVisibility)
    }

    @Bindable
    fun getKeyword2() = keyword


    /**
     * Changing the keyword drops any focus-tag filter. From the second call onward, it also queues
     * a SearchRefreshEvent. The first call only sets the keyword and marks hasSearched.
     */
    fun setKeyword(keyword: String?) {
        if (searchConditions.focusTagInfo.isNotEmpty()) {
            searchConditions.tag = null
            searchConditions.focusTagInfo = setOf()
        }
        this.keyword = keyword
        notifyPropertyChanged(BR.keyword2)
        searchConditions.keyword = keyword
        // Skipped on the first call, so the initial keyword does not trigger a refresh.
        // setHasSearched(false) makes the next call skip it again.
        if (hasSearched) {
            postLogEvent()
        }
        hasSearched = true
    }

    fun setHasSearched(hasSearched: Boolean) {
        this.hasSearched = hasSearched
    }

    /**
     * Cancels all pending work and drops the view references. Later results are then ignored
     * because every adapter and navigator access is null-safe.
     */
    fun clearResources() {
        disposables.clear()
        gridAdapter = null
        viewListener = null
    }


    /**
     * Stores the ids as one comma-separated string, for example "12,34". requestCriteoSearch later
     * splits on the same comma. An empty list gives an empty string.
     */
    fun setCategIds(categories: List<SelectedCategory>) {
        searchConditions.categId =  categories.map { it.categoryInfo.categId }.joinToString(",")
    }


    private var errorVisibility: Int = View.GONE

    @Bindable
    fun getErrorVisibility(): Int {
        return errorVisibility
    }

    private fun setErrorVisibility(errorVisibility: Int) {
        this.errorVisibility = errorVisibility
        notifyPropertyChanged(BR.errorVisibility)
    }

    @Bindable
    fun getErrorMessage(): String {
        return errorMessage
    }

    private fun setErrorMessage(errorMessage: String) {
        this.errorMessage = errorMessage
        notifyPropertyChanged(BR.errorMessage)
    }

    @Bindable
    fun getLayoutDrawable() = layoutDrawable

    fun setLayoutDrawable(layoutDrawable: Drawable?) {
        this.layoutDrawable = layoutDrawable
        notifyPropertyChanged(BR.layoutDrawable)
    }

    fun getLayoutType() = layoutType

    /**
     * Also swaps the toggle icon. Only the LIST value selects icon_view01, and null or any other
     * value selects icon_view02.
     */
    fun setLayoutType(layoutType: Int?) {
        this.layoutType = layoutType
        setLayoutDrawable(
            VectorDrawableCompat.create(
                context.resources,
                if (layoutType == null || SearchLayoutType.LIST.value != layoutType) {
                    R.drawable.icon_view02
                } else {
                    R.drawable.icon_view01
                },
                null
            )
        )
    }

    private var itemCount: Int = 0

    private fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
        notifyPropertyChanged(BR.itemCount)
    }

    private var isLoading: Boolean = false

    @Bindable
    fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * Progress is visible only when loading is true and no filtering is in progress.
     * setIsFiltering applies the same formula, so either setter can hide it.
     */
    private fun setLoading(loading: Boolean) {
        isLoading = loading
        notifyPropertyChanged(BR.loading)
        setProgressVisibleFlag(!isFiltering && isLoading)
    }

    private var isFiltering: Boolean = false

    private var isProgressVisible: Boolean = false

    @Bindable
    fun isProgressVisible(): Boolean {
        return isProgressVisible
    }

    private fun setProgressVisibleFlag(isProgressVisible: Boolean) {
        this.isProgressVisible = isProgressVisible
        notifyPropertyChanged(BR.progressVisible)
    }

    /**
     * Re-evaluates progress visibility with the current loading flag, so a filter starting while
     * loading hides it.
     */
    fun setIsFiltering(isFiltering: Boolean) {
        this.isFiltering = isFiltering
        setProgressVisibleFlag(!isFiltering && isLoading)
    }

    private var progressVisibility: Int = View.GONE

    @Bindable
    fun getProgressVisibility(): Int {
        return progressVisibility
    }

    private fun setProgressVisibility(progressVisibility: Int) {
        this.progressVisibility = progressVisibility
        notifyPropertyChanged(BR.progressVisibility)
    }

    fun setViewListener(viewListener: SearchNavigator?) {
        this.viewListener = viewListener
    }

    fun setGridAdapter(gridAdapter: SearchItemGridAdapter?) {
        this.gridAdapter = gridAdapter
    }

    @Bindable
    fun isCampaignActive(): Boolean {
        return campaignActive
    }

    private fun setCampaignActive(active: Boolean) {
        this.campaignActive = active
        notifyPropertyChanged(BR.campaignActive)
    }

    // 現在の検索条件が保存済みかどうか
    private var keepSearch: Boolean = false

    /**
     * Only stored here and reported back. Nothing in this class reads it.
     */
    fun isKeepSearch(): Boolean = keepSearch

    fun updateKeepSearch(keepSearch: Boolean) {
        this.keepSearch = keepSearch
    }

    fun setSelectedCategories(categories: ArrayList<SelectedCategory>?) {
        selectedCategories = categories
    }

    /**
     * Keeps searchConditions.prefectureId in sync. Null clears the id, and on the next page-1
     * result appendSearchItems then fills in the default prefecture.
     */
    fun setPrefecture(pref: Prefecture?) {
        this.prefecture = pref
        searchConditions.prefectureId = pref?.id
    }

    fun getPrefecture() = prefecture

    fun notifyPageView() {
        EventBus.post(LayoutToggleEvent())
    }

    fun notifyScreenClosed() {
        EventBus.post(ScreenClosedEvent())

        EventTracker.ScreenEventLogger.logSearchSortView()
    }

    /**
     * Treats the reported value as a page number and loads it as a non-scrolling request.
     */
    override fun onProgress(current: Int) {
        // reload
        loadData(current, false)
    }

    /**
     * Page 1 resets the screen, cancels all pending subscriptions and shows the full-screen
     * progress unless scrolling is set. Later pages keep existing subscriptions and only append.
     */
    fun loadData(page: Int = 1, scrolling: Boolean = false) {
        searchConditions.refId = if (layoutType == null || layoutType != SearchLayoutType.LIST.value) {
            "view_search_result"
        } else {
            "view_search_result_list"
        }

        // hide list and reset text when reload
        if (page == 1 && listVisibility == View.VISIBLE) {
            setListVisibility(View.GONE)
        }
        if (page == 1 && errorVisibility == View.VISIBLE) {
            setErrorVisibility(View.GONE)
        }
        // Clearing disposables here cancels any earlier page's search, ad merge or beacon still
        // running, so stale results cannot append to the new list.
        if (page == 1) {
            setLoading(false)
            disposables.clear()
            if (!scrolling) {
                setProgressVisibility(View.VISIBLE)
            }
        }
        // start is 1-based. For example, page 3 gives (3-1)*50+1 = 101, and that offset goes into
        // both the query params used for logging and the ads request.
        val start = (page - 1) * 50 + 1
        val request = searchConditions.createSearchItemRequest(50, start)
        val params = request.toQueryParams(50, start)

        // search items : execute ads api if have limit
        val disp = itemUseCase.searchPaged(page, 50, searchConditions)
            .subscribe({ result ->
                loadSearchData(page, result, params, start, searchConditions.keyword, searchConditions.categId, searchConditions.exhibiterId)
                // Sent on both success and failure. When the user info or its id is missing, the
                // id becomes the literal text "null".
                EventTracker.ScreenEventLogger.trackProductAdjustEvent(
                    layoutType,
                    userService.getUserState().userInfo?.seqUserId?.toString() ?: "null",
                    result.itemInfo)
            }, { err ->
                handleSearchError(err, page)
                EventTracker.ScreenEventLogger.trackProductAdjustEvent(
                    layoutType,
                    userService.getUserState().userInfo?.seqUserId?.toString() ?: "null")
            })
        // Added after subscribe, so a page-1 reload issued later cancels this search.
        disposables.add(disp)
    }

    private fun appendSearchItems(
        current: Int,
        result: SearchItem,
        params: String,
        start: Int,
        lastIndex: Int,
        lastAdPosition: Int,
        lastCriteoPosition: Int,
        ads: SearchAds? = null,
        promo: SearchPromo.Promo? = null,
        criteoResult: CriteoSearchResultData? = null
    ) {
        // Reached only after the search and any ad requests have finished, so the progress hides
        // once the combined result is ready.
        setProgressVisibility(View.GONE)
        setLoading(true)

        // set conditions
        if (current == 1) {
            // The filter lists and totals are replaced only from page 1. Later pages keep page 1's
            // facets.
            setItemCount(result.itemCount)

            this.categoryInfos = result.categoryInfo
            this.dealTypeInfos = result.dealTypeInfo
            this.shopInfos = result.shopInfo
            this.focusInfos = result.focusInfo

            // Page 1 clears the adapter's items and items2 before adding anything, so a reload
            // does not stack on the old result.
            gridAdapter?.apply {
                if (itemCount > 0) {
                    clearItems()
                    items2.clear()
                }
            }
        }

        // ログ送信用のアイテム一覧
        val itemAds = ArrayList<Any>()
        // Counts only organic and ad items already shown, so logged positions continue across
        // pages while banners and criteo entries are not counted. It is computed after the page-1
        // clear, so a cleared adapter gives 1.
        val startPos = 1 + (gridAdapter?.getItems()?.filter { it is SearchAds.ItemInfo || it is SearchItem.ItemInfo }?.size ?: 0)

        // add item info
        if (result.itemInfo?.isNotEmpty() == true) {
            if (current == 1) {
                // set filtering banner
                accFilterBanner = AccFilter.create(searchConditions.accFilterFlg, result.acc_filtered, result.additional_messages, result.itemCount)
                accFilterBanner?.let {
                    gridAdapter?.addItem(it)
                }
            }
            // Working copy of this page's items. Ads, criteo entries, coupons, the promo and the
            // top banner are inserted here before one addItems call.
            val items = ArrayList<Any>(result.itemInfo)
            // set start page ads
            ads?.itemInfo?.forEachIndexed { index, ad ->
                var position = 0
                // The +index term accounts for ads inserted earlier in this loop, leaving space
                // organic items between ads. For example, startPosition 5 and space 4 place ads at
                // 4, 9 and 14.
                if (current == 1) {
                    position = adSetting.startPosition - 1 + adSetting.space * index + index
                } else {
                    // Continues the spacing from the previous page. With space 4, lastIndex 20 and
                    // lastAdPosition 18, two items already follow the last ad, so the first ad
                    // goes at 4-2 = 2 here.
                    position = adSetting.space - (lastIndex - lastAdPosition) + (adSetting.space * index) + index
                }
                // Positions past the end, or negative when more than space items followed the last
                // ad, append the ad at the end instead.
                if (items.size <= position) {
                    items.add(ad)
                } else if (position < 0) {
                    items.add(ad)
                } else {
                    items.add(position, ad)
                }
            }
            // items2 receives the items with ads but before criteo entries, coupons, promo and the
            // top banner are inserted.
            gridAdapter?.items2?.addAll(items)

            // Criteo
            if (criteoSetting.startPosition != null && criteoSetting.space != null) {
                // 1ページ目 設定を元に広告挿入
                if (current == 1) {
                    // Runs only when both criteo settings are non-null. These positions are
                    // computed after the ads were inserted, so they count ad slots as well.
                    criteoResult?.placements?.viewSearchResultApiAaTopspingrid?.productAll?.forEachIndexed { index, cri ->

                        var position = 0
                        // Same spacing formula as the ads. For example, startPosition 3 and space
                        // 5 give positions 2, 8 and 14.
                        position = criteoSetting.startPosition!!.minus(1) + (criteoSetting.space!! * index) + index
                        // リストより大きい場合は、後で登録するための退避
                        if (items.size <= position) {
                            // Entries that do not fit this page are kept for the next page instead
                            // of being dropped.
                            criteoProductList.add(cri)
                        } else {
                            items.add(position, cri)
                        }
                    }
                } else {
                    // 2ページ目以降は保管されていたものを挿入
                    criteoProductList.forEachIndexed { index, cri ->
                        var position = criteoSetting.space!! - (lastIndex - lastCriteoPosition) + (criteoSetting.space!! * index) + index
                        // リストより小さい場合だけ登録
                        if (position >= 0 && items.size > position) {
                           // Entries whose position falls outside this page are skipped and then
                           // lost, because the stored list is cleared after this loop regardless.
                           items.add(position, cri)
                        }
                    }
                    // 都度クリア
                    criteoProductList.clear()
                }
            }

            // set bottom page ads
            if (current == 1) {
                // クーポンとプロモート広告の順番を判別
                val indexOfCri = items.indexOfFirst { it is CriteoSearchResultData.ProductList }
                // With pageSize 10, the coupon block goes to index 11 when a criteo entry sits
                // before index 10, and to 10 otherwise.
                val couponInsertPosition: Int = if (indexOfCri != -1) {
                    if (indexOfCri < pageSize) {
                        pageSize + 1
                    } else {
                        pageSize
                    }
                } else {
                    pageSize
                }
                // The whole coupon list is inserted as one element, not one per coupon. It is
                // appended when the list is shorter than the chosen index.
                ads?.couponAdsInfo?.let {
                    if (it.isNotEmpty()) {
                        if (couponInsertPosition >= items.size) {
                            items.add(it)
                        } else {
                            items.add(couponInsertPosition, it)
                        }
                    }
                }
            }

            // The log copy is taken before the promo and the top banner are added, so those two
            // are never sent to logSearchItems.
            itemAds.apply {
                addAll(items)
                if (current == 1) {
                    // Safe to index here because createPromoRequest only requests a promo when the
                    // page has at least getGridSpanCount items.
                    promo?.let { items.add(getGridSpanCount(context), it) } // Promo
                }
            }

            if (current == 1) {
                // トップ広告
                criteoResult?.placements?.viewSearchResultApiAaTopflgship?.apply {
                    // 先頭に登録
                    items.add(0, this)
                }

                // 結果画面が表示された時に送信するビーコン
                sendLoadBeacons(criteoResult)
            }
            // One call appends the whole page. On page 1, the filter banner was added before it,
            // so the banner stays first after the top banner is placed.
            gridAdapter?.addItems(items)
        } else {
            // An empty page 1 shows the listVisibility state. An empty later page only hides the
            // progress and logs.
            if (current == 1) {
                setListVisibility(View.VISIBLE)
            }
        }

        // set list visible
        if (current == 1) {
            // Rebuilt from the result each time page 1 loads. selectedCategories is used only when
            // the result has none and a categId filter is still set.
            searchConditions.selectedCategoryList = buildSelectedCategories(result) // 選択カテゴリ
            if (searchConditions.selectedCategoryList.isNullOrEmpty()) {
                // The fallback needs both a categId and a list passed in with
                // setSelectedCategories.
                if (!searchConditions.categId.isNullOrBlank() && !selectedCategories.isNullOrEmpty()) {
                    searchConditions.selectedCategoryList = selectedCategories
                }
            }

            if (searchConditions.exhibiterId.isNullOrBlank()) {
                searchConditions.shopInfo = null
            }
            // Looks up the shop whose id matches the exhibiterId filter. If none matches, shopInfo
            // keeps its previous value.
            val shopId = searchConditions.exhibiterId
            if (!shopId.isNullOrBlank()) {
                result.shopInfo?.find {
                    it.exhibiterId == shopId.toLong()
                }?.let {
                    searchConditions.shopInfo = it
                }
            }

            // Only fills the prefecture when none is set, so a user choice is not overwritten by
            // the result's default.
            if (prefecture == null) {
                setPrefecture(Prefecture.get(context, result.defaultPrefectureId))
            } // 都道府県選択

            // Tags from the result win. The list passed to setTagInfos is used only when the
            // result has none.
            if (!result.tagInfo.isNullOrEmpty()) {
                searchConditions.tagInfo = result.tagInfo // タグ
            } else tagInfos?.let { ti ->
                searchConditions.tagInfo = ti
            }
            // dealTypeInfo is cleared when no deal type is set, and otherwise replaced only when
            // the result lists a matching entry.
            if (searchConditions.dealType.isNullOrBlank()) {
                searchConditions.dealTypeInfo = null // 商品タイプ
            }
            searchConditions.dealType?.let { deal ->
                result.dealTypeInfo?.find {
                    it.dealType == deal
                }?.let {
                    searchConditions.dealTypeInfo = it
                }
            }
        }

        // post log
        EventBus.post(
            SearchLoadedEvent(
                current
            )
        )

        // log search items
        logSearchItems(params, startPos, itemAds.size, itemAds)
    }

    /**
     * 結果で返ってきた選択カテゴリリスト
     */
    private fun buildSelectedCategories(result: SearchItem): ArrayList<SelectedCategory>{
        // Each result category with a target category id becomes one SelectedCategory, built from
        // a new CategoryInfo with a null third field and false. Categories without an id are
        // skipped, so the list can be empty.
        val selectedCategories = arrayListOf<SelectedCategory>()
        result.categories?.forEach {
            var category: CategoryInfo? = null
            if (it.targetCategInfo != null && it.targetCategInfo.categId != null) {
                category = CategoryInfo(
                    it.targetCategInfo.categId!!,
                    it.targetCategInfo.categName,
                    null,
                    false
                )
                selectedCategories.add(
                        SelectedCategory(
                        category,
                        it
                    )
                )
            }

        }

        return selectedCategories
    }

    /**
     * Only a page-1 failure switches the screen to the error state and zeroes the count. A later
     * page's failure only hides the progress, and the items already shown stay.
     */
    private fun handleSearchError(err: Throwable, current: Int) {
        setProgressVisibility(View.GONE)
        // An ApiException shows the message from its response. Any other error shows the generic
        // error string.
        if (current == 1) {
            if (err is ApiException) {
                val message = err.response.errorMessageOrDefault(context)
                setErrorMessage(message)
            } else {
                val message = context.getString(R.string.error)
                setErrorMessage(message)
            }

            setItemCount(0)
            setListVisibility(View.GONE)
            setErrorVisibility(View.VISIBLE)
        }

        // post log
        EventBus.post(SearchLoadedEvent(current))
    }

    /**
     * Works out where the previous page's ads and criteo entries ended, builds the extra requests
     * this page needs and waits for all of them before appendSearchItems runs. With no extra
     * requests, it appends at once.
     */
    private fun loadSearchData(current: Int,
                       result: SearchItem,
                       params: String,
                       start: Int,
                       keyword: String?,
                       categId: String?,
                       exhibiteId: String?) {
        // set campaign status
        setCampaignActive(result.campaignStatus)

        // create requests and send
        val requests = ArrayList<Observable<*>>()

        // Local count of this page's items. It shadows the itemCount field, which holds the total.
        var itemCount = 0
        result.itemInfo?.let { itemCount = it.size }
        // Last index in the adapter before this page is added. An empty list gives -1, and a
        // missing adapter leaves 0.
        var lastIndex = 0
        gridAdapter?.getItems()?.let {
            lastIndex = it.indices.last
        }
        // Walks backward to the newest ad. After previous(), nextIndex() is that element's index.
        // With no ad, the value stays -1, and with no adapter it becomes 0.
        var lastAdPosition = -1
        gridAdapter?.getItems()?.let {
            val iterator = it.listIterator(it.size)
            while (iterator.hasPrevious()) {
                if (iterator.previous() is SearchAds.ItemInfo) {
                    lastAdPosition = iterator.nextIndex()
                    break
                }
            }
        } ?: kotlin.run {
            lastAdPosition = 0
        }

        // Same backward search for the newest criteo entry, with the same -1 and 0 results.
        var lastCriteoPosition = -1
        gridAdapter?.getItems()?.let {
            val iterator = it.listIterator(it.size)
            while (iterator.hasPrevious()) {
                if (iterator.previous() is CriteoSearchResultData.ProductList) {
                    lastCriteoPosition = iterator.nextIndex()
                    break
                }
            }
        } ?: kotlin.run {
            lastCriteoPosition = 0
        }
        // 広告の一つ前の位置 - 最終ページの広告位置
        val adPositionIndex = if (lastIndex > 0 && lastAdPosition > 0) {
            // Counts the items after the last ad plus this page's items. For example, lastIndex
            // 20, lastAdPosition 18 and 50 items give 52. Without an earlier ad, it is the page's
            // item count.
            lastIndex - lastAdPosition + itemCount
        } else {
            itemCount
        }

        // The page's item ids joined by "|" are sent to criteo as the exclude list. A null item
        // list becomes an empty string.
        val exhibiteIds = result.itemInfo?.map { it.seqExhibitId }?.joinToString(
            separator = "|"
        )

        // クリテオ広告
        if (criteoSetting.displayFlg == true && current == 1) {
            // criteo 広告リクエスト
            val requestCriteo = requestCriteoSearch(searchConditions, exhibiteIds ?: "")
            // Criteo is requested only on page 1 and only when displayFlg is true. Later pages
            // reuse entries stored in criteoProductList.
            requestCriteo?.let { requests.add(it.toObservable()) }
        }


        // The value can be null when no ad slot falls in this page.
        val loadAds = createAdsRequest(current, start, adPositionIndex)
        if (loadAds != null) {
            requests.add(loadAds.toObservable())
        }

        // load promo
        val promo = createPromoRequest(current, itemCount)
        // A promo is only requested on page 1 with enough items. See createPromoRequest.
        if (promo != null) {
            requests.add(promo.toObservable())
        }

        // combine
        if (requests.isEmpty()) {
            // Without extra requests, the page is appended directly, with no ads, promo or criteo
            // data.
            appendSearchItems(current, result, params, start, lastIndex, lastAdPosition, lastCriteoPosition)
        } else {
            var ads: SearchAds? = null
            var promos: SearchPromo? = null
            var criteoResult: CriteoSearchResultData? = null
            // mergeDelayError lets every request finish before reporting an error. Each response
            // is kept by type. The error and completion callbacks both append the page, so a
            // failed ad, promo or criteo request only removes that content. Only the first promo
            // in the list is used.
            val disp =
                Observable.mergeDelayError(requests)
                    .subscribe({ response ->
                        when (response) {
                            is SearchAds -> ads = response // 広告取得
                            is SearchPromo -> promos = response // プロモ取得
                            is CriteoSearchResultData -> {
                                criteoResult = response
                            }
                        }
                    }, { _ ->
                        val promo = promos?.promoList?.getOrNull(0) // プロモ画像
                        // error is ignored, proceed to future processing with item and ads result
                        appendSearchItems(current, result, params, start, lastIndex, lastAdPosition, lastCriteoPosition, ads, promo, criteoResult)
                    }, {
                        val promo = promos?.promoList?.getOrNull(0) // プロモ画像
                        // success all load and append data
                        appendSearchItems(current, result, params, start, lastIndex, lastAdPosition, lastCriteoPosition, ads, promo, criteoResult)
                    })
            disposables.add(disp)
        }

    }

    /**
     * Posting to the main looper delivers the refresh after the current call returns, for example
     * after setKeyword has updated searchConditions and hasSearched.
     */
    private fun postLogEvent() {
        mainHandler.post {
            notifyReloadItemList()
        }
    }

    /**
     * Only posts a SearchRefreshEvent. The reload itself is done by whoever handles that event.
     */
    private fun notifyReloadItemList() {
        EventBus.post(
            SearchRefreshEvent()
        )
    }

    // region criteo
    private fun requestCriteoSearch(searchCondition: SearchConditions, excludeItemIds: String): Single<CriteoSearchResultData>? {
        // user.id
        var hashId: String =
            if (preferenceService.getAdId() == "") ""
            else String(
                encodeHex(
                    sha256(preferenceService.getAdId() + "aucl")
                )
            )

        // UserId
        var criteoUserId: String = ""
        // Left empty for a signed-out user. Otherwise, the user's seqUserId text is used, which is
        // "null" when the id itself is null.
        if (userService.getUserState().userInfo != null) {
            criteoUserId = userService.getUserState().userInfo?.seqUserId.toString()
        }

        // トップCategory
        var topCategory: String? = null
        // Each comma-separated id is split into two-character pieces joined by ">". For example,
        // categId "0102,03" becomes "(category,in,01>02,03)". When no category is set, null is
        // sent.
        searchCondition.categId?.let {
            val categories = it.split(",")
            // The hashed ad id comes from hex-encoding the SHA-256 of the ad id plus a fixed
            // suffix. An empty ad id is sent as empty.
            topCategory =
                "(category,in," + categories.map {
                    it.chunked(2).joinToString(">")
                }
                    .joinToString(",") + ")"
        }

        // The keyword is sent as an empty string when none is set.
        return criteoAdsUseCase.fetchCriteoSearchResultInfo(
            hashId,
            criteoUserId,
            searchCondition.keyword ?: "",
            topCategory,
            excludeItemIds
        )
    }

    // region createRequest
    private fun createAdsRequest(
        current: Int,
        start: Int,
        adPositionIndex: Int
    ) : Single<SearchAds>? {
        // Returns null when no ad request is needed. loadSearchData then leaves it out of the
        // merge.
        var ret: Single<SearchAds>? = null
        // Page 1 requests ads only when adPositionIndex exceeds space and is positive. Coupon ads
        // are requested only here.
        if (current == 1) {
            // 広告位置が設定されている かつ リスト数が広告位置より小さい
            if (adPositionIndex > 0 && adPositionIndex > adSetting.space) {
                // With no spacing but a start position, a single value of 1 is passed as the third
                // argument.
                ret = if (adSetting.space <= 0 && adSetting.startPosition > 0) {
                    recommendUseCase.searchAds(start, searchConditions, 1, adSetting.couponAdsSize)
                } else {
                    // For example, 50 items, startPosition 5 and space 4 give (50-5-1)/4+1 = 12,
                    // which is passed as the third argument.
                    val page = (adPositionIndex - adSetting.startPosition - 1) / adSetting.space + 1
                    recommendUseCase.searchAds(start, searchConditions, page, adSetting.couponAdsSize)
                }
            }
        } else {
            // Later pages need a positive space. For example, adPositionIndex 52 and space 4 give
            // 13. Integer division drops the remainder.
            if (adSetting.space > 0) {
                val n = adPositionIndex / adSetting.space
                ret = recommendUseCase.searchAds(
                    start,
                    searchConditions,
                    n
                )
            }
        }
        return ret
    }

    /**
     * The span count is also the promo's insert index in appendSearchItems. Requiring at least
     * that many items keeps the insert in bounds.
     */
    private fun createPromoRequest(current: Int, itemCount: Int) : Single<SearchPromo>? {
        var ret: Single<SearchPromo>? = null
        // create
        if (current == 1) {
            val lastPagePosition = getGridSpanCount(context)
            if (itemCount >= lastPagePosition) {
                ret = campaignListUseCase.search()
            }
        }
        return ret
    }
    // endregion

    // region beacon
    private fun sendLoadBeacons(data: CriteoSearchResultData?) {
        // Fire-and-forget beacon calls for both criteo placements. Results and errors are ignored.
        // They are added to disposables, so a page-1 reload or clearResources cancels any that are
        // unfinished.
        if (data == null) return
        data.placements ?: return

        // The top banner sends its own load beacon, then one for each of its products.
        data.placements?.viewSearchResultApiAaTopflgship?.let { banner ->
            banner.onLoadBeacon?.let {
                disposables.add(criteoBeaconUseCase.getShopInfo(it).subscribe({}, {}))
            }
            banner.products?.forEach {
                it.onLoadBeacon?.let {
                    disposables.add(criteoBeaconUseCase.getShopInfo(it).subscribe({}, {}))
                }
            }
        }
        data.placements?.viewSearchResultApiAaTopspingrid?.let { scrollPr ->
            scrollPr.onLoadBeacon?.let {
                disposables.add(criteoBeaconUseCase.getShopInfo(it).subscribe({}, {}))
            }
            scrollPr.productAll?.forEach { products ->
                products.products?.forEach { cri ->
                    cri.onLoadBeacon?.let {
                        disposables.add(criteoBeaconUseCase.getShopInfo(it).subscribe({}, {}))
                    }
                }
            }
            // The grid placement's view beacon goes through getItemInfo, while all load beacons go
            // through getShopInfo.
            scrollPr.onViewBeacon?.let {
                disposables.add(criteoBeaconUseCase.getItemInfo(it).subscribe({}, {}))
            }
        }
        data.placements?.viewSearchResultApiAaTopspingrid2?.let { scrollPr ->
            scrollPr.onLoadBeacon?.let {
                disposables.add(criteoBeaconUseCase.getShopInfo(it).subscribe({}, {}))
            }
            scrollPr.onViewBeacon?.let {
                disposables.add(criteoBeaconUseCase.getItemInfo(it).subscribe({}, {}))
            }
        }
    }
    //endregion

    // region logging
    private fun logSearchItems(
        query: String,
        firstIndex: Int,
        size: Int,
        items: List<Any>?
    ) {
        // Logged under the query string built in loadData, so every page of one search shares the
        // same key apart from its start offset.
        val searchKey = "search/items?$query"

        if (items != null) {
            val targetItems = mutableListOf<LoggingConditions.ItemInfo>()
            // Positions count every entry in the list, including coupons and criteo entries. Those
            // are logged with empty fields but still use up a position number.
            items.forEachIndexed { index, itemInfo ->
                val position = index + firstIndex
                when (itemInfo) {
                    is SearchItem.ItemInfo -> {
                        val settingId = itemInfo.seqExhibitId.toString()
                        var campaignType = ""
                        // Items with furusatoInfo are tagged "organic_furusato", and the rest
                        // "organic". Ads are tagged "PR".
                        itemInfo.furusatoInfo?.apply {
                            campaignType = "organic_furusato"
                        } ?: run {
                            campaignType = "organic"
                        }
                        targetItems.add(LoggingConditions.ItemInfo(position.toString(), settingId, "", "", campaignType))
                    }
                    is SearchAds.ItemInfo -> {
                        val settingId = itemInfo.seqExhibitId.toString()
                        targetItems.add(LoggingConditions.ItemInfo(position.toString(), settingId, "", "", "PR"))
                    }
                    else -> {
                        // Keeps one entry per list element so the entry count matches size.
                        targetItems.add(LoggingConditions.ItemInfo("", "", "", "", ""))
                    }
                }
            }

            // Only logging that starts at position 1 creates a new searchId. Later pages reuse it,
            // so getSearchId reflects the current search.
            if (firstIndex == 1) {
                searchId = generateSearchId()
            }

            val userCondition = buildUserAttrs()
            // Runs on the io scheduler. Errors are ignored, and onLogComplete does nothing.
            loggingUseCase.logSearchResult(LoggingConditions.ResultSearchInfo(searchId, size, searchKey, targetItems, userCondition))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ onLogComplete() }, {})
        }
    }

    /**
     * Seconds since the epoch and a random UUID, joined by an underscore.
     */
    private fun generateSearchId(): String {
        val sec = (System.currentTimeMillis() / 1000).toInt()
        val id = UUID.randomUUID().toString()
        return "${sec}_${id}"
    }

    /**
     * A signed-out user is always "none". A signed-in user maps status S, P and N to smartpass,
     * premium and none, and any other status to an empty string. userId is empty when there is no
     * user info.
     */
    private fun buildUserAttrs() : LoggingConditions.UserAttrs {
        val user = userService.getUserState()
        val isLogin = user.isLogin()
        val status = user.userInfo?.smartpassStatus
        val userType = if (isLogin) {
            when (status) {
                "S" -> "smartpass"
                "P" -> "premium"
                "N" -> "none"
                else -> ""
            }
        } else {
            "none"
        }
        var userId = ""
        user.userInfo?.let {
            userId = it.seqUserId.toString()
        }
        return LoggingConditions.UserAttrs(userType, isLogin, userId)
    }

    /**
     * The success callback for the search log. It is empty, so a completed log has no effect.
     */
    private fun onLogComplete() {
        // Nothing to do
    }
    // endregion
}
