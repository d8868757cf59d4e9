/*
 * Drives the screen where the user builds or refines item search conditions: it reads the incoming
 * conditions from the fragment arguments, mirrors them into the switches, radios and text fields,
 * and pushes every edit into the injected SearchViewModel, whose searchConditions is the single
 * shared state. Each edit ends with updateSearchButtons, which enables the submit and clear
 * controls only when the conditions differ from the empty set. Sub-screens for categories, tags,
 * deal type, shop, delivery and sort report back through onActivityResult, and choosing categories
 * re-queries tag and category info through SearchItemUseCase. Submitting validates the price
 * range, trims the tag filter, logs analytics, then either returns the conditions to a hosting
 * SearchDetailActivity or opens the result screen.
 */
package jp.lorbeza.app.view.search

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.getScreenWidth
import app.common.setTextColorRes
import app.common.textChanges
import analytics.RemoteConfigProvider
import app.databinding.SearchConditionBindingBase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.model.SearchDeliveryInfo
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.SearchSortInfo
import jp.lorbeza.app.model.SelectedCategory
import jp.lorbeza.app.usecase.SearchItemUseCase
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.ChildDrawerActivity
import jp.lorbeza.app.view.activity.SearchDetailActivity
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.adapter.SearchTagAdapter2
import jp.lorbeza.app.view.fragment.InfoDialogFragment
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.home.HomeTabCallback
import jp.lorbeza.usecase.data.SearchItemRequest
import navigation.SearchNavigator

/**
 * Doubles as a home tab: reselecting the tab scrolls the form back to the top.
 */
class SearchDetailFragment : Fragment(), HomeTabCallback {

    @Inject
    lateinit var itemUseCase: SearchItemUseCase

    @Inject
    lateinit var remoteConfigService: RemoteConfigProvider

    @Inject
    lateinit var viewModel: SearchViewModel

    /**
     * Assigned in onCreateView; any use before that throws because it is lateinit.
     */
    private lateinit var binding: SearchConditionBindingBase
    /**
     * Holds only the tag and category request from loadTagInfo; it is cleared before each new
     * request and again in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Snapshot of the conditions, taken on entry with incoming conditions and after each category
     * selection; the category row click compares the live conditions against it.
     */
    private var searchConditions: SearchConditions? = null

    /**
     * Kept so onDestroyView can detach the same listener instance that setupKeyboardListener
     * attached.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Returns true only when the range is invalid, so callers stop on true. A missing bound on
     * either side counts as valid. Example: low 5000 and high 3000 gives 3000 < 5000, so the high
     * field gets the error border, the dialog is shown and the submit handler returns early.
     */
    private fun validatePriceRange(): Boolean {
        val condition = viewModel.searchConditions
        if (condition.priceHigh == null || condition.priceLow == null) {
            return false
        }
        if (condition.priceHigh!! < condition.priceLow!!) {
            binding.drawerPriceHighEditText.setBackgroundResource(R.drawable.bg_search_detail_boarder_error)
            // 料金ダイアログを表示
            InfoDialogFragment().show(childFragmentManager, "search_price_error")
            return true
        }
        return false
    }

    /**
     * Relies on equals against a fresh empty instance, so any field that differs from its empty
     * value, even one with no visible control, counts as a condition.
     */
    private fun hasConditions() =
        viewModel.searchConditions != SearchConditions.empty()

    /**
     * fixedFlag is true only when the time sale flag and the pending campaign flag from the
     * arguments are both set; it is recomputed whenever either may have changed.
     */
    private fun updateCampaignFilter() {
        val fixed = viewModel.timeSaleFlag && viewModel.pendingFlag
        viewModel.fixedFlag = fixed
    }

    /**
     * A null tsRateLow selects the third radio; 10 and 30 select the first and second. Any other
     * rate leaves every radio as it was.
     */
    private fun restoreSortRadio() {
        updateCampaignFilter()
        val rateLow = viewModel.tsRateLow ?: run {
            checkNoneSortRadio()
            return
        }
        when (rateLow.toInt()) {
            10 -> binding.sortRadio1.isChecked = true // 10%以上
            30 -> binding.sortRadio2.isChecked = true // 30%以上
        }
    }

