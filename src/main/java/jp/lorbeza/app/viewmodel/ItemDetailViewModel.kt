/*
 * Keeps the state of an item detail screen as bindable properties and uses several use cases for
 * the item, cart, favorites, coupons, recommendations and live lists. load fetches the item,
 * handles an external redirect first, then fills the e-book fields and passes the Item to the
 * caller. applyItemDetail, reached through reloadItem, copies an ItemDetailData into the
 * properties. Every setter, or the setter of the private field behind a public wrapper, calls
 * notifyPropertyChanged with its own id so data binding refreshes. Option selection changes
 * itemDetail.optionSelectState and the option groups taken from optionsSelectInfo, then fires one
 * id by hand. Every subscription made here is added to one CompositeDisposable, which
 * clearDisposables clears.
 */
package jp.lorbeza.app.viewmodel

import analytics.PreferenceStore
import analytics.RemoteConfigProvider
import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.BaseObservable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.constant.OptionValueState
import jp.lorbeza.app.constant.PaidOptionTag
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.data.OnClickControlFlag
import jp.lorbeza.app.data.OptionsSelectInfo
import jp.lorbeza.app.data.SelectedItemOptions
import jp.lorbeza.app.data.SelectedPaidOptionData
import jp.lorbeza.app.data.ShopCloseInfo
import jp.lorbeza.app.data.ShopData
import jp.lorbeza.app.model.DigiconItemInfo
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.ItemOption
import jp.lorbeza.app.model.ReductionRateInfoV2
import jp.lorbeza.app.usecase.ItemDetailUseCase
import jp.lorbeza.app.usecase.MemberWatchUseCase
import jp.lorbeza.app.usecase.SearchAdsUseCase
import jp.lorbeza.app.usecase.ShopFavoriteUseCase
import jp.lorbeza.app.view.customview.LabelGroupView
import jp.lorbeza.service.model.Cart
import jp.lorbeza.usecase.CartUsecase
import jp.lorbeza.usecase.HomeUsecase
import jp.lorbeza.usecase.ItemDetailRecommendUsecase
import jp.lorbeza.usecase.UserStateUsecase
import jp.lorbeza.usecase.data.ErrorResponse
import jp.lorbeza.usecase.data.ItemDetailRecommendList
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.PlatinumMatchListItem
import options.OptionGroups

/**
 * Extends BaseObservable, so bindings read these properties and redraw when their id is notified.
 * context is used to build option views, read string resources and update price info.
 */
