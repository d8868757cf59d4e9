/*
 * Shows item search results as a paged grid or list and lets the user narrow them with condition
 * chips, focus tags, switches, time-sale checkboxes, a sort spinner and a prefecture picker. The
 * current SearchConditions live on the injected view model. onCreate fills them from intent
 * extras, and onActivityResult fills them from child screens. Nearly every user change ends in
 * refreshResultsAndLog, which clears the adapter, resets the endless scroll listener, sends a view
 * log and asks the view model for page 1. While the screen is resumed, each SearchLoadedEvent
 * rebuilds the chip row and resyncs the toggles from the conditions, with listener gates switched
 * off during those programmatic changes. Subscriptions are split between a pause-scoped and a
 * destroy-scoped CompositeDisposable.
 */
package jp.lorbeza.app.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.model.Prefecture
import jp.lorbeza.app.model.SearchAds
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.SelectedCategory
import jp.lorbeza.app.usecase.MemberWatchUseCase
import jp.lorbeza.app.usecase.SearchHistoryUseCase
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.adapter.StringArrayAdapter
import jp.lorbeza.app.view.adapter.SearchItemGridAdapter
import jp.lorbeza.app.view.dialog.SimpleDialogFragment
import jp.lorbeza.app.view.fragment.NumberPickerDialogFragment
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.app.view.recyclerview.EndlessScrollListener
import jp.lorbeza.app.view.recyclerview.GridWithProgressLayoutManager
import jp.lorbeza.app.view.recyclerview.SectionGridItemDecoration
import jp.lorbeza.app.view.search.ConditionType
import jp.lorbeza.app.view.search.SearchConditionItem
import jp.lorbeza.app.viewmodel.SearchItemResultViewModel
import jp.lorbeza.usecase.KeepSearchItemUsecase
import jp.lorbeza.usecase.LoggingUsecase
import jp.lorbeza.usecase.ProductDetailUsecase
import jp.lorbeza.usecase.data.LoggingConditions
import jp.lorbeza.usecase.data.SearchLayoutType
import app.databinding.SearchItemResultBinding
import navigation.SearchNavigator
import app.event2.EventBus
import app.event2.FirstEvent
import rx.LayoutToggleEvent
import app.event2.LoginRequiredEvent
import rx.SearchRefreshEvent
import events.SearchLoadedEvent
import events.ScreenClosedEvent
import analytics.PreferenceStore
import analytics.RemoteConfigProvider
import analytics.UserStateStore
import app.common.getGridSpanCount
import app.common.getDimenPixelSize
import app.common.setToolbarHeight

class SearchItemResultActivity : AppCompatActivity() {

    /**
     * Reading binding for the first time calls setContentView, so the layout is inflated at that
     * moment. onCreate first touches it while setting up bottom navigation, which is after the
     * view model's conditions have been filled from the intent.
     */
    private val binding: SearchItemResultBinding by lazy { DataBindingUtil.setContentView(this, R.layout.search_item_result) as SearchItemResultBinding }

    /**
     * Set by the application component's inject call in onCreate; the checkbox and switch
     * listeners test isInitialized before they read it.
     */
    @Inject
    lateinit var viewModel: SearchItemResultViewModel
    @Inject
    lateinit var itemFavoriteUseCase: MemberWatchUseCase
    @Inject
    lateinit var loggingUseCase: LoggingUsecase
    @Inject
    lateinit var searchConditionUseCase: KeepSearchItemUsecase
    @Inject
    lateinit var preferenceService: PreferenceStore
    @Inject
    lateinit var userService: UserStateStore
    @Inject
    lateinit var remoteConfigService: RemoteConfigProvider
    /**
     * Used only by the adapter listener, to send the click and view beacon URLs it receives; both
     * subscriptions are kept in destroyDisposables.
     */
    @Inject
    lateinit var criteoBeaconUseCase: ProductDetailUsecase

    /**
     * Listener for the sort spinner. onCreate and applySearchConditions call selectPosition so the
     * spinner matches the sort index that was copied into the conditions.
     */
    private val conditionSpinnerListener     = SortSpinnerListener(this)
    private lateinit var adapter: SearchItemGridAdapter
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var itemDecoration: SectionGridItemDecoration
    /**
     * Set by a FirstEvent and consumed once by onResume, which then reloads page 1 and clears the
     * flag.
     */
    private var reloadOnResume = false
    /**
     * Comes from the launch intent. sendSearchViewLog fills in shopId and egiftFlg, logs it and
     * then nulls it, so only the first view log carries the object the caller supplied; later logs
     * get a fresh one.
     */
    private var gaEventInfo: GaEventInfo? = null
    /**
     * Like gaEventInfo, this is attached to the next view log only and then cleared; a
     * keyword-screen result can set it again.
     */
    private var fromOperation: FromOperation? = null
    /**
     * These three flags gate the three time-sale checkbox listeners. A listener whose flag is
     * false returns at once, so checks set by code, or sibling boxes unchecked by a listener, do
     * not start extra reloads.
     */
    private var rate10ListenerEnabled = false
    private var rate30ListenerEnabled = false
    private var noRateListenerEnabled = false

    // 画面不可視時に破棄する Disposable
    private val pauseDisposables = CompositeDisposable()

    // onDestroy() で破棄する Disposable
    private val destroyDisposables = CompositeDisposable()

    /**
     * The notify flag starts false, so until refreshConditionButtons first runs after a
     * SearchLoadedEvent, toggling the switch changes only the switch. Afterwards each toggle
     * writes shipFreeFlag and reloads page 1.
     */
    private val shipFreeListener = object : CompoundButton.OnCheckedChangeListener {
        private var notifyEnabled = false

        override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
            if (notifyEnabled && ::viewModel.isInitialized) {
                val searchConditions = viewModel.searchConditions
                searchConditions.shipFreeFlag = checked
                // The sort icon is shown only while hasSearchCondition reports at least one active
                // condition; the same rule is applied wherever a condition changes.
                binding.sortIcon.visibility = if (!searchConditions.hasSearchCondition()) View.GONE else View.VISIBLE
                refreshResultsAndLog()
                // The tap log sends 1 when the switch is turned on and 0 when it is turned off.
                EventTracker.ActionEventLogger.logFreeShipmentTap(searchConditions.keyword, if (checked) 1 else 0)
            }
        }