    private fun checkNoneSortRadio() {
        binding.sortRadio3.isChecked = true
    }

    /**
     * Drops a category when it has no targetCategInfo or that info has no categId, and yields an
     * empty list rather than null when the item has no categories.
     */
    private fun buildSelectedCategories(item: SearchItem): ArrayList<SelectedCategory> =
        item.categories?.mapNotNullTo(ArrayList()) {
            it.targetCategInfo?.let { categ ->
                categ.categId?.run {
                    SelectedCategory(
                        SearchItem.CategoryInfo(this, categ.categName, null, false),
                        it
                    )
                }
            }
        } ?: ArrayList()

    /**
     * Wires the submit and clear controls and sets their initial enabled state, so it runs after
     * the form has been filled from the incoming conditions.
     */
    private fun bindListeners() {
        // 検索結果を見るボタンの有効/無効を設定
        updateSearchButtons()

        // 商品一覧へ
        binding.freeShippingLabel.setOnClickListener {
            if (validatePriceRange()) {
                return@setOnClickListener
            }
            viewModel.restoreKeyword()
            val ctx = context ?: return@setOnClickListener
            val condition = viewModel.searchConditions
            // Counts how many focusTagInfo entries appear in tag. Example: two focus tags, both
            // present, gives 2 == 2, so tag is cleared; an empty focusTagInfo would also match 0
            // == 0, which is why the next check requires it to be non-empty.
            val isAllTagSelected = condition.focusTagInfo.count { tag ->
                condition.tag?.contains(tag) ?: false
            } == condition.focusTagInfo.size
            if (condition.focusTagInfo.isNotEmpty() && isAllTagSelected) {
                condition.tag = null
            }
            // Runs after the tag is trimmed, so analytics and the launched screen see the same
            // conditions.
            sendSearchAnalytics(condition)
            (ctx as? SearchDetailActivity)?.finishWithConditions(condition)
                ?: SearchItemResultActivity.launchWithConditions(ctx, condition)
            EventTracker.ActionEventLogger.logRefainConditionView(condition.keyword)
        }

        // クリア
        binding.keywordLabel.setOnClickListener {
            // Resets the view model first, then brings the switches, category text, tags and
            // button states back in line with the now-empty conditions.
            viewModel.resetConditions()
            clearFilterSwitches()
            refreshCategoryText()
            refreshTagInfo()
            updateSearchButtons()
        }
    }

    private fun updateSearchButtons() {
        val isVisible = hasConditions()
        binding.freeShippingLabel.isEnabled = isVisible
        binding.keywordLabel.isEnabled = isVisible
    }

    /**
     * Clears the tag list and cancels any earlier request before asking for both category and tag
     * info for the current conditions and category id.
     */
    private fun loadTagInfo() {
        viewModel.tagSelector?.clearItems()
        disposables.clear()
        val request = itemUseCase.searchWithSort(
            viewModel.searchConditions,
            viewModel.searchConditions.categId
        )
        disposables.add(request.subscribe({
            viewModel.searchConditions.selectedCategoryList = buildSelectedCategories(it)
            // Tag info from the response always wins; without it the old tag info is dropped only
            // when no tag text is selected, so an existing tag choice keeps its info.
            if (it.tagInfo != null) {
                viewModel.searchConditions.tagInfo = it.tagInfo
            } else if (viewModel.searchConditions.tag.isNullOrBlank()) {
                viewModel.searchConditions.tagInfo = null
            }
            refreshCategoryText()
            refreshTagInfo()
            updateSearchButtons()
        }, {
            // エラー時は何もしない
        }))
    }

    /**
     * Each switch is unchecked and its matching view model flag reset in pairs;
     * updateCampaignFilter runs after the time sale flag is cleared so fixedFlag turns false too.
     */
    private fun clearFilterSwitches() {
        binding.run {
            newArrivalSwitch.isChecked = false
            this@SearchDetailFragment.viewModel.updatePontaFlag(false)
            couponSwitch.isChecked = false
            this@SearchDetailFragment.viewModel.updatePppdScope(false)
            reviewSwitch.isChecked = false
            this@SearchDetailFragment.viewModel.updateShipFreeFlag(false)
            pointSwitch.isChecked = false
            this@SearchDetailFragment.viewModel.updateFurusatoFlag(false)
            deliverySwitch.isChecked = false
            this@SearchDetailFragment.viewModel.updateTimeSaleFlag(false)
            updateCampaignFilter()
            freeShippingSwitch.isChecked = false
            this@SearchDetailFragment.viewModel.updateEgiftFlag(false)
            ratingSwitch.isChecked = false
            this@SearchDetailFragment.viewModel.updateThankyouShopFlag(false)
        }
    }