class ItemDetailViewModel(
    private val context: Context,
    private val useCase: ItemDetailUseCase,
    private val itemFavoriteUseCase: MemberWatchUseCase,
    private val cartUseCase: CartUsecase,
    private val shopFavoriteUseCase: ShopFavoriteUseCase,
    private val recommendUseCase: SearchAdsUseCase,
    private val preferenceService: PreferenceStore,
    private val homeUsecase: HomeUsecase,
    private val remoteConfigService: RemoteConfigProvider,
    private val userUseCase: UserStateUsecase,
    private val itemUseCase: ItemDetailRecommendUsecase
) : BaseObservable() {

    var couponInfoList: List<Item.CouponInfo>? = null
        set(value) {
            field = value
            notifyPropertyChanged(27)
        }
    var isFavorite: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(70)
        }

    /**
     * Plain flag with no notification. addToCart sets it to false before it builds its request.
     */
    var isCartRequesting = false

    /**
     * Changed only through toggleFavorite, cancelPendingFavorite and clearPendingFavorite. Each
     * change notifies the binding.
     */
    var isPendingFavorite: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(120)
        }
    var selectedItemOptions: SelectedItemOptions? = null
        set(value) {
            field = value
            notifyPropertyChanged(112)
        }

    /**
     * updateOtherOption and updateSkuOption change this object's contents in place and then fire
     * the same id by hand, because changes in place do not run this setter.
     */
    var optionsSelectInfo: OptionsSelectInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(86)
        }

    companion object {

        /**
         * Calls onChange only when timesaleInfo is non-null, either announceFlg is true or the
         * status is "OP", and no request for currentGeneration is in flight. announceFlg is
         * checked first, so when it is true the status is never read. Example: announceFlg false,
         * status "OP", current 3, in-flight 3 gives no call; with in-flight 2 or null, onChange
         * runs.
         */
        fun notifyTimesaleChange(
            timesaleInfo: Item.TimesaleInfo?,
            currentGeneration: Long,
            inFlightGeneration: Long?,
            onChange: () -> Unit
        ) {
            timesaleInfo?.let {
                when {
                    it.announceFlg -> if (inFlightGeneration == null || inFlightGeneration != currentGeneration) {
                        onChange()
                    }
                    it.timesaleStatus == "OP" -> if (inFlightGeneration == null || inFlightGeneration != currentGeneration) {
                        onChange()
                    }
                }
            }
        }
    }

    var bottomNavigationInfo: BottomNavigationInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(6)
        }

    var recommendList: ItemDetailRecommendList? = null
        private set
    var itemRecommendList: ItemDetailRecommendList? = null
        set(value) {
            field = value
            notifyPropertyChanged(102)
        }

    var liveList: List<LiveFeature.Live>? = null
        set(value) {
            field = value
            notifyPropertyChanged(71)
        }
    var deliveryLeadtime: Item.DeliveryLeadtime? = null
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }
    var reductionRateInfo: ReductionRateInfoV2? = null
        set(value) {
            field = value
            notifyPropertyChanged(103)
        }
    /**
     * applyItemDetail sets this to true when the item has an ItemOption that exists.
     * buildPaidOptionViews and showPaidOptions do nothing while it is false.
     */
    var isRestrictedValue: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }
    var isCombineShipRestricted: Boolean = false
        private set
    var isLinkedFlag: Boolean = false
        private set
    var isRestrictedFlag: Boolean = false
        private set
    /**
     * Starts true. load sets it to false on every outcome: redirect, success and error. The setter
     * fires two ids because isRecommendVisible reads this flag.
     */
    var isLoading = true
        set(value) {
            field = value
            notifyPropertyChanged(57)
            notifyPropertyChanged(134)
        }
    /**
     * Recommendations and the store card wait until the item has loaded.
     */
    val isRecommendVisible: Boolean
        get() = itemDetail != null && !isLoading

    var onClickListener: View.OnClickListener? = null
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(106)
        }

    /**
     * Private fields like this one notify from their own setter, and the public property below
     * only forwards to them. Writing through either name refreshes the binding.
     */
    private var existSalesStartDate = false
        set(value) {
            field = value
            notifyPropertyChanged(21)
        }
    var hasSalesStartDate: Boolean
        get() = existSalesStartDate
        set(value) {
            existSalesStartDate = value
        }
    /**
     * applyItemDetail copies combineShipNg here only when the item has no sales start date.
     * Otherwise this is false.
     */
    private var disableMnPuchase = false
        set(value) {
            field = value
            notifyPropertyChanged(12)
        }
    var isNonPremiumFlow: Boolean
        get() = disableMnPuchase
        set(value) {
            disableMnPuchase = value
        }
    private var mnAvailable = false
        set(value) {
            field = value
            notifyPropertyChanged(18)
        }
    var isUrlAvailable: Boolean
        get() = mnAvailable
        set(value) {
            mnAvailable = value
        }
    private var restrictedFlag = false
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }
    var isRestricted: Boolean
        get() = restrictedFlag
        set(value) {
            restrictedFlag = value
        }
    private var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(51)
        }
    var getContentTitle: String?
        get() = title
        set(value) {
            title = value
        }
    /**
     * Written by applyItemDetail and again by loadRealPrice each time a price for a new SKU
     * arrives.
     */
    var realPrice: Long? = null
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(100)
        }
    private var image: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(2)
        }
    var getImageUrl: String?
        get() = image
        set(value) {
            image = value
        }
    private var categoryInfoAvailable = true
        set(value) {
            field = value
            notifyPropertyChanged(132)
        }
    var isCategoryAvailable: Boolean
        get() = categoryInfoAvailable
        set(value) {
            categoryInfoAvailable = value
        }
    private var nonPremiumMessage: Spanned? = null
        set(value) {
            field = value
            notifyPropertyChanged(83)
        }
    var getNonPremiumMessage: Spanned?
        get() = nonPremiumMessage
        set(value) {
            nonPremiumMessage = value
        }
    var productOption: ItemOption? = null
        private set
    private var paidOptionData: SelectedPaidOptionData? = null
    var getSelectedPaidOptionData: SelectedPaidOptionData?
        get() = paidOptionData
        set(value) {
            paidOptionData = value
        }
    /**
     * Public with no notification. loadCartCount writes it, and getCartCount is only a second name
     * for the same value.
     */
    var cartCount: Int = 0
    var getCartCount: Int
        get() = cartCount
        set(value) {
            cartCount = value
        }
    /**
     * Never replaced, so getOnClickControlFlag always returns this same instance.
     */
    private var onClickControlFlag = OnClickControlFlag()
    val getOnClickControlFlag: OnClickControlFlag
        get() = onClickControlFlag
    var webOpenUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(146)
        }
    /**
     * Starts at 1 and is sent by addToCart. setPurchaseNumber also copies it into
     * bottomNavigationInfo and notifies. setPurchaseNumberValue only stores it.
     */
    private var purchaseNumber = 1
    var contentDownloadUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(26)
        }
    var howToUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(62)
        }
    var annotationMessage: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }
    private var digiconItemInfo: DigiconItemInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(32)
        }
    var getDigiconItemInfo: DigiconItemInfo?
        get() = digiconItemInfo
        set(value) {
            digiconItemInfo = value
        }
    /**
     * Central loaded item. Most actions below do nothing, or return null or an empty string, while
     * it is null. Its setter fires two ids.
     */
    private var itemDetail: ItemDetailData? = null
        set(value) {
            field = value
            notifyPropertyChanged(69)
            notifyPropertyChanged(133)
        }
    var itemDetailData: ItemDetailData?
        get() = itemDetail
        set(value) {
            itemDetail = value
        }
    /**
     * The description card shows the item's description page, so it needs an item with one.
     */
    val isDescriptionVisible: Boolean
        get() = !itemDetail?.itemInfoUrl.isNullOrBlank()
    /**
     * Starts as an empty ShopData. setShopFavorite changes it in place and then assigns it back to
     * itself to run this setter.
     */
    private var shopDetail: ShopData = ShopData()
        set(value) {
            field = value
            notifyPropertyChanged(117)
        }
    var getShopData: ShopData
        get() = shopDetail
        set(value) {
            shopDetail = value
        }
    var shopCloseInfo: ShopCloseInfo? = null
        private set
    private var digiconLabel: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(105)
        }
    var getDigiconLabel: String
        get() = digiconLabel
        set(value) {
            digiconLabel = value
        }
    private var digicon = false
    var sampleUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(108)
        }
    /**
     * Must hold a decimal integer. increment and decrement parse it with Integer.parseInt, which
     * throws NumberFormatException otherwise.
     */
    private var watchCount: String = "0"
        set(value) {
            field = value
            notifyPropertyChanged(73)
        }
    var getWatchCount: String
        get() = watchCount
        set(value) {
            watchCount = value
        }

    private val disposables = CompositeDisposable()

    /**
     * The tag set here is what findOptionView later searches for. A non-null text replaces the
     * selections with a single chip.
     */
    private fun createOptionView(tag: String, label: String, selections: List<String> = emptyList(), text: String? = null): LabelGroupView {
        return LabelGroupView(context).apply {
            setLabel(label)
            setChipLabels(2131886690, if (text != null) listOf(text) else selections)
            this.tag = tag
        }
    }

    /**
     * Same rule as createOptionView: a non-null value shows as one chip. Otherwise the selections
     * list is shown as it is.
     */
    private fun setOptionValues(optionView: LabelGroupView, selections: List<String?> = emptyList(), value: String? = null) {
        optionView.setChipLabels(
            2131886690,
            if (value != null) listOf(value) else selections
        )
    }

    /**
     * Each assignment goes through a notifying setter, so every bound view refreshes. With
     * keepFavoriteState true, isFavorite keeps its current value instead of taking the server's.
     */
    private fun applyItemDetail(data: ItemDetailData, keepFavoriteState: Boolean) {
        itemDetail = data
        couponInfoList = data.couponInfo.let { data.couponInfo }
        if (!keepFavoriteState) {
            isFavorite = data.isFavorite
        }
        watchCount = data.watchCount
        bottomNavigationInfo = data.bottomNavigationInfo
        optionsSelectInfo = data.optionsSelectInfo?.copy()
        selectedItemOptions = data.selectedItemOptions
        reductionRateInfo = data.reductionRateInfo
        deliveryLeadtime = data.deliveryLeadtime
        hasSalesStartDate = !data.salesStartDate.isNullOrBlank()
        // A null or blank salesStartDate uses combineShipNg, and a missing bottomNavigationInfo
        // counts as false. Any non-blank date forces false.
        isNonPremiumFlow = if (data.salesStartDate.isNullOrBlank()) {
            data.bottomNavigationInfo?.combineShipNg ?: false
        } else {
            false
        }
        productOption = data.itemOption
        // A null productOption gives false, which disables the paid-option views and chips.
        isRestrictedValue = productOption?.exist() ?: false
        realPrice = data.realPrice
        // getOrNull keeps an empty image list from throwing; the image URL then becomes null.
        val firstImage = data.itemImages.getOrNull(0)
        getImageUrl = firstImage?.imageUrlL
        isUrlAvailable = !data.mnpCampaignInfo?.url.isNullOrBlank()
        // Requires at least one category and isPatagonia false.
        isCategoryAvailable = data.categoryInfoList.isNotEmpty() && !data.isPatagonia
        val rawMessage = data.nonPremiumRegisterFlow?.message
        // Non-blank text is parsed as HTML in legacy mode. A blank or missing message clears the
        // Spanned to null.
        getNonPremiumMessage = if (!rawMessage.isNullOrBlank()) {
            HtmlCompat.fromHtml(rawMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            null
        }
    }

    /**
     * When the charge is found, choiceIds missing from its choices are skipped. An unknown
     * optionId yields an empty list.
     */
    private fun getChargeChoiceNames(optionId: Int, choiceIds: List<Int>): List<String> {
        // Finds the charge by id, then maps each choice id to that choice's name. Example: choices
        // 1 named A and 2 named B, with ids [2, 5], give ["B"].
        val charge = productOption?.charges?.find { it.id == optionId }
        return choiceIds.mapNotNull { choiceId ->
            charge?.choices?.firstOrNull { it.id == choiceId }?.name
        }
    }

    /**
     * The first index is a group-0 SKU choice and the second a group-1 choice, as updateSkuOption
     * calls it. An index out of range at either level gives null.
     */
    private fun getDeliveryDate(position: Int, value: Int): String? {
        return itemDetail?.deliveryDateState?.getOrNull(position)?.getOrNull(value)
    }

    /**
     * Builds the request from the current selections and returns the Single without subscribing.
     * It returns null when no item is loaded.
     */
    fun addToCart(): Single<Cart>? {
        isCartRequesting = false
        var sku0 = ""
        val detail = itemDetail
        detail?.optionSelectState?.get("sku")?.let {
            if (it.isNotEmpty()) {
                // Joins the two SKU values as "v0,v1". A missing entry, or one with index -1,
                // becomes 0. Example: entries (index 2, value 15) and (index -1) give "15,0".
                sku0 = "${(if (it[0]?.index == -1) 0 else it[0]?.value) ?: 0},${(if (it[1]?.index == -1) 0 else it[1]?.value) ?: 0}"
            }
        }

        var other = ""
        // Joins the values of the other options with commas in map order. Example: values 3 and 7
        // give "3,7"; no entries give "".
        detail?.optionSelectState?.get("other")?.values?.forEachIndexed { index, value ->
            if (index > 0) {
                other += ","
            }
            other += value.value
        }
        detail?.let {
            return useCase.addToCart(it.seqExhibitId, purchaseNumber, sku0, it.seqSkuId, other,
                paidOptionData?.gift?.toAddCartRequestGift(),
                paidOptionData?.noshi?.toAddCartRequestNoshi(),
                paidOptionData?.toAddCartRequestChargesList())
        }
        return null
    }

    /**
     * The count is fetched on the io scheduler and delivered on the main thread. onComplete runs
     * only on success; errors are dropped silently.
     */
    fun loadCartCount(onComplete: () -> Unit) {
        val disposable = cartUseCase.count()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cartCount = it
                onComplete()
            }, {

            })
        disposables.add(disposable)
    }

    /**
     * True when any SKU entry, and then any other-option entry, still has index -1. False when no
     * item or selection state is loaded.
     */
    fun isSkuUnselected(): Boolean {
        itemDetail?.optionSelectState?.let { state ->
            state["sku"]?.let {
                for(i in it.values)
                if(i.index == -1) return true
            }
            state["other"]?.let {
                for(i in it.values)
                if (i.index == -1) return true
            }
        }
        return false
    }

    /**
     * Stops at zero, so "0" stays "0".
     */
    fun decrementWatchCount() {
        var wc = Integer.parseInt(watchCount)
        if (wc > 0) watchCount = (--wc).toString()
    }

    fun incrementWatchCount() {
        var wc = Integer.parseInt(watchCount)
        watchCount = (++wc).toString()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    var isDigicon: Boolean
        get() = digicon
        set(value) {
            digicon = value
            notifyPropertyChanged(33)
        }

    /**
     * The request uses the stored default prefecture id and delivers its result on the main
     * thread.
     */
    fun load(
        seqExhibitId: Long,
        lid: String?,
        evUrl: String?,
        onNeedsRedirectToExternal: (url: String, shopInfo: ShopCloseInfo?) -> Unit,
        onSuccess: (data: Item) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        val disposable = useCase.fetchDetail(seqExhibitId, lid, preferenceService.defaultPrefectureId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // With an external redirect URL, only the redirect callback runs and the loading
                // flag is cleared. The ev URL is not sent.
                if (!it.externalRedirectUrl.isNullOrBlank()) {
                    onNeedsRedirectToExternal(it.externalRedirectUrl, shopCloseInfo)
                    isLoading = false
                    return@subscribe
                }
                // Runs only after a successful load with no redirect. A null evUrl sends nothing.
                sendEvUrl(evUrl)
                isDigicon = it.digiconInfo != null
                if(isDigicon){
                    val ageType = it.restrictionAgeType
                    // A fixed label, an ideographic space, then the restriction age type, or
                    // nothing when that is null.
                    digiconLabel = "電子書籍\u3000${ageType?:""}"
                }
                it.digiconInfo?.let { digi ->
                    sampleUrl = digi.sampleUrl
                    webOpenUrl = digi.webOpenUrl
                    contentDownloadUrl = digi.contentDownloadUrl
                    howToUrl = digi.howToUrl
                    annotationMessage = digi.annotationMessage
                    digiconItemInfo = digi.item
                }
                // onSuccess runs while isLoading is still true. The flag turns false just after
                // it.
                onSuccess(it)
                isLoading = false
            }, {
                onError(it)
                isLoading = false
            })
        disposables.add(disposable)
    }
    /**
     * Builds a share link in a fixed format with seqExhibitId inserted twice, once inside a
     * percent-encoded nested link. It returns "" when no item is loaded.
     */
    fun getShareLink(): String {
        itemDetail?.let {
            return "https://links.shop.example?link=https%3A%2F%2Fdeep.shop.example%2Fitem%3Fid%3D${it.seqExhibitId}%26aff_id%3Dappshare" +
                    "&apn=com.example.shopping" +
                    "&afl=https%3A%2F%2Fdeep.shop.example%2Fdeeplink%3Fa%3Dadvad%26link%3Dhttps%3A%2F%2Fdeep.shop.example%2Fitem%3Fid%3D${it.seqExhibitId}%26aff_id%3Dappshare%26dynamic_link%3Dhttps%3A%2F%2Flinks.shop.example" +
                    "&isi=000000000&ibi=com.example.shoppingapp"
        }
        return ""
    }

    /**
     * Returns the Single without subscribing, so the caller must subscribe. Null when no item is
     * loaded.
     */
    fun addFavorite(): Single<ErrorResponse>? {
        return itemDetail?.let {
            itemFavoriteUseCase.addFavorite(it.seqExhibitId)
        }
    }

    /**
     * Uses the store's exhibitor id from the loaded item, not the item id.
     */
    fun addShopFavorite(): Single<ErrorResponse>? {
        return itemDetail?.let { shopFavoriteUseCase.addFavorite(it.storeExhibiterId) }
    }

    /**
     * Replaces liveList with the result when it arrives. Errors are ignored, and nothing runs
     * without a loaded item id.
     */
    fun fetchLives(fromLive: LiveFeature.Live?) {
        itemDetail?.seqExhibitId?.let {
            val disposable = useCase.fetchLives(it)
                .subscribe({ itemLive ->
                    liveList = itemLive.lives
                }, {
                })
            disposables.add(disposable)
        }
    }

    /**
     * With no item loaded, neither callback runs.
     */
    fun loadRealPrice(skuId: Long, changeTimesale: Boolean?, onSuccess: () -> Unit, onError: () -> Unit) {
        itemDetail?.let { idd ->
            val disposable =
                useCase.fetchRealPrice(idd.seqExhibitId, skuId, changeTimesale)
                    .subscribe({ realPriceData ->
                        realPrice = realPriceData.realPrice
                        // updateRealPriceInfo changes the loaded item in place, which skips the
                        // itemDetail setter. The next line fires that setter's first id by hand.
                        itemDetail?.updateRealPriceInfo(context, realPriceData)
                        notifyPropertyChanged(69)
                        onSuccess()
                    }, {
                        onError()
                    })
            disposables.add(disposable)
        }
    }

    fun removeShopFavorite(): Single<ErrorResponse>? {
        return itemDetail?.let { shopFavoriteUseCase.deleteFavorites(listOf(it.storeExhibiterId)) }
    }

    fun removeFavorite(): Single<ErrorResponse>? {
        return itemDetail?.let { itemFavoriteUseCase.removeFavorite(it.seqExhibitId) }
    }

    // Returns whether a favorite was pending before the toggle.
    fun toggleFavorite(): Boolean {
        val currentFavoritePending = isPendingFavorite
        val wasPending = if (currentFavoritePending) {
            isPendingFavorite = false
            true
        } else {
            isPendingFavorite = true
            false
        }
        return wasPending
    }

    /**
     * Returns whether a pending favorite was cleared. Its behavior matches clearPendingFavorite.
     */
    fun cancelPendingFavorite(): Boolean {
        return if (isPendingFavorite) {
            isPendingFavorite = false
            true
        } else {
            false
        }
    }

    fun clearPendingFavorite(): Boolean {
        return if (isPendingFavorite) {
            isPendingFavorite = false
            true
        } else {
            false
        }
    }

    /**
     * Adjusts the shop watch count string by one and never goes below zero. Example: "5" with true
     * gives "6"; "0" with false stays "0". The count must parse as an integer.
     */
    fun setShopFavorite(favorite: Boolean) {
        shopDetail.run {
            shopFavorite = favorite
            shopWatchCount = (
                if (favorite) {
                    (Integer.parseInt(shopWatchCount) + 1).toString()
                } else {
                    Integer.parseInt(shopWatchCount).let {
                        if (it > 0) it - 1 else it
                    }.toString()
                }
            )
            // Assigning the same object back runs the shopDetail setter, which notifies the
            // binding of the changes made in place.
            shopDetail = this
        }
    }

    /**
     * Asks for PR recommendations using the item id, the last category id and the store exhibitor
     * id. Nothing is requested without an item id and at least one category. Errors are ignored.
     */
    fun fetchRecommendItemPr() {
        itemDetail?.let {
            val extId = it.seqExhibitId
            val categId = it.categoryInfoList.lastOrNull()?.categId
            val storeExhibiterId = it.storeExhibiterId
            if (extId != null && categId != null) {
                disposables.add(
                    itemUseCase.platinumMatchPrRecommend(
                        extId,
                        categId.toString(),
                        storeExhibiterId.toString()
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            itemRecommendList = it

                            // map is used only for its side effects. For each
                            // PlatinumMatchListItem that has an impression tracking URL, a request
                            // to that URL goes through fetchTopBanners, and its result and errors
                            // are discarded.
                            itemRecommendList?.items?.map { listItem ->
                                if (listItem is PlatinumMatchListItem) {
                                    listItem.tracking?.imp
                                        ?.url
                                        ?.let { url ->
                                            disposables.add(
                                                homeUsecase.fetchTopBanners(
                                                    url
                                                ).subscribe({ _ -> }) { _ -> })
                                        }
                                }
                            }
                        }, { _ ->

                        })
                )
            }
        }

    }

    fun setPurchaseNumber(count: Int) {
        purchaseNumber = count
        bottomNavigationInfo?.purchaseNumber = count
        notifyPropertyChanged(6)
    }

    fun setPurchaseNumberValue(count: Int) {
        purchaseNumber = count
    }

    /**
     * Sets useStatus to "G" on the matching coupon in the item's own list, then reassigns that
     * list to couponInfoList to fire its setter. An unknown key changes nothing but still
     * notifies.
     */
    fun markCouponUsed(couponKey: String) {
        itemDetail?.couponInfo?.let { model ->
            model.find { it.couponKey == couponKey }?.let {
                it.useStatus = "G"
            }
            couponInfoList = model
        }
    }

    /**
     * Reselecting the index already chosen returns early with no notification. A group missing
     * from the selection state does not stop the display update.
     */
    fun updateOtherOption(selectGroupIndex: Int, selectIndex: Int, value: Int) {
        val options = (optionsSelectInfo?.copy()?.optionList ?: OptionGroups(emptyMap(), emptyList()))
        itemDetail?.optionSelectState?.get("other")?.let {
            val old = it[selectGroupIndex] ?: return@let
            if (old.index == selectIndex)
                return
            old.index = selectIndex
            old.value = value
        }
        // In the chosen group, every option turns NORMAL and then the picked one SELECTED;
        // selectIndex must be a valid index there. isRefresh is true only for the chosen group.
        // Example: group 1, index 2 gives [NORMAL, NORMAL, SELECTED].
        options.otherOptions.forEachIndexed { index, option ->
            if (index == selectGroupIndex) {
                for (s in option.options) {
                    s.state = OptionValueState.NORMAL
                }
                option.options[selectIndex].state = OptionValueState.SELECTED
            }
            option.isRefresh = index == selectGroupIndex
        }
        notifyPropertyChanged(86)
    }

    /**
     * Handles a pick in one of up to two SKU groups. skuStockState is a matrix whose rows are
     * group-0 choices and columns group-1 choices. The method updates option states, the purchase
     * limit and the delivery date, then notifies.
     */
    fun updateSkuOption(selectGroupIndex: Int, selectIndex: Int, value: Int) {

        // Records the new pick in the selection state. The same index picked again returns early
        // with no notification.
        itemDetail?.optionSelectState?.get("sku")?.let {
            val old = it[selectGroupIndex] ?: return@let
            if (old.index == selectIndex)
                return
            old.index = selectIndex
            old.value = value
        }
        val options = (optionsSelectInfo?.copy()?.optionList ?: OptionGroups(emptyMap(), emptyList()))

        val group0 = options.skuOptions[0]
        val group1 = options.skuOptions[1]
        // One-axis path, used when a group is missing. selectIndex applies to whichever group
        // exists, whatever selectGroupIndex says. If both groups are missing, only the
        // notification runs.
        if (group0 == null || group1 == null) {
            group0?.apply {
                isRefresh = true
                for ((index, s) in this.options.withIndex()) {
                    if (index == selectIndex) {
                        s.state = OptionValueState.SELECTED
                    } else {
                        if (s.stock > 0) {
                            s.state = OptionValueState.NORMAL
                        } else {
                            s.state = OptionValueState.DISABLE
                        }
                    }
                }

                // Without stock data the method returns without notifying. remainNum is the row
                // total capped at 99. Example: row [30, 50, 40] gives 120, which becomes 99.
                val stockCount = itemDetail?.skuStockState ?: return
                var maxPurchaseNumber = stockCount[selectIndex].reduce { acc, i -> acc + i }

                optionsSelectInfo?.remainNum =
                    Math.min(maxPurchaseNumber, 99)
                optionsSelectInfo?.deliveryDateState = getDeliveryDate(selectIndex, 0)
            }
            group1?.apply {
                isRefresh = true
                for ((index, s) in this.options.withIndex()) {
                    if (index == selectIndex) {
                        s.state = OptionValueState.SELECTED
                    } else {
                        if (s.stock > 0) {
                            s.state = OptionValueState.NORMAL
                        } else {
                            s.state = OptionValueState.DISABLE
                        }
                    }
                }

                val stockCount = itemDetail?.skuStockState ?: return
                // With only group 1, the count comes from row 0 at the picked column, capped at
                // 99. The delivery date uses (0, selectIndex).
                var maxPurchaseNumber = stockCount[0][selectIndex]

                optionsSelectInfo?.remainNum =
                    Math.min(maxPurchaseNumber, 99)

                optionsSelectInfo?.deliveryDateState = getDeliveryDate(0, selectIndex)
            }
            notifyPropertyChanged(86)
            return
        }

        // Two-axis path: both groups redraw, and the picked group decides which axis the stock is
        // read along. Any other selectGroupIndex only notifies.
        group0.isRefresh = true
        group1.isRefresh = true
        when (selectGroupIndex) {
            0 -> group0.apply {
                val stockCount = itemDetail?.skuStockState ?: return

                // The picked group's unselected options use their stored stock. Those values were
                // last written when the other group was picked.
                for ((index, s) in this.options.withIndex()) {
                    if (index == selectIndex) {
                        s.state = OptionValueState.SELECTED
                    } else {
                        if (s.stock > 0) {
                            s.state = OptionValueState.NORMAL
                        } else {
                            s.state = OptionValueState.DISABLE
                        }
                    }
                }
                // Starts from the row total for the group-0 pick. If a group-1 pick survives
                // below, the limit narrows to that single cell.
                var maxPurchaseNumber = stockCount[selectIndex].reduce { acc, i -> acc + i }

                itemDetail?.optionSelectState?.get("sku")?.let {
                    val optionValue = it[1]
                    val stockList = group1.options
                    if (optionValue != null) {
                        // Group-1 stock is rewritten from the chosen row. A group-1 pick whose
                        // cell is 0 is cleared to index -1 and value 0, with no delivery date.
                        // Example: row [0, 5] with group-1 index 0 selected clears it and keeps
                        // the limit at 5.
                        for (i in stockList.withIndex()) {
                            val count = stockCount[selectIndex][i.index]
                            i.value.state =
                                if (count > 0) OptionValueState.NORMAL else OptionValueState.DISABLE
                            i.value.stock = count
                            if (optionValue.index == i.index) {
                                if (i.value.stock > 0) {
                                    i.value.state = OptionValueState.SELECTED
                                    maxPurchaseNumber = stockCount[selectIndex][optionValue.index]
                                    optionsSelectInfo?.deliveryDateState = getDeliveryDate(selectIndex, optionValue.index)
                                } else {
                                    optionValue.index = -1
                                    optionValue.value = 0
                                    optionsSelectInfo?.deliveryDateState = null
                                }
                            }
                        }
                    }
                }
                // The limit is the smallest of the stock, 99 and maxNum (99 when maxNum is
                // missing). Example: stock 120 and maxNum 10 give 10.
                optionsSelectInfo?.maxPurchases = Math.min(
                    maxPurchaseNumber,
                    Math.min(99, optionsSelectInfo?.maxNum ?: 99)
                )
            }
            1 -> group1.apply {
                val stockCount = itemDetail?.skuStockState ?: return

                for ((index, s) in this.options.withIndex()) {
                    if (index == selectIndex) {
                        s.state = OptionValueState.SELECTED
                    } else {
                        if (s.stock > 0) {
                            s.state = OptionValueState.NORMAL
                        } else {
                            s.state = OptionValueState.DISABLE
                        }
                    }
                }
                // Sums the picked column over every group-0 row. Example: matrix [[0, 5], [3, 0]]
                // with column 1 gives 5.
                var maxPurchaseNumber = 0

                for (i in group0.options.withIndex()) {
                    val stock = stockCount[i.index][selectIndex]
                    maxPurchaseNumber += stock
                }
                itemDetail?.optionSelectState?.get("sku")?.let {
                    val optionValue = it[0]
                    val stockList = group0.options
                    if (optionValue != null) {
                        // Mirror of the group-0 branch. Group-0 stock is rewritten from the chosen
                        // column, and a group-0 pick left with zero stock is cleared.
                        for (i in stockList.withIndex()) {
                            val count = stockCount[i.index][selectIndex]
                            i.value.state =
                                if (count > 0) OptionValueState.NORMAL else OptionValueState.DISABLE
                            i.value.stock = count
                            if (optionValue.index == i.index) {
                                if (i.value.stock > 0) {
                                    i.value.state = OptionValueState.SELECTED
                                    maxPurchaseNumber = stockCount[optionValue.index][selectIndex]
                                    optionsSelectInfo?.deliveryDateState = getDeliveryDate(optionValue.index, selectIndex)
                                } else {
                                    optionValue.index = -1
                                    optionValue.value = 0
                                    optionsSelectInfo?.deliveryDateState = null
                                }
                            }
                        }
                    }
                }
                optionsSelectInfo?.maxPurchases =
                    Math.min(maxPurchaseNumber, Math.min(99, optionsSelectInfo?.maxNum ?: 99))
            }
        }
        notifyPropertyChanged(86)
    }

    /**
     * Searches the layouts in the order given and returns the first view carrying the tag, or null
     * when none has it.
     */
    private fun findOptionView(tag: String, vararg optionLayouts: LinearLayout): LabelGroupView? {
        optionLayouts.forEach { layout ->
            val view = layout.findViewWithTag<LabelGroupView>(tag)
            if (view != null) return view
        }
        return null
    }

    /**
     * Does nothing unless isRestrictedValue is true. Each chip is found by the same tag that
     * buildPaidOptionViews gave it, so a kind with no view is skipped.
     */
    fun showPaidOptions(data: SelectedPaidOptionData?, vararg optionLayouts: LinearLayout) {
        if (!isRestrictedValue) return

        // A missing gift id is looked up as -1. When no wrapping matches, the chip is set with a
        // null value and an empty list, which shows no chips.
        val wrappingName = (data?.gift?.id ?: -1)
            .let { giftId ->
                productOption?.gift?.wrappings?.find { it.id == giftId }?.name
            }
        findOptionView(PaidOptionTag.WRAPPINGS.tag, *optionLayouts)?.let {
            setOptionValues(it, emptyList(), wrappingName)
        }

        // A blank message counts as none, and newlines become spaces.
        val messageValue = data?.gift?.message
            ?.takeIf { it.isNotBlank() }
            ?.replace("\n", " ")
        findOptionView(PaidOptionTag.MESSAGE.tag, *optionLayouts)?.let {
            setOptionValues(it, emptyList(), messageValue)
        }

        // The noshi type comes first and may be null, followed by only the non-blank presenter
        // names. Example: type null with names ["A", ""] gives [null, "A"].
        val noshiDisplay = listOf(data?.noshi?.type)
            .plus(
                data?.noshi?.presenterNames
                    ?.filter { it.isNotBlank() }
                    .orEmpty()
            )
        findOptionView(PaidOptionTag.NOSHI.tag, *optionLayouts)?.let {
            setOptionValues(it, noshiDisplay, null)
        }

        productOption?.charges?.forEach { charge ->
            charge.id?.let { chargeId ->
                val selectedIds = data?.charges?.get(chargeId) ?: emptyList()
                // An empty selection gives no names without a lookup. Other ids go through
                // getChargeChoiceNames.
                val selectedNames = selectedIds.takeIf { it.isEmpty() }?.let { emptyList<String>() }
                    ?: getChargeChoiceNames(chargeId, selectedIds)
                findOptionView(PaidOptionTag.CHARGES.tag + chargeId, *optionLayouts)?.let {
                    setOptionValues(it, selectedNames, null)
                }
            }
        }
    }

    /**
     * Returns an empty list unless isRestrictedValue is true. Views are added in order: wrapping,
     * message, noshi, then one per charge that has a non-null name. Each tag matches what
     * showPaidOptions searches for.
     */
    fun buildPaidOptionViews(itemOption: ItemOption?): List<LabelGroupView> {
        val views = mutableListOf<LabelGroupView>()
        if (!isRestrictedValue) return views

        if (itemOption?.gift?.wrappings?.isNotEmpty() == true) {
            views.add(
                createOptionView(
                    tag = PaidOptionTag.WRAPPINGS.tag,
                    label = context.getString(2131886696),
                    selections = emptyList()
                )
            )
        }

        if (itemOption?.gift?.messageFlg == true) {
            views.add(
                createOptionView(
                    tag = PaidOptionTag.MESSAGE.tag,
                    label = context.getString(2131886691),
                    selections = emptyList()
                )
            )
        }

        if (itemOption?.noshi?.types?.isNotEmpty() == true) {
            views.add(
                createOptionView(
                    tag = PaidOptionTag.NOSHI.tag,
                    label = context.getString(2131886692),
                    selections = emptyList()
                )
            )
        }

        if (itemOption?.charges?.isNotEmpty() == true) {
            itemOption.charges?.forEach { charge ->
                charge.name?.let { chargeName ->
                    views.add(
                        createOptionView(
                            tag = PaidOptionTag.CHARGES.tag + charge.id,
                            label = context.getString(
                                2131886688,
                                chargeName
                            ),
                            selections = emptyList()
                        )
                    )
                }
            }
        }

        return views
    }

    /**
     * Uses the item detail the use case currently holds and does nothing when that is null.
     * isFavorite is left as it is.
     */
    fun reloadItem() {
        useCase.currentItemDetail()?.let { data -> applyItemDetail(data, keepFavoriteState = true) }
    }

    /**
     * Returns the Single without subscribing. Unlike the favorite calls, it does not need a loaded
     * item.
     */
    fun requestCoupon(couponKey: String): Single<ErrorResponse>? {
        return useCase.receiveCoupon(couponKey)
    }

    /**
     * A null URL returns null and sends nothing. Otherwise it sends the URL with the stored ad id,
     * ignores the outcome and returns what CompositeDisposable.add reports.
     */
    fun sendEvUrl(fromUrl: String?): Boolean? {
        return fromUrl?.let {
            val params = preferenceService.adId
            val disposable = recommendUseCase.fetchEvUrl(it, params)
                .subscribe({

                }, {

                })
            disposables.add(disposable)
        }
    }
}