        fun enableNotify(enabled: Boolean) {
            notifyEnabled = enabled
        }
    }

    /**
     * This listener works like the ship-free listener but drives pppdScope: checked stores "O" and
     * unchecked stores null. refreshConditionButtons reads the switch state back by comparing
     * pppdScope with "O".
     */
    private val pppdListener = object : CompoundButton.OnCheckedChangeListener {
        private var notifyEnabled = false

        override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
            if (notifyEnabled && ::viewModel.isInitialized) {
                val searchConditions = viewModel.searchConditions
                searchConditions.pppdScope = if (checked) "O" else null
                binding.sortIcon.visibility = if (!searchConditions.hasSearchCondition()) View.GONE else View.VISIBLE
                refreshResultsAndLog()
                EventTracker.ActionEventLogger.logPppdTap(searchConditions.keyword, if (checked) 1 else 0)
            }
        }

        fun enableNotify(enabled: Boolean) {
            notifyEnabled = enabled
        }
    }

    /**
     * Builds a search request from the current conditions and stores it under the given keyword on
     * an io thread. The subscription sits in pauseDisposables, so if the screen pauses before the
     * save finishes, neither snackbar is shown.
     */
    fun saveKeepSearch(keyword: String) {
        val conds = viewModel.searchConditions
        val reqParams = conds.createSearchItemRequest(null, null)
        val d = searchConditionUseCase
            .updateKeepSearchItem(keyword, reqParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        pauseDisposables.add(
            d.subscribe(
                { onSaveKeepSearchSuccess() },
                { ViewHelper.showSnackbarById(this, R.string.dialog_save_search_failed_title) }
            )
        )
    }

    /**
     * Marks the current search as saved in the view model, so the footer reflects it without
     * waiting for the page-1 check in setupFooter.
     */
    private fun onSaveKeepSearchSuccess() {
        EventTracker.ActionEventLogger.logSavedSearchTap()
        viewModel.updateKeepSearch(true)

        ViewHelper.showSnackbarById(this, R.string.dialog_save_search_complete_title) // show complete dialog
    }

    /**
     * Applies conditions returned by the detail search screen. It first turns them into a request
     * and then copies the request's fields back, so the stored values are in request form rather
     * than taken straight from the incoming SearchConditions. Afterwards it resets the spinner and
     * reloads page 1.
     */
    private fun applySearchConditions(searchConditions: SearchConditions) {
        // Passing forceFocusTag as false keeps focus-tag handling out of the request that is built
        // here.
        val reqParams = searchConditions.createSearchItemRequest(null, null, forceFocusTag = false)
        viewModel.run {
            setHasSearched(false)
            setKeyword(reqParams.keyword)
            // sortIndex returns -1 when no sort matches. In that case the first entry of the sort
            // array, position 0, is used for both the conditions and the spinner.
            var selectedSort = searchConditions.sortIndex()
            if (selectedSort == -1) selectedSort = 0

            this.searchConditions.apply {
                // exCategId must be assigned before categId is overwritten, because it keeps the
                // category that was in effect before this apply.
                exCategId = categId
                categId = reqParams.categ_id
                exhibiterId = reqParams.user
                nonKeyword = reqParams.non_keyword
                setSort(selectedSort)
                shipFreeFlag = reqParams.sff
                timeSaleFlag = reqParams.ts_scope
                bplow = reqParams.bplow
                dealType = reqParams.dt
                priceLow = reqParams.clow
                priceHigh = reqParams.chigh
                tag = reqParams.tag
                // defaultTag is given the same value as tag, so both start out equal after an
                // apply.
                defaultTag = reqParams.tag
                premiumFlg = reqParams.premium_flg
                shipment = reqParams.shipment
                reviewFlag = reqParams.rvcf
                discount = reqParams.discount
                gr = reqParams.gr
                nonGr = reqParams.non_gr
                bphigh = reqParams.bphigh
                escope = reqParams.e_scope
                srm = reqParams.srm
                timeSaleEnd = reqParams.ts_end
                // The category name and period are not carried over from the request, so they are
                // cleared, and the ads filter is switched back on.
                categName = null
                period = null
                accFilterFlg = true
                tsRateLow = reqParams.ts_rate_low
                furusatoFlg = reqParams.furusatoFlg
                kangenSelect = reqParams.kangenSelect
                egiftFlg = reqParams.egiftFlg
                thankyouShopFlg = reqParams.thankyouShopFlg
                pontaBenefitFlg = reqParams.pontaBenefitFlg
                pppdScope = reqParams.pppdScope
                pontaFlg = reqParams.pontaFlg

                // Copies shopInfo and dealTypeInfo only when they match the ids just set, and
                // passes the tag info and selected categories to the view model.
                copyExhibiterAndDealInfo(searchConditions)
                // refreshConditionButtons shows focus tags only when there are no condition
                // buttons. Once any condition exists, the selected focus tags are dropped so they
                // do not linger unseen in the conditions.
                if (hasSearchCondition() || createConditionButtonList().isNotEmpty()) {
                    focusTagInfo = emptySet()
                }
            }

            conditionSpinnerListener.selectPosition(
                position = selectedSort,
                spinner = binding.sortSpinner
            )
            refreshResultsAndLog()
        }
    }

    /**
     * 引数のSearchConditionsのデータを、内部で保持しているSearchConditionsへコピーする
     *
     * @param searchConditions 存在の条件情報
     * @return 現在選択中のソート種別
     */
    private fun copySearchConditions(searchConditions: SearchConditions): Int
    {
        // Copies field by field from the given conditions, unlike applySearchConditions, which
        // goes through a request. It clears the searched flag, sets the keyword and returns the
        // sort index to show, bounded to the sort array.
        viewModel.run {
            setHasSearched(false)
            setKeyword(searchConditions.keyword)
        }
        val spinnerPosition = searchConditions.sortIndex()
        var selectedSort = spinnerPosition
        // Out-of-range values fall back to 0. For example, with a five-entry sort array, an index
        // of -1 or 7 becomes 0, while 3 is kept.
        if (spinnerPosition == -1 || spinnerPosition >= resources.getStringArray(R.array.search_sort).count())
            selectedSort = 0

        viewModel.searchConditions.apply {
            categId = searchConditions.categId
            exhibiterId = searchConditions.exhibiterId
            // shopInfo and dealTypeInfo are taken as they are in this path. The id checks in
            // copyExhibiterAndDealInfo therefore only decide anything for applySearchConditions.
            shopInfo = searchConditions.shopInfo
            dealType = searchConditions.dealType
            dealTypeInfo = searchConditions.dealTypeInfo

            priceHigh = searchConditions.priceHigh
            priceLow = searchConditions.priceLow

            shipFreeFlag = searchConditions.shipFreeFlag
            timeSaleFlag = searchConditions.timeSaleFlag

            nonKeyword = searchConditions.nonKeyword
            setSort(selectedSort)

            discount = searchConditions.discount
            gr = searchConditions.gr
            nonGr = searchConditions.nonGr
            escope = searchConditions.escope
            srm = searchConditions.srm

            timeSaleEnd = searchConditions.timeSaleEnd
            tag = searchConditions.tag
            defaultTag = searchConditions.tag
            premiumFlg = searchConditions.premiumFlg

            // The lower bound is reset to null while the upper bound is copied.
            bplow = null
            bphigh = searchConditions.bphigh
            prefectureId = searchConditions.prefectureId

            // A missing ads-filter flag is treated as on.
            accFilterFlg = searchConditions.accFilterFlg ?: true

            shipment = searchConditions.shipment

            copyExhibiterAndDealInfo(searchConditions)

            // tagInfo and selectedCategoryList are also stored on the conditions here, in addition
            // to being handed to the view model by copyExhibiterAndDealInfo.
            tagInfo = searchConditions.tagInfo
            selectedCategoryList = searchConditions.selectedCategoryList
            tsRateLow = searchConditions.tsRateLow
            furusatoFlg = searchConditions.furusatoFlg
            kangenSelect = searchConditions.kangenSelect
            egiftFlg = searchConditions.egiftFlg
            thankyouShopFlg = searchConditions.thankyouShopFlg
            pontaBenefitFlg = searchConditions.pontaBenefitFlg
            pppdScope = searchConditions.pppdScope
            pontaFlg = searchConditions.pontaFlg
        }

        // 検索条件に選択されていたソート種別を返す
        return selectedSort
    }

    /**
     * Handles the checkbox for time sales of any rate. Checking it turns timeSaleFlag on with no
     * rate floor and unchecks the 10 and 30 boxes; unchecking it turns the time sale off.
     * tsRateLow is cleared in both cases.
     */
    private val timeSaleCheckListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (!noRateListenerEnabled)
                return

            if (!::viewModel.isInitialized)
                return

            // The two rate listeners are disabled before this listener unchecks their boxes;
            // otherwise each uncheck would rewrite the flags and start a reload of its own.
            rate10ListenerEnabled = false
            rate30ListenerEnabled = false

            viewModel.searchConditions.run {
                timeSaleFlag = isChecked
                tsRateLow = null

                if (isChecked) {
                    binding.checkBoxNew.isChecked = false
                    binding.checkBoxSale.isChecked = false
                    EventTracker.ActionEventLogger.logTimeSaleAllView()
                }

                refreshResultsAndLog()
            }

            // The rate listeners are enabled again only after the reload has been requested.
            rate10ListenerEnabled = true
            rate30ListenerEnabled = true
        }
    }

    /**
     * Handles the rate-10 box. Checking it gives timeSaleFlag true and tsRateLow 10 and unchecks
     * the other two boxes, whose listeners are gated off here. Unchecking it gives timeSaleFlag
     * false and tsRateLow null.
     */
    private val rate10CheckListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (!rate10ListenerEnabled)
                return

            if (!::viewModel.isInitialized)
                return

            noRateListenerEnabled = false
            rate30ListenerEnabled = false

            viewModel.searchConditions.run {
                timeSaleFlag = isChecked

                if (isChecked) {
                    tsRateLow = 10
                    binding.checkBoxFree.isChecked = false
                    binding.checkBoxSale.isChecked = false
                    EventTracker.ActionEventLogger.logTimeSale10View()
                } else {
                    tsRateLow = null
                }

                refreshResultsAndLog()
            }

            noRateListenerEnabled = true
            rate30ListenerEnabled = true
        }
    }

    /**
     * Mirrors the rate-10 listener with a floor of 30: checking it gives timeSaleFlag true and
     * tsRateLow 30 and unchecks the other two boxes; unchecking it clears both values.
     */
    private val rate30CheckListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (!rate30ListenerEnabled)
                return

            if (!::viewModel.isInitialized)
                return

            noRateListenerEnabled = false
            rate10ListenerEnabled = false

            viewModel.searchConditions.run {
                timeSaleFlag = isChecked

                if (isChecked) {
                    tsRateLow = 30
                    binding.checkBoxFree.isChecked = false
                    binding.checkBoxNew.isChecked = false
                    EventTracker.ActionEventLogger.logTimeSale30View()
                } else {
                    tsRateLow = null
                }

                refreshResultsAndLog()
            }

            noRateListenerEnabled = true
            rate10ListenerEnabled = true
        }
    }

    /**
     * フォーカスタグの選択状態を切り替え、タグ条件を更新する
     *
     * @param focusId フォーカスタグID
     */
    private fun toggleFocusTag(focusId: String) {
        // Adds the id when it is absent and removes it when present, then rebuilds tag as the ids
        // joined with spaces. For example, from {"12"}, toggling "34" gives {"12","34"} and tag
        // "12 34"; toggling "12" afterwards leaves {"34"} and tag "34". The result goes through a
        // list, so the order of the ids is kept.
        viewModel.run {
            searchConditions.focusTagInfo = if (searchConditions.focusTagInfo.contains(focusId)) {
                searchConditions.focusTagInfo.toMutableList().apply { remove(focusId) }.toSet()
            } else {
                searchConditions.focusTagInfo.toMutableList().apply { add(focusId) }.toSet()
            }
            searchConditions.tag = searchConditions.focusTagInfo
                .joinToString(" ")
        }
    }

    /**
     * 1ページ目の読み込み時、現在の検索条件が保存済みかを確認する
     */
    private fun setupFooter(page: Int) {
        // The check runs only for page 1. The footer is first set to saved, then replaced by the
        // real answer from the io thread; if the check fails, it stays saved.
        if (page == 1) {
            viewModel.updateKeepSearch(true)
            val d = searchConditionUseCase
                .hasKeepSearchItem(viewModel.searchConditions.createSearchItemRequest(null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            pauseDisposables.add(
                d.subscribe(
                    { isKeepSearch -> viewModel.updateKeepSearch(isKeepSearch) },
                    { ignoreError(it) }
                )
            )
        }
    }

    /**
     * Copies the shop only when the shop's exhibiterId matches the condition's exhibiterId read as
     * a number. For example, "0123" parses to 123 and matches a shop id of 123. A value such as
     * "abc" parses to null, which becomes the text "null" and never equals a numeric id. The deal
     * info is copied only when its dealType equals the condition's dealType. The tag info and
     * categories are passed to the view model in every case.
     */
    private fun copyExhibiterAndDealInfo(searchConditions: SearchConditions) {
        val currentSearchConditions = viewModel.searchConditions
        searchConditions.exhibiterId?.let { exhibiterId ->
            if (exhibiterId.isNotBlank()) {
                searchConditions.shopInfo?.exhibiterId?.let {
                    if (it.toString() == exhibiterId.toLongOrNull().toString()) {
                        currentSearchConditions.shopInfo = searchConditions.shopInfo
                    }
                }
            }
        }
        if (searchConditions.dealType != null) {
            if (searchConditions.dealTypeInfo?.dealType == searchConditions.dealType) {
                currentSearchConditions.dealTypeInfo = searchConditions.dealTypeInfo
            }
        }
        viewModel.setTagInfos(searchConditions.tagInfo)
        viewModel.setSelectedCategories(searchConditions.selectedCategoryList)
    }

    /**
     * 条件ボタン群を更新する
     */
    private fun refreshConditionButtons() {
        // Rebuilds the whole chip row from the current conditions after each load. If there are
        // condition buttons, only those are shown; otherwise the row shows focus-tag groups and
        // their child tags. It then resyncs the switches, prefecture label and time-sale boxes
        // without letting their listeners fire.
        binding.filterLayout.removeAllViews()

        val list = viewModel.searchConditions.createConditionButtonList()
        if (viewModel.searchConditions.hasSearchCondition()) {
            binding.sortIcon.visibility = View.VISIBLE
        } else {
            binding.sortIcon.visibility = View.GONE
        }

        if (list.isNotEmpty()) {
            val conditions = mutableListOf<SearchConditionItem>()
            val disable = mutableListOf<SearchConditionItem>()

            // DISABLE_TAG items are split off and appended after the active conditions, so active
            // chips lead the row.
            list.forEach {
                if (it.type == ConditionType.DISABLE_TAG) {
                    disable.add(it)
                } else {
                    conditions.add(it)
                }
            }

            // 条件ボタンの表示
            conditions.addAll(disable)

            binding.horizontalScroll.visibility = View.VISIBLE

            // Each chip stores its SearchConditionItem as the view tag, which
            // onConditionButtonClick reads back. Only active chips are shown selected with a
            // delete icon.
            conditions.forEach { conditionItem ->
                val conditionView = LayoutInflater.from(this).inflate(R.layout.search_condition_item, null)
                val conditionLabel = conditionView.findViewById<TextView>(R.id.label)
                conditionLabel.text = conditionItem.displayName
                val conditionLayout = conditionView.findViewById<LinearLayout>(R.id.layout)
                conditionLayout.tag = conditionItem
                conditionLayout.setOnClickListener { onConditionButtonClick(it) }
                val deleteIcon = conditionView.findViewById<ImageView>(R.id.delete)
                if (conditionItem.type != ConditionType.DISABLE_TAG) {
                    conditionLabel.isSelected = true
                    deleteIcon.visibility = View.VISIBLE
                }
                binding.filterLayout.addView(conditionView)
            }
        } else {

            // The row is hidden when the view model has no focus info to show.
            binding.horizontalScroll.visibility = if (viewModel.getFocusInfos()?.isNullOrEmpty() == false) View.VISIBLE else View.GONE

            // フォーカスタグ、子タグの表示
            val allList = ArrayList<View>()
            // Chips are collected in two lists: selected ones first, then unselected ones, merged
            // into allList. The click handlers use allList to find a chip's position. It is filled
            // after this loop, so it is complete by the time a user can tap.
            val focusList = mutableListOf<View>()
            val deSelect = mutableListOf<View>()
            viewModel.getFocusInfos()?.forEach { focusInfo ->
                val focusView = LayoutInflater.from(this).inflate(R.layout.search_condition_item, null)
                val focusLabel = focusView.findViewById<TextView>(R.id.label)
                focusLabel.text = focusInfo.tagGroupName
                focusView.findViewById<LinearLayout>(R.id.layout).setOnClickListener { focusTag ->
                    handleFocusTagClick(focusInfo, focusLabel, allList, focusView, focusTag)
                }

                // A group counts as selected when its tagGroupId is among the chosen focus tags.
                val isFocusTag = viewModel.searchConditions.focusTagInfo.contains(focusInfo.tagGroupId)
                if (isFocusTag) {
                    focusView.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
                    focusLabel.isSelected = true
                    // フォーカスタグ選択時、子タグを表示する
                    val isSingleFocusTag = focusInfo.focusTagInfo.size == 1 && focusInfo.focusTagInfo.any {
                        it.tagName == focusInfo.tagGroupName
                    }
                    // A group whose only child has the group's own name is shown as the group
                    // chip, with no separate child chips.
                    if (isSingleFocusTag) {
                        focusList.add(focusView)
                    } else {
                        // For other groups, the selected children replace the group chip, and its
                        // unselected children are left out. If no child is selected, the group
                        // chip leads and all its children follow among the unselected chips.
                        val selectList = mutableListOf<View>()
                        val subDeSelect = mutableListOf<View>()
                        focusInfo.focusTagInfo.forEach { focus ->
                            val subView = LayoutInflater.from(this).inflate(R.layout.search_condition_item, null)
                            val subLabel = subView.findViewById<TextView>(R.id.label)
                            subLabel.text = focus.tagName
                            subView.findViewById<LinearLayout>(R.id.layout).setOnClickListener { subFocusTag ->
                                handleSubTagClick(focus, subLabel, allList, subView, subFocusTag)
                            }
                            if (viewModel.searchConditions.focusTagInfo.contains(focus.tagId.toString())) {
                                subLabel.isSelected = true
                                subView.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
                                selectList.add(subView)
                            } else {
                                subDeSelect.add(subView)
                            }
                        }
                        if (selectList.isNotEmpty()) {
                            focusList.addAll(selectList)
                        } else {
                            focusList.add(focusView)
                            deSelect.addAll(subDeSelect)
                        }
                    }
                } else {
                    // Unselected groups go after every selected chip.
                    deSelect.add(focusView)
                }
            }

            allList.addAll(focusList)
            allList.addAll(deSelect)

            allList.forEach {
                binding.filterLayout.addView(it)
            }
        }

        // The notify flag is switched off around the programmatic setChecked so that restoring the
        // state does not itself trigger a reload and a tap log.
        shipFreeListener.enableNotify(false)
        binding.saleSwitch.isChecked = viewModel.searchConditions.shipFreeFlag ?: false
        shipFreeListener.enableNotify(true)

        pppdListener.enableNotify(false)
        binding.freeShippingSwitch.isChecked = viewModel.searchConditions.pppdScope == "O"
        pppdListener.enableNotify(true)

        // The label uses the view model's prefecture, or the stored default when none is set.
        val selPref = viewModel.getPrefecture() ?: Prefecture.defaultPrefecture(this, preferenceService)
        selPref?.let {
            binding.categoryText.text = selPref.name
        }

        val isTimeSale = viewModel.searchConditions.timeSaleFlag ?: false
        // All three gates are closed while the boxes are restored. For example, when timeSaleFlag
        // is true and tsRateLow is 10, only the rate-10 box ends up checked; when the flag is
        // false or null, all three are cleared.
        noRateListenerEnabled = false
        rate10ListenerEnabled = false
        rate30ListenerEnabled = false
        if (isTimeSale) {
            binding.checkBoxFree.isChecked = viewModel.searchConditions.tsRateLow == null

            binding.checkBoxNew.isChecked = viewModel.searchConditions.tsRateLow == 10
            binding.checkBoxSale.isChecked = viewModel.searchConditions.tsRateLow == 30
        } else {
            binding.checkBoxFree.isChecked = false
            binding.checkBoxNew.isChecked = false
            binding.checkBoxSale.isChecked = false
        }
        noRateListenerEnabled = true
        rate10ListenerEnabled = true
        rate30ListenerEnabled = true
    }

    /**
     * 条件ボタンのクリックイベント
     */
    private fun onConditionButtonClick(view: View) {
        // A DISABLE_TAG chip adds its value to tag; any other chip removes its condition. Both
        // paths turn the ads filter back on and reload page 1.
        val conditionItem = view.tag
        (conditionItem as? SearchConditionItem)?.let {
            if (conditionItem.type == ConditionType.DISABLE_TAG) {
                // When tag is an empty string, the value replaces it; otherwise the value is
                // appended after a comma, for example "a" becomes "a,b".
                if (viewModel.searchConditions.tag?.isEmpty() == true) {
                    viewModel.searchConditions.tag = conditionItem.value
                } else {
                    viewModel.searchConditions.tag += ",${conditionItem.value}"
                }
            } else {
                viewModel.searchConditions.remove(conditionItem)
            }
            viewModel.searchConditions.accFilterFlg = true
            refreshResultsAndLog()
        }
    }

    private fun handleSubTagClick(
        focus: SearchItem.FocusTagInfo,
        subLabel: TextView,
        group: ArrayList<View>,
        subView: View,
        subFocusTag: View
    ) {
        // Toggles the child's id, scrolls the chip row back to its start and logs the tap. The
        // label's selected state still shows the state before the toggle, because chips are
        // redrawn only after the next load. So "N" is logged when a selected chip is tapped and
        // "Y" when an unselected one is.
        toggleFocusTag(focus.tagId.toString())
        binding.horizontalScroll.scrollTo(0, 0)

        logFocusTagClick(
            if (subLabel.isSelected) "N" else "Y",
            subLabel.text.toString(),
            focus.tagId.toString(),
            group.indexOf(subView),
            viewModel.searchConditions.keyword
        )

        refreshResultsAndLog()
        if (!subLabel.isSelected) {
            // The recommended-word tap is logged only when the chip was unselected, that is, when
            // it is being chosen.
            EventTracker.ActionEventLogger.logRecommendedWordTap(viewModel.searchConditions.keyword, subLabel.text.toString())
        }
    }

    private fun handleFocusTagClick(
        focusInfo: SearchItem.FocusInfo,
        focusLabel: TextView,
        group: ArrayList<View>,
        focusView: View,
        focusTag: View
    ) {
        // Same flow as handleSubTagClick, but for a group chip: the group id is toggled and
        // logged, and the selected state read before the toggle decides between "N" and "Y".
        toggleFocusTag(focusInfo.tagGroupId)
        binding.horizontalScroll.scrollTo(0, 0)

        logFocusTagClick(
            if (focusLabel.isSelected) "N" else "Y",
            focusLabel.text.toString(),
            focusInfo.tagGroupId,
            group.indexOf(focusView),
            viewModel.searchConditions.keyword
        )

        if (!focusLabel.isSelected) {
            EventTracker.ActionEventLogger.logRecommendedWordTap(viewModel.searchConditions.keyword, focusLabel.text.toString())
        }
        refreshResultsAndLog()
    }

    private fun showPrefectureDialog() {
        val selPref = viewModel.getPrefecture()
        // When no prefecture is set, the picker opens at id 1.
        val id = (selPref?.id ?: 1L).toInt()
        val dialogFragment = NumberPickerDialogFragment.newInstance(this, id)
        dialogFragment.showWithListener(supportFragmentManager, "prefecture_dialog") { isPositive, item ->
            if (isPositive) {
                // The choice is stored both on the view model and as the saved default.
                // refreshResultsAndLog compares these two, so they agree when the reload starts.
                viewModel.setPrefecture(Prefecture.get(this, item.toLong()))
                // 選択した都道府県を保存
                Prefecture.setDefaultPrefecture(this, item.toLong(), preferenceService)
                viewModel.searchConditions.accFilterFlg = true
                val title = viewModel.getPrefecture()?.name ?: Prefecture.defaultPrefecture(this, preferenceService)?.name
                title?.let {
                    EventTracker.ScreenEventLogger.logPrefectureSelectTap(title, viewModel.searchConditions.keyword)
                }
                refreshResultsAndLog()
            }
        }
    }

    /**
     * Runs on a LayoutToggleEvent. It flips the stored layout between list and card and applies
     * the matching span count: 1 for list, getGridSpanCount for card. The new span count goes to
     * the layout manager, item decoration and adapter, and then every item is rebound.
     */
    private fun toggleLayoutType() {
        val currentLayoutType = preferenceService.getSearchItemsLayout()
        val gridLayoutInfo: Pair<Int, Int> = if (currentLayoutType == SearchLayoutType.LIST.value) {
            Pair(SearchLayoutType.CARD.value, getGridSpanCount())
        } else {
            Pair(SearchLayoutType.LIST.value, 1)
        }
        viewModel.setLayoutType(gridLayoutInfo.first)
        preferenceService.setSearchItemsLayout(gridLayoutInfo.first)
        // The log label comes from the layout type the view model has just been given, so it names
        // the layout being switched to.
        when (viewModel.getLayoutType()) {
            SearchLayoutType.LIST.value -> EventTracker.ScreenEventLogger.logDispTypeTap("list", viewModel.searchConditions.keyword)
            SearchLayoutType.CARD.value -> EventTracker.ScreenEventLogger.logDispTypeTap("grid", viewModel.searchConditions.keyword)
        }

        val manager = binding.itemList.layoutManager
        if (manager is GridWithProgressLayoutManager) {
            manager.configureSpans(gridLayoutInfo.second, adapter)
        }
        itemDecoration.setSpanCount(gridLayoutInfo.second)

        adapter.setSpanCount(gridLayoutInfo.second)
        adapter.notifyDataSetChanged()
    }

    /**
     * Chooses the resume screen log by layout and sets the analytics page name each time the
     * screen resumes.
     */
    private fun logLayoutChange(layoutType: Int) {
        if (layoutType == SearchLayoutType.LIST.value) {
            EventTracker.ScreenEventLogger.logSearchResultListResume()
        } else {
            EventTracker.ScreenEventLogger.logSearchResultResume()
        }
        AnalyticsTracker.setPageName("search_result_item")
    }

    private fun logFocusTagClick(
        selectFlag: String,
        tagName: String,
        tagGroupId: String?,
        position: Int,
        keyword: String?
    ) {
        // A null tag group id is sent as an empty string.
        EventTracker.ScreenEventLogger.logFocusTagTap(selectFlag, tagName, tagGroupId.orEmpty(), position, keyword)
    }

    private fun sendSearchViewLog() {
        // The layout type is taken from the view model, or from the stored preference when the
        // view model has none.
        val layoutType = viewModel.getLayoutType() ?: preferenceService.getSearchItemsLayout()
        // Reuses the intent's event info if it is still pending, otherwise creates a fresh one;
        // the shop and egift flag are updated from the current conditions in either case.
        if (gaEventInfo != null) {
            gaEventInfo!!.shopId = viewModel.searchConditions.exhibiterId
            gaEventInfo!!.egiftFlg = viewModel.searchConditions.egiftFlg ?: false
        } else {
            gaEventInfo = GaEventInfo(
                shopId = viewModel.searchConditions.exhibiterId,
                egiftFlg = viewModel.searchConditions.egiftFlg ?: false
            )
        }
        if (layoutType == SearchLayoutType.LIST.value) {
            EventTracker.ScreenEventLogger.logSearchResultListView(gaEventInfo, fromOperation, viewModel.searchConditions.keyword)
        } else {
            EventTracker.ScreenEventLogger.logSearchResultView(gaEventInfo, fromOperation, viewModel.searchConditions.keyword)
        }
        gaEventInfo = null
        fromOperation = null
    }

    private fun clickSearchResultLogging(position: Int, itemCode: Long, defaultTag: String?, furusato: Boolean) {
        // The rank is 1-based, so position 0 is logged as "1".
        val rank = (position + 1).toString()
        val skuCode = itemCode.toString()
        // The impression type checks furusato first: furusato true gives "organic_furusato";
        // otherwise a null defaultTag gives "organic", and any defaultTag gives "PR".
        val imp = if (furusato) {
            // ふるさと納税サービス
            "organic_furusato"
        } else if (defaultTag == null) {
            "organic"
        } else {
            "PR"
        }

        // ログ送信
        val condition = LoggingConditions.ClickResultSearchInfo(
            queryId = viewModel.getSearchId(),
            no = rank,
            itemId = skuCode,
            categoryId = "",
            shopId = "",
            type = imp
        )

        // Both subscribing and observing use the io scheduler, since the result touches no views.
        // The returned disposable is not added to either composite.
        val d = loggingUseCase
            .logClickResult(condition)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        d.subscribe(
            { onClickLogSent() },
            { ignoreError(it) }
        )
    }

    private fun onClickLogSent() {

    }

    /**
     * The span count is 1 for the list layout and the device grid count otherwise, read from the
     * stored preference.
     */
    private fun calculateSpanCount() =
        if (preferenceService.getSearchItemsLayout() == SearchLayoutType.LIST.value) 1 else getGridSpanCount()

    /**
     * The order matters. Injection comes first, then the conditions are built from the extras,
     * with later sources overriding earlier ones. Only then is the layout inflated and the
     * adapter, recycler view, listeners and event subscription wired. The view log and the first
     * load come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as LorbezaApplication).component.inject(this)

        // A keyword extra is saved to search history before it is put into the view model.
        val keyword = intent.getStringExtra(EXTRA_KEYWORD)

        // 現在のカテゴリーを取得
        val intentCategoryInfo = intent.getSerializableExtra(EXTRA_CATEGORY) as SearchItem.CategoryInfo?

        // 表示する出品者情報を取得
        val intentShopInfo = intent.getSerializableExtra(EXTRA_SHOP) as? SearchItem.ShopInfo

        val isDiscount = intent.getBooleanExtra(EXTRA_DISCOUNT, false)

        val isPremium = intent.getBooleanExtra(EXTRA_PREMIUM, false)

        // 呼び出し元から検索パラメータの指定
        val serializableSearchConditions = intent.getSerializableExtra(EXTRA_SEARCH_CONDITIONS) as? SearchConditions

        // イベント通知情報を取得
        gaEventInfo = intent.getSerializableExtra(EXTRA_GA_EVENT_INFO) as? GaEventInfo

        fromOperation = intent.getSerializableExtra(FROM_OPERATION) as? FromOperation

        val layoutType = preferenceService.getSearchItemsLayout()

        var selectedSort: Int = 0
        if (keyword != null) {
            SearchHistoryUseCase(preferenceService).saveKeyword(keyword)
            viewModel.setKeyword(keyword)
        }
        if (intentCategoryInfo != null) {
            viewModel.setSelectedCategories(arrayListOf(SelectedCategory(intentCategoryInfo)))
        }

        // The shop id is stored as its string form in exhibiterId, which copyExhibiterAndDealInfo
        // compares again in numeric form.
        if (intentShopInfo != null) {
            viewModel.searchConditions.shopInfo = intentShopInfo
            viewModel.searchConditions.exhibiterId = intentShopInfo.exhibiterId.toString()
        }

        // copySearchConditions replaces every field it copies with this object's values, so only
        // exhibiterId and discount carry data from it. The sort index it returns seeds the
        // spinner.
        if (isDiscount) {
            val discountConditions = SearchConditions().apply {
                exhibiterId = intentShopInfo?.exhibiterId?.toString()
                discount = isDiscount
            }
            selectedSort = copySearchConditions(discountConditions)
        }

        if (isPremium) {
            viewModel.searchConditions.pontaBenefitFlg = true
        }

        // Caller-supplied conditions are copied last, so their fields and sort index override
        // those set by the keyword, shop and discount extras.
        if (serializableSearchConditions != null) {
            selectedSort = copySearchConditions(serializableSearchConditions)
        }

        // The ads filter defaults to on when no source set it.
        if (viewModel.searchConditions.accFilterFlg == null) {
            viewModel.searchConditions.accFilterFlg = true
        }

        // The prefecture always starts as the stored default, whatever the extras held.
        viewModel.setPrefecture(Prefecture.defaultPrefecture(this, preferenceService))

        // This is the first use of binding, so the layout is inflated here. The bottom navigation
        // subscription goes into pauseDisposables.
        val bottomNavigationView = binding.bottomNavigation
        pauseDisposables.add(
            ViewHelper.setupWithBottomNavigation(this@SearchItemResultActivity, bottomNavigationView)
        )

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.setHomeButtonEnabled(true)
        }

        binding.searchView.setOnClickListener { onKeywordClick() }

        val spanCount = calculateSpanCount()

        // initialize adapter
        adapter = SearchItemGridAdapter(this, itemFavoriteUseCase, userService, remoteConfigService)
        adapter.setListener(object : SearchAdsView {
            // Logs the click, then opens the item detail screen. The status flag is passed to the
            // click log as its furusato argument and also decides whether the view_search_result
            // events below are sent.
            override fun onClickItem(position: Int, itemCode: Long, defaultTag: String?, status: Boolean, isCouponAds: Boolean, couponAdsNum: Int?, couponAdsPosition: Int?) {
                clickSearchResultLogging(position, itemCode, defaultTag, status)
                // The coupon ad position is 0-based and the promo code is 1-based: position 0
                // gives "sspromo_itemlist_1". When there is no position, no promo is passed.
                val couponAdsPromo: String? = couponAdsPosition?.let { "sspromo_itemlist_${couponAdsPosition+1}" }
                ItemDetailWebViewActivity.startWithExhibitId(this@SearchItemResultActivity, itemCode, ItemDetailWebViewActivity.FromActivity.SEARCH_RESULT, couponAdsPromo)
                if (status) {
                    if (isCouponAds) {
                        AnalyticsTracker.logEventWithParams("view_search_result", bundleOf("label" to "app:klist3"))
                    } else {
                        AnalyticsTracker.logEventWithParams("view_search_result_list", bundleOf("label" to "app:klist3_list"))
                    }
                }
            }
            // Stores the ads filter checkbox on the conditions and reloads; only switching it off
            // is logged.
            override fun setAdsVisible(isChecked: Boolean) {
                viewModel.searchConditions.accFilterFlg = isChecked
                // チェックを外した場合はイベント通知を行う
                if (!isChecked) {
                    EventTracker.ScreenEventLogger.logDispAllTap(viewModel.searchConditions.keyword)
                }
                refreshResultsAndLog()
            }
            // Beacon requests are kept in destroyDisposables, so pausing the screen does not
            // cancel them; errors are swallowed.
            override fun onClickBeacon(url: String) {
                destroyDisposables.add(
                    criteoBeaconUseCase.sendClickBeacon(url).subscribe({ }, { ignoreError(it) })
                )
            }
            override fun onViewBeacon(url: String) {
                destroyDisposables.add(
                    criteoBeaconUseCase.getItemInfo(url).subscribe({ }, { ignoreError(it) })
                )
            }
            override fun onClickMore() {
                SimpleDialogFragment.newSimpleInstance().show(supportFragmentManager, TAG_NOTES_RECOMMEND_COUPONS)
            }
            override fun onClickTag(url: String?) {
                // Blank or null URLs are ignored.
                if (!url.isNullOrBlank())
                    DeepLinkHandler.openUrl(this@SearchItemResultActivity, url)
            }
            override fun onClickCoupon(item: SearchAds.CouponAdsInfo, position: Int) {
                ItemDetailWebViewActivity.startWithExhibitId(this@SearchItemResultActivity, item.seqExhibitId, ItemDetailWebViewActivity.FromActivity.SEARCH_RESULT, ev_url = item.evUrl)
            }
            override fun onClickBanner(skuCode: String?) {
                if (!skuCode.isNullOrBlank())
                    ItemCompareActivity.launch(this@SearchItemResultActivity, skuCode)
            }
        })
        adapter.setSpanCount(spanCount)

        viewModel.run {
            setGridAdapter(this@SearchItemResultActivity.adapter)
            setViewListener(SearchNavigator(this@SearchItemResultActivity))
            setLayoutType(layoutType)
        }

        // The same layout manager is shared by the recycler view and the endless scroll listener,
        // which starts at page 1. onConfigurationChanged replaces it in both places together.
        val gridLayoutManager = GridWithProgressLayoutManager(this, spanCount, adapter)
        scrollListener = EndlessScrollListener(1, gridLayoutManager, viewModel)
        val horizontalSpace = getDimenPixelSize(R.dimen.margin_6dp)
        val innerVerticalSpace = getDimenPixelSize(R.dimen.margin_6dp)
        // The decoration receives the span count and spacing now; toggleLayoutType and
        // onConfigurationChanged update its span count later.
        itemDecoration = SectionGridItemDecoration(
            spanCount = spanCount,
            totalWidth = horizontalSpace,
            density = resources.displayMetrics.density
        )

        binding.run {
            // The footer follows the app bar's offset; onDestroy removes this listener.
            footerLayout.addOffsetListener(appBar)

            itemList.run {
                layoutManager = gridLayoutManager
                addOnScrollListener(scrollListener)
                addItemDecoration(itemDecoration)
                adapter = this@SearchItemResultActivity.adapter
            }

            // The click handlers below read the view model back through binding.viewModel and stop
            // early when it is null.
            viewModel = this@SearchItemResultActivity.viewModel

            // Despite their names, the empty text opens the saved-search count flow and the item
            // count text opens detail search.
            emptyText.setOnClickListener { onItemCountClick(this, it) }

            itemCountText.setOnClickListener { onSearchDetailClick(this, it) }

            categoryLayout.setOnClickListener { showPrefectureDialog() }

            (viewModel?.getPrefecture() ?: Prefecture.defaultPrefecture(this@SearchItemResultActivity, preferenceService))?.let {
                // The label starts from the view model's prefecture, which onCreate has just set
                // from the stored default.
                categoryText.text = it.name
            }

            refreshLayout.run {
                setColorSchemeResources(R.color.colorAccent)
                // A pull to refresh reloads page 1 with the refreshing flag, and the next
                // SearchLoadedEvent stops the spinner.
                setOnRefreshListener { refreshResultsAndLog() }
            }

            val spinner = sortSpinner
            spinner.adapter = StringArrayAdapter(this@SearchItemResultActivity, resources.getStringArray(R.array.search_sort).toList())
            spinner.onItemSelectedListener = conditionSpinnerListener
            // The spinner starts at the sort index chosen from the discount or caller-supplied
            // conditions, or 0.
            conditionSpinnerListener.selectPosition(
                position = selectedSort,
                spinner = spinner
            )
            // The labels next to the two switches have their own click handlers, which flip the
            // switch and also write the condition.
            saleSwitch.setOnCheckedChangeListener(shipFreeListener)
            saleLabel.setOnClickListener { onShipFreeToggleClick(this, it) }
            freeShippingSwitch.setOnCheckedChangeListener(pppdListener)
            freeShippingLabel.setOnClickListener { onPppdToggleClick(this, it) }
        }
        // The FirstEvent subscription lives until destroy, so an event that arrives while paused
        // still marks the screen for a reload on the next resume.
        destroyDisposables.addAll(
            EventBus
                .observe(FirstEvent::class.java)
                .subscribe { reloadOnResume = true }
        )

        binding.run {
            actionLayout.setOnClickListener { onSearchAgainClick(this, it) }
            checkBoxFree.setOnCheckedChangeListener(timeSaleCheckListener)
            checkBoxNew.setOnCheckedChangeListener(rate10CheckListener)
            checkBoxSale.setOnCheckedChangeListener(rate30CheckListener)
        }

        // The view log is sent before the first load, using the intent's event info and operation.
        sendSearchViewLog()
        viewModel.loadData()
    }

    /**
     * Counts saved searches on an io thread and passes the count to OnCountChecked on the main
     * thread; pausing the screen cancels it.
     */
    private fun onItemCountClick(binding: SearchItemResultBinding, view: View) {
        pauseDisposables.add(
            searchConditionUseCase.count()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { OnCountChecked(this, binding)(it) },
                    { ignoreError(it) }
                )
        )
    }

    private fun onSearchDetailClick(binding: SearchItemResultBinding, view: View) {
        binding.viewModel?.let { viewModel ->
            viewModel.searchConditions.let {
                // Detail search receives a copy of the conditions with the ads filter reset to its
                // default constant, plus the campaign state. Its result returns under
                // REQUEST_CODE_SEARCH_DETAIL and goes to applySearchConditions.
                SearchDetailActivity.start(this, it.copy(accFilterFlg = SearchConditions.DEFAULT_SET_SEARCH_ACC_FILTER_FLG), binding.viewModel?.isCampaignActive() ?: false, REQUEST_CODE_SEARCH_DETAIL)
                EventTracker.ActionEventLogger.logDetailSearchTap(it.keyword)
            }
        }
    }

    private fun onKeywordClick() {
        SearchNavigator(this).openKeywordSearch(binding.searchView.keyword)
    }

    private fun onPppdToggleClick(binding: SearchItemResultBinding, view: View) {
        // Flipping the switch from code also runs pppdListener, which may already write pppdScope
        // and reload. The lines after it set pppdScope from the new switch state again. The early
        // return for a missing view model comes after the flip.
        binding.freeShippingSwitch.let { switch ->
            switch.isChecked = !switch.isChecked
            val viewModel = binding.viewModel ?: return
            viewModel.searchConditions.let { searchConditions ->
                searchConditions.pppdScope = if (switch.isChecked) "O" else null
                binding.sortIcon.visibility = if (!searchConditions.hasSearchCondition()) View.GONE else View.VISIBLE
            }
        }
    }

    private fun onShipFreeToggleClick(binding: SearchItemResultBinding, view: View) {
        // Follows the same pattern as the pppd label: the flip runs shipFreeListener, then
        // shipFreeFlag and the sort icon are set from the new switch state.
        binding.saleSwitch.let { switch ->
            switch.isChecked = !switch.isChecked
            val viewModel = binding.viewModel ?: return
            viewModel.searchConditions.let { searchConditions ->
                searchConditions.shipFreeFlag = switch.isChecked
                binding.sortIcon.visibility = if (!searchConditions.hasSearchCondition()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Sends a view log and calls loadData with no page, without clearing the adapter or resetting
     * the scroll listener.
     */
    private fun onSearchAgainClick(binding: SearchItemResultBinding, view: View) {
        sendSearchViewLog()

        val viewModel = binding.viewModel ?: return
        viewModel.loadData()
    }

    /**
     * This is the shared reload path. It aligns the prefecture with the stored default, empties
     * the adapter, resets paging, logs the view and requests page 1. The refresh layout's state is
     * passed along, so a pull to refresh is reported as one.
     */
    fun refreshResultsAndLog() {
        val prefId = viewModel.getPrefecture()?.id
        // The prefecture is replaced only when the ids differ. For example, if the view model
        // holds 13 and the stored default is 27, both the view model and prefectureId become 27;
        // if both are 27, nothing changes.
        if (prefId != Prefecture.defaultPrefecture(this, preferenceService)?.id) {
            viewModel.setPrefecture(Prefecture.defaultPrefecture(this, preferenceService))
            viewModel.searchConditions.prefectureId = viewModel.getPrefecture()?.id
        }
        adapter.clearItems()
        scrollListener.reset()
        sendSearchViewLog()
        viewModel.loadData(1, binding.refreshLayout.isRefreshing)
    }

    private fun ignoreError(e: Throwable) {
        // do nothing
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases what onCreate set up: the footer offset listener, the adapter and the view
        // model's resources, followed by the destroy-scoped subscriptions.
        binding.footerLayout.removeOffsetListener(binding.appBar)
        adapter.release()
        viewModel.clearResources()

        // clear disposes every subscription held and leaves the composite usable.
        destroyDisposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the screen; other items are reported as not handled.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onPause() {
        // Cancels everything scoped to visibility, including the event subscriptions made in
        // onResume, a pending save and the footer check, before the activity pauses.
        pauseDisposables.clear()
        super.onPause()
    }

    /**
     * Event subscriptions exist only while the screen is resumed. Each resume adds them again,
     * because onPause clears them.
     */
    override fun onResume() {
        super.onResume()

        pauseDisposables.run {
            addAll(
                EventBus
                    .observe(ScreenClosedEvent::class.java)
                    .subscribe { binding.sortSpinner.performClick() },

                EventBus
                    .observe(LayoutToggleEvent::class.java)
                    .subscribe { toggleLayoutType() },

                EventBus
                    .observe(SearchRefreshEvent::class.java)
                    .subscribe { refreshResultsAndLog() },
                EventBus
                    .observe(LoginRequiredEvent::class.java)
                    .subscribe { WebViewActivity.startLogin(this@SearchItemResultActivity) },
                EventBus
                    .observe(SearchLoadedEvent::class.java)
                    .subscribe {
                        // A finished load stops the pull-to-refresh spinner, rebuilds the chips
                        // and toggles, and on page 1 checks whether the search is saved.
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.setRefreshing(false)
                        }
                        refreshConditionButtons()
                        setupFooter(it.page)
                    }
            )
        }

        // A pending FirstEvent causes one reload here, and the flag is cleared so the next resume
        // does not repeat it.
        if (reloadOnResume) {
            reloadOnResume = false
            refreshResultsAndLog()
        }
        logLayoutChange(viewModel.getLayoutType() ?: preferenceService.getSearchItemsLayout())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; canceled results leave the conditions unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CODE_SEARCH_DETAIL -> {
                        // Conditions that are missing or of another type are ignored.
                        val searchConditions = data?.getSerializableExtra(EXTRA_SEARCH_CONDITIONS) as? SearchConditions
                        searchConditions?.let { applySearchConditions(it) }
                    }
                    REQUEST_CODE_KEYWORD -> {
                        // A new keyword turns the ads filter on, marks the search as done,
                        // replaces the keyword and the category if one was returned, and saves the
                        // keyword to history; no reload is started here.
                        if (data != null) {
                            val keyword = data.getStringExtra(EXTRA_KEYWORD)
                            if (keyword != null) {
                                viewModel.searchConditions.accFilterFlg = true
                                viewModel.setHasSearched(true)
                                viewModel.setKeyword(keyword)
                                val index = data.getSerializableExtra(EXTRA_CATEGORY)
                                (index as? SearchItem.CategoryInfo)?.let {
                                    viewModel.setSelectedCategories(arrayListOf(SelectedCategory(it, null)))
                                }
                                SearchHistoryUseCase(preferenceService).saveKeyword(keyword)
                            }
                        }
                        // This is read even when data is null, which leaves the operation null for
                        // the next view log.
                        fromOperation = data?.getSerializableExtra(FROM_OPERATION) as? FromOperation
                    }
                    REQUEST_CODE_TOP_FILTERING -> {
                        // Reloads at once, then posts FirstEvent to every subscriber of that
                        // event.
                        refreshResultsAndLog()
                        EventBus.post(FirstEvent())
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.toolbar.setToolbarHeight()

        // 画面サイズ変更時に1行目に表示されている要素のインデックスを取得
        val firstVisibleItemPosition = scrollListener.layoutManager.findFirstVisibleItemPosition()
        // 列数を変更
        val newSpanCount = if (viewModel.getLayoutType() == SearchLayoutType.LIST.value) 1 else getGridSpanCount()
        adapter.setSpanCount(newSpanCount)
        itemDecoration.setSpanCount(newSpanCount)
        // A new layout manager replaces the old one. The scroll listener is pointed at it too, so
        // paging keeps reading positions from the manager that is in use.
        val newLayoutManger = GridWithProgressLayoutManager(this, newSpanCount, adapter)
        scrollListener.layoutManager = newLayoutManger
        binding.itemList.layoutManager = newLayoutManger
        // 保持した1行目に表示されている要素が一覧に表示されるようにスクロールを行う
        binding.itemList.scrollToPosition(firstVisibleItemPosition)
    }

    /**
     * Records how a keyword search was started. It travels in the intent or the keyword result and
     * is attached to one view log only.
     */
    enum class FromOperation {
        MANUAL_SEARCH_KEYWORD,
        CLICK_KEYWORD_SUGGEST,
        CLICK_KEYWORD_HISTORY
    }

    /**
     * Each launcher sets only the extras it names, and onCreate treats any missing one as absent.
     * The keys are private to this class.
     */
    companion object Launcher {
        private fun createIntent(context: Context) = Intent(context, SearchItemResultActivity::class.java)

        // 現在のキーワード、カテゴリを指定し、起動する
        fun launchWithKeywordCategory(context: Context, keyword: String, category: SearchItem.CategoryInfo, operation: FromOperation) {
            // Sends the keyword, category and operation, which onCreate saves to history, turns
            // into a selected category and passes to the first view log.
            val intent = createIntent(context)
                .putExtra(EXTRA_KEYWORD, keyword)
                .putExtra(EXTRA_CATEGORY, category)
                .putExtra(FROM_OPERATION, operation)
            context.startActivity(intent)
        }
        // 現在のキーワードを指定し、起動する
        fun launchWithKeyword(context: Context, keyword: String, operation: FromOperation) {
            val intent = createIntent(context)
                .putExtra(EXTRA_KEYWORD, keyword)
                .putExtra(FROM_OPERATION, operation)
            context.startActivity(intent)
        }
        // 現在の検索条件を指定し、起動する
        fun launchWithConditions(context: Context, conditions: SearchConditions, gaEventInfo: GaEventInfo? = null) {
            // The event info may be null, and onCreate then builds a fresh one for the first view
            // log.
            val intent = createIntent(context)
                .putExtra(EXTRA_SEARCH_CONDITIONS, conditions)
                .putExtra(EXTRA_GA_EVENT_INFO, gaEventInfo)
            context.startActivity(intent)
        }
        // 指定カテゴリで起動する
        fun launchWithCategory(context: Context, category: SearchItem.CategoryInfo) {
            val intent = createIntent(context)
                .putExtra(EXTRA_CATEGORY, category)
            context.startActivity(intent)
        }

        // 指定ショップを表示した状態で、起動する
        fun launchWithShop(context: Context, shop: SearchItem.ShopInfo, isDiscount: Boolean = false) {
            // With isDiscount true, onCreate copies a discount condition scoped to this shop's
            // exhibiterId.
            val intent = createIntent(context)
                .putExtra(EXTRA_SHOP, shop)
                .putExtra(EXTRA_DISCOUNT, isDiscount)
            context.startActivity(intent)
        }

        fun launchWithShopPremium(context: Context, shop: SearchItem.ShopInfo, isDiscount: Boolean = false, isPremium: Boolean = false) {
            // isPremium additionally turns on pontaBenefitFlg in onCreate.
            val intent = createIntent(context)
                .putExtra(EXTRA_SHOP, shop)
                .putExtra(EXTRA_DISCOUNT, isDiscount)
                .putExtra(EXTRA_PREMIUM, isPremium)
            context.startActivity(intent)
        }

        fun launchSimple(context: Context) {
            val intent = createIntent(context)
            context.startActivity(intent)
        }

        private const val EXTRA_KEYWORD = "extra_keyword"
        private const val EXTRA_SHOP = "extra_shop"
        private const val EXTRA_CATEGORY = "extra_category"
        private const val EXTRA_SEARCH_CONDITIONS = "extra_search_conditions"
        private const val EXTRA_GA_EVENT_INFO = "extra_ga_event_info"
        private const val FROM_OPERATION = "from_operation"

        /**
         * onActivityResult compares incoming request codes with these values; only
         * REQUEST_CODE_SEARCH_DETAIL is sent from this class.
         */
        private const val REQUEST_CODE_KEYWORD = 106
        private const val REQUEST_CODE_SEARCH_DETAIL = 900
        private const val REQUEST_CODE_TOP_FILTERING = 100

        private const val EXTRA_DISCOUNT = "extra_discount"
        private const val EXTRA_PREMIUM = "extra_premium"

        /**
         * Fragment tag for the dialog opened from the adapter's more link.
         */
        private const val TAG_NOTES_RECOMMEND_COUPONS = "notes_recommend_coupons"
    }
}