    /**
     * With no categories it shows the placeholder in gray, hides the category delete control and
     * shows the search icon; otherwise it joins the names and swaps those two views.
     */
    private fun refreshCategoryText() {
        if (viewModel.searchConditions.selectedCategoryList.isNullOrEmpty()) {
            binding.priceLabel.apply {
                text = this@SearchDetailFragment.context?.getString(R.string.search_all_category_text)
                setTextColorRes(R.color.wow_gray_c3c8c9)
            }
            binding.keywordContainer.visibility = View.INVISIBLE
            binding.searchIcon.visibility = View.VISIBLE
        } else {
            val categoryText = StringBuilder()
            binding.priceLabel.apply {
                viewModel.searchConditions.selectedCategoryList?.run {
                    forEach {
                        categoryText.run {
                            append(it.categoryInfo.categName)
                            append(", ")
                        }
                    }
                }
                // Removes the trailing ", " added after the last name. Example: names A and B
                // build "A, B, ", which becomes "A, B". This branch only runs with at least one
                // category, so the length is never below two.
                categoryText.setLength(categoryText.length - 2)
                this.text = categoryText.toString()
                setTextColorRes(R.color.wow_black_333333)
            }
            binding.keywordContainer.visibility = View.VISIBLE
            binding.searchIcon.visibility = View.GONE
        }
    }

    private fun refreshTagInfo() {
        viewModel.searchConditions.tagInfo?.let {
            viewModel.applyTagInfoList(it)
        }
    }

    /**
     * Logs one tap event per condition that is set; flags compare to true so null and false log
     * nothing.
     */
    private fun sendSearchAnalytics(condition: SearchConditions) {
        if (condition.priceLow != null || condition.priceHigh != null) {
            EventTracker.ActionEventLogger.logPriceTap()
        }
        if (condition.premiumFlg == true) {
            EventTracker.ActionEventLogger.logPremiumTap()
        }
        if (condition.shipFreeFlag == true) {
            EventTracker.ActionEventLogger.logShipFreeTap()
        }
        if (condition.furusatoFlg == true) {
            EventTracker.ActionEventLogger.logFurusatoDetailTap()
        }
        if (condition.kangenSelect == true) {
            EventTracker.ActionEventLogger.logReductionSelectTap()
        }
        if (condition.timeSaleFlag == true) {
            EventTracker.ActionEventLogger.logTimeSaleTap()
        }
        // Point-up is logged only when bplow equals 1.1 as a float; every other value, null
        // included, logs nothing.
        if (condition.bplow?.toFloat() == 1.1F) {
            EventTracker.ActionEventLogger.logPointUpTap()
        }
        if (condition.shipment != null) {
            EventTracker.ActionEventLogger.logDeliveryDaysTap()
        }
    }

    private fun showNoticeDialog(context: Context) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_search_detail_help)
        dialog.window?.setBackgroundDrawable(null)
        val displayMetrics = context.getScreenWidth()
        // Sizes the help dialog to 80 percent of the screen width with wrap-content height.
        // Example: a 1080 pixel wide screen gives 864.
        dialog.window?.setLayout((displayMetrics * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Title and body come from remote config rather than from string resources.
        dialog.findViewById<AppCompatTextView>(R.id.tvHelpTitle)?.text =
            remoteConfigService.searchDetailThankyouHelp.title
        dialog.findViewById<AppCompatTextView>(R.id.tvHelpContents)?.text =
            remoteConfigService.searchDetailThankyouHelp.message
        dialog.findViewById<AppCompatTextView>(R.id.btnClose).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onTabReselected() {
        binding.scrollContainer.fullScroll(View.FOCUS_UP)
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancel. Code 1 matches the tag
     * screen started from the tag adapter, and 1001 the category screen started from the category
     * row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                val info = data?.getSerializableExtra("extra_tag_info") as? SearchItem.TagInfo
                info?.run { viewModel.setTagInfo(this) }
            }

            1001 -> {
                val categoryRes = data?.getSerializableExtra("category_res") as SearchSelectCategoryList
                viewModel.setCategoryList(categoryRes)
                // Retakes the snapshot after the categories are applied, before tag and category
                // info are fetched again.
                searchConditions = viewModel.searchConditions.copy()
                loadTagInfo()
                updateSearchButtons()
            }
            // デアルタイプ
            102 -> {
                // A successful result without data clears the deal type; the same null-means-clear
                // rule holds for shop, delivery and sort below.
                if (data == null) {
                    viewModel.dealTypeInfo = null
                } else {
                    val dealType = data.getSerializableExtra("deal_type") as SearchItem.DealTypeInfo
                    viewModel.dealTypeInfo = dealType
                }
                updateSearchButtons()
            }
            // 店舗
            103 -> {
                if (data == null) {
                    viewModel.shopInfo = null
                } else {
                    val shop = data.getSerializableExtra("shop") as SearchItem.ShopInfo
                    viewModel.shopInfo = shop
                }
                updateSearchButtons()
            }
            // 発送日
            104 -> {
                if (data == null) {
                    viewModel.deliveryInfo = null
                } else {
                    val delivery = data.getSerializableExtra("shipment") as SearchDeliveryInfo
                    viewModel.deliveryInfo = delivery
                }
                updateSearchButtons()
            }
            // 並び順
            105 -> {
                if (data == null) {
                    viewModel.sortInfo = null
                } else {
                    val sortInfo = data.getSerializableExtra("sort") as SearchSortInfo
                    sortInfo.sortCount
                    viewModel.sortInfo = sortInfo
                }
                updateSearchButtons()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as LorbezaApplication).component.inject(this)
        // Injection on the line above must come first, since viewModel is lateinit and is handed
        // to the binding here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_detail, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the layout listener while the binding is still alive, because the listener
        // reads the binding's views.
        keyboardListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Sets the refine page name only when the arguments carry conditions; plain search gets its
     * page name from setMenuVisibility.
     */
    override fun onResume() {
        super.onResume()
        arguments?.getSerializable(EXTRA_SEARCH_CONDITIONS)?.apply {
            if (this is SearchConditions) {
                AnalyticsTracker.setPageName("search_refain")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val conditions = arguments?.getSerializable(EXTRA_SEARCH_CONDITIONS) as? SearchConditions

        (arguments?.getBoolean(EXTRA_CAMPAIGN_STATUS, false) ?: false).run {
            // Stored before any filter state is restored, so updateCampaignFilter later sees the
            // campaign status from the arguments.
            viewModel.pendingFlag = this
        }
        viewModel.navigator =
            activity?.run {
                SearchNavigator(this)
            }

        binding.run {
            // Without incoming conditions the screen starts as a fresh search: sort, category,
            // grid and filter are disabled and refId marks the source.
            if (conditions == null) {
                viewModel?.sortEnabled = false
                viewModel?.categoryEnabled = false
                viewModel?.gridFlag = false
                viewModel?.filterFlag = false
                viewModel?.run {
                    this.searchConditions.refId = "view_search"
                }
                refreshCategoryText()
                EventTracker.ScreenEventLogger.logSearchView() // 検索画面ロギング
            } else {
                viewModel?.gridFlag = false
                // Restores each switch from its flag; a null flag leaves the switch off, and
                // coupon is on only for the exact scope value "O".
                if (conditions.shipFreeFlag == true) reviewSwitch.isChecked = true
                if (conditions.timeSaleFlag == true) deliverySwitch.isChecked = true
                if (conditions.furusatoFlg == true) pointSwitch.isChecked = true
                if (conditions.egiftFlg == true) freeShippingSwitch.isChecked = true
                if (conditions.thankyouShopFlg == true) ratingSwitch.isChecked = true
                if (conditions.pontaFlg == true) newArrivalSwitch.isChecked = true
                if (conditions.pppdScope == "O") couponSwitch.isChecked = true

                conditions.furusatoFlg?.let { viewModel?.setFurusatoFlag(it) }
                conditions.timeSaleFlag?.let { viewModel?.timeSaleFlag = it }
                conditions.kangenSelect?.let { viewModel?.setKangenSelect(it) }
                conditions.egiftFlg?.let { viewModel?.setEgiftFlag(it) }
                conditions.thankyouShopFlg?.let { viewModel?.setThankyouShopFlag(it) }
                conditions.pontaBenefitFlg?.let { viewModel?.setPontaBenefitFlag(it) }
                conditions.pppdScope?.let { viewModel?.setPppdScope(it) }
                conditions.pontaFlg?.let { viewModel?.setPontaFlag(it) }
                conditions.tsRateLow?.let { viewModel?.tsRateLow = it.toInt() }

                val sortLabel = resources.getStringArray(R.array.search_condition_spinner_key)
                // An index outside the label array, negative included, falls back to 0, and 0
                // means no sort. Example: index 7 with five labels becomes 0, so sortInfo is null.
                val sortIndex = conditions.sortIndex().run {
                    if (this >= sortLabel.size || this < 0) {
                        0
                    } else {
                        this
                    }
                }

                val sortInfo = if (sortIndex == 0) {
                    null
                } else {
                    SearchSortInfo(sortIndex, sortLabel[sortIndex].trim())
                }
                viewModel?.sortInfo = sortInfo

                val deliveryLabel = resources.getStringArray(R.array.search_condition_shipment)
                // Same clamping as the sort index: out of range becomes 0, and 0 yields no
                // delivery info.
                val shipmentIndex = conditions.shipmentIndex().run {
                    if (this >= deliveryLabel.size || this < 0) {
                        0
                    } else {
                        this
                    }
                }
                val deliveryInfo = if (shipmentIndex == 0) {
                    null
                } else {
                    SearchDeliveryInfo(shipmentIndex, deliveryLabel[shipmentIndex])
                }
                viewModel?.deliveryInfo = deliveryInfo
                viewModel?.applyConditions(conditions)
                // The copy keeps later edits in the view model from changing the snapshot.
                searchConditions = conditions.copy()
                refreshCategoryText()
                refreshTagInfo()
                updateSearchButtons()
                EventTracker.ScreenEventLogger.logSearchResultRefain() // 再検索画面ロギング
            }

            // カテゴリ選択
            keywordRow.setOnClickListener {
                // Clears the selected categories first; the snapshot comparison below then decides
                // whether the live conditions or a copy of them are turned into the request.
                viewModel?.searchConditions?.selectedCategoryList = null
                val conditionChange =
                    viewModel?.searchConditions == searchConditions
                val modelCondition = if (conditionChange) {
                    viewModel?.searchConditions
                        ?.createSearchItemRequest(1, 1, "view_search_result_refain_category")
                } else {
                    viewModel?.searchConditions
                        ?.copy()
                        ?.createSearchItemRequest(1, 1, "view_search_result_refain_category")
                }
                // Falls back to a bare request with the same ref id when the view model is
                // unavailable; the result arrives as code 1001.
                startActivityForResult(
                    CategorySelectActivity.createIntent(
                        it.context,
                        modelCondition ?: SearchItemRequest(ref_id = "view_search_result_refain_category")
                    ),
                    1001
                )
            }

            // カテゴリ削除
            keywordContainer.setOnClickListener {
                // Removing the categories also re-fetches tags and categories, since both depend
                // on the category.
                viewModel?.clearCategories()
                refreshCategoryText()
                loadTagInfo()
            }

            priceRow.run {
                setOnClickListener {
                    viewModel?.openResults(this@SearchDetailFragment)
                }
            }

            priceContainer.run {
                setOnClickListener {
                    viewModel?.clearDealType()
                    updateSearchButtons()
                }
            }

            stockRow.run {
                setOnClickListener {
                    viewModel?.openCategories(this@SearchDetailFragment)
                }
            }

            // デリバリークリア
            stockContainer.run {
                setOnClickListener {
                    viewModel?.clearDeliveryInfo()
                    updateSearchButtons()
                }
            }

            // タグ選択
            bottomRow.run {
                setOnClickListener {
                    viewModel?.openTags(this@SearchDetailFragment)
                }
            }

            reviewContainer.run {
                setOnClickListener {
                    viewModel?.clearShop()
                    updateSearchButtons()
                }
            }

            applyRow.run {
                setOnClickListener {
                    viewModel?.openShops(this@SearchDetailFragment)
                }
            }

            // 並び順クリア
            ratingContainer.run {
                setOnClickListener {
                    viewModel?.clearSortInfo()
                    updateSearchButtons()
                }
            }

            newArrivalRow.setOnClickListener {
                // Each toggle row flips its own switch, then pushes the new state to the view
                // model and refreshes the buttons, so the switch and the flag never diverge.
                newArrivalSwitch.isChecked = !newArrivalSwitch.isChecked
                viewModel?.updatePontaFlag(newArrivalSwitch.isChecked)
                updateSearchButtons()
                val condition = viewModel?.searchConditions
                EventTracker.ActionEventLogger.logPontaPassTokutenTap(
                    condition?.keyword,
                    if (newArrivalSwitch.isChecked) 1 else 0
                )
            }

            couponRow.setOnClickListener {
                couponSwitch.isChecked = !couponSwitch.isChecked
                viewModel?.updatePppdScope(couponSwitch.isChecked)
                updateSearchButtons()
                val condition = viewModel?.searchConditions
                EventTracker.ActionEventLogger.logPppdTap(
                    condition?.keyword,
                    if (couponSwitch.isChecked) 1 else 0
                )
            }

            // 送料無料のみ
            reviewRow.setOnClickListener {
                reviewSwitch.isChecked = !reviewSwitch.isChecked
                viewModel?.updateShipFreeFlag(reviewSwitch.isChecked)
                updateSearchButtons()
            }

            pointRow.setOnClickListener {
                pointSwitch.isChecked = !pointSwitch.isChecked
                viewModel?.updateFurusatoFlag(pointSwitch.isChecked)
                updateSearchButtons()
            }

            deliveryRow.setOnClickListener {
                deliverySwitch.isChecked = !deliverySwitch.isChecked
                viewModel?.updateTimeSaleFlag(deliverySwitch.isChecked)
                // オフにしたら割引率の指定を解除
                if (!deliverySwitch.isChecked) {
                    binding.sortRadio3.isChecked = true
                    viewModel?.updateTsRateLow(null)
                }
                updateCampaignFilter()
                updateSearchButtons()
            }

            freeShippingRow.setOnClickListener {
                freeShippingSwitch.isChecked = !freeShippingSwitch.isChecked
                viewModel?.updateEgiftFlag(freeShippingSwitch.isChecked)
                updateSearchButtons()
            }

            ratingRow.setOnClickListener {
                ratingSwitch.isChecked = !ratingSwitch.isChecked
                viewModel?.updateThankyouShopFlag(ratingSwitch.isChecked)
                updateSearchButtons()
            }

            closeButtonIcon.setOnClickListener {
                context?.run { showNoticeDialog(this) }
            }

            keywordInput.run {
                // Each emitted text replaces the keyword and re-evaluates the buttons.
                textChanges().subscribe {
                    viewModel?.setKeyword(it)
                    updateSearchButtons()
                }
            }

            // キーワードクリア
            keywordClearButton.run {
                setOnClickListener {
                    viewModel?.setKeyword(null)
                    updateSearchButtons()
                }
            }

            shopNameInput.run {
                textChanges().subscribe {
                    viewModel?.setNonKeyword(it)
                    updateSearchButtons()
                }
            }

            // 非キーワードクリア
            maxPriceContainer.run {
                setOnClickListener {
                    viewModel?.clearNonKeyword()
                    updateSearchButtons()
                }
            }

            sortOptionLayout3.setOnClickListener {
                binding.sortRadio3.isChecked = true
                viewModel?.updateTsRateLow(null)
                EventTracker.ActionEventLogger.logTimeSaleAllView()
            }

            // 10%以上
            sortOptionLayout.setOnClickListener {
                binding.sortRadio1.isChecked = true
                viewModel?.updateTsRateLow(10)
                EventTracker.ActionEventLogger.logTimeSale10View()
            }

            // 30%以上
            sortOptionLayout2.setOnClickListener {
                binding.sortRadio2.isChecked = true
                viewModel?.updateTsRateLow(30)
                EventTracker.ActionEventLogger.logTimeSale30View()
            }

            // 最高価格
            drawerPriceHighEditText.run {
                textChanges().subscribe {
                    // Empty text maps to null, meaning no bound. Text that does not fit in an
                    // Int also maps to null.
                    viewModel?.setPriceHigh(if (it.isNotEmpty()) it.toIntOrNull() else null)
                    // Any edit to either price field clears the error border that
                    // validatePriceRange puts on the high field.
                    binding.drawerPriceHighEditText.setBackgroundResource(R.drawable.bg_search_detail_boarder)
                    updateSearchButtons()
                }
            }

            // 最低価格
            priceMinInput.run {
                textChanges().subscribe {
                    // Parsing matches the maximum price field, and this also resets the high
                    // field's border because only that field ever shows the error.
                    viewModel?.setPriceLow(if (it.isNotEmpty()) it.toIntOrNull() else null)
                    binding.drawerPriceHighEditText.setBackgroundResource(R.drawable.bg_search_detail_boarder)
                    updateSearchButtons()
                }
            }

            // The first callback opens the tag drawer with request code 1, handled in
            // onActivityResult; the second applies the tag at once. Without a context no adapter
            // is made and both targets get null.
            val searchTagAdapter = context?.run {
                SearchTagAdapter2(this, { tag ->
                    ChildDrawerActivity.start(
                        this@SearchDetailFragment,
                        1,
                        tag
                    )
                }, { tag ->
                    viewModel?.setTagInfo(tag)
                })
            }
            categoryList.adapter = searchTagAdapter
            viewModel?.tagSelector = searchTagAdapter
            // Runs after the adapter is handed to the view model, then the sort radios, keyboard
            // listener and buttons are set up against the restored state.
            refreshTagInfo()
            restoreSortRadio()
            setupKeyboardListener()
            bindListeners()
        }
    }

    /**
     * Attaches a layout listener only when hosted in HomeActivity and reports whether the height
     * lost by the fragment reaches a threshold: a quarter of the root view height for model SOG04,
     * a third for others. Example: root view 2400 and fragment 1500 give 900, which reaches 800,
     * so true is passed.
     */
    private fun setupKeyboardListener() {
        val homeActivity = context
        if (homeActivity is HomeActivity) {
            keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
                val heightDiff = binding.root.rootView.height - binding.root.height
                // Context is read again on each layout pass, since the listener can fire after the
                // fragment is detached.
                val homeActivity = context
                if (homeActivity is HomeActivity) {
                    if (Build.MODEL == "SOG04") {
                        AppSupport.AppLogger.debug(
                            "software keyboard",
                            "heightDiff ${heightDiff}(${binding.root.rootView.height} - ${binding.root.height}) >= ${binding.root.rootView.height / 4}(${binding.root.rootView.height}/4)"
                        )
                        homeActivity.updateSearchVisibility(heightDiff >= binding.root.rootView.height / 4)
                    } else {
                        AppSupport.AppLogger.debug(
                            "software keyboard",
                            "heightDiff ${heightDiff}(${binding.root.rootView.height} - ${binding.root.height}) >= ${binding.root.rootView.height / 3}(${binding.root.rootView.height}/3)"
                        )
                        homeActivity.updateSearchVisibility(heightDiff >= binding.root.rootView.height / 3)
                    }
                }
            }.also { binding.root.viewTreeObserver.addOnGlobalLayoutListener(it) }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Sets the search page name only while the fragment is visible and attached.
        if (menuVisible && context != null) {
            AnalyticsTracker.setPageName("search")
        }
    }

    companion object {

        private const val EXTRA_SEARCH_CONDITIONS = "extra_search_conditions"

        private const val EXTRA_CAMPAIGN_STATUS = "extra_campaign_status"

        /**
         * Packs the conditions and campaign status into arguments, which onViewCreated and
         * onResume read back by these keys.
         */
        fun newInstance(searchConditions: SearchConditions, campaignStatus: Boolean) =
            SearchDetailFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(EXTRA_SEARCH_CONDITIONS, searchConditions)
                    it.putSerializable(EXTRA_CAMPAIGN_STATUS, campaignStatus)
                }
            }
    }
}
