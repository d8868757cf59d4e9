/*
 * Serves an item detail screen. It wraps the item, option, cart, coupon, real-price and
 * live-program calls from the API services as RxJava Singles. It also turns a fetched item and its
 * paid-option data into one ItemDetailData for the UI. fetchDetail zips the detail and option
 * requests and stores both results in the class's two mutable fields, which currentItemDetail
 * reads, so currentItemDetail gives null until a fetchDetail call has succeeded.
 * createItemDetailData first derives the sale status, the merged image list, the SKU option map
 * and the free-charge options, then reuses them across the price, selection, options-dialog and
 * bottom-bar sub-objects.
 */
package jp.lorbeza.app.usecase

import android.content.Context
import analytics.PreferenceStore
import analytics.RemoteConfigProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.constant.OptionValueState
import jp.lorbeza.app.constant.SaleStatus
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.DeliveryChange
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.data.Option
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.data.OptionValue
import jp.lorbeza.app.data.OptionsSelectInfo
import jp.lorbeza.app.data.PriceInfo
import jp.lorbeza.app.data.SaleInfo
import jp.lorbeza.app.data.SelectedItemOptions
import jp.lorbeza.app.data.UIPointInfo
import jp.lorbeza.app.data.UIReviewInfo
import jp.lorbeza.app.model.Category
import jp.lorbeza.app.model.CouponReceiveRequest
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.ItemLive
import jp.lorbeza.app.model.ItemOption
import jp.lorbeza.app.model.Prefecture
import jp.lorbeza.app.model.RealPrice
import jp.lorbeza.app.model.ReductionRateInfoV2
import jp.lorbeza.service.model.AddCartRequest
import jp.lorbeza.service.model.Cart
import jp.lorbeza.usecase.data.ErrorResponse
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer
import api.CartService
import api.CouponService
import api.ItemService
import api.SearchShopService
import options.OptionGroups

/**
 * Each public fetch method returns a cold Single, so no request is sent until the caller
 * subscribes. subscribeOn(io) moves the subscription work off the main thread, and
 * observeOn(mainThread) delivers results on the Android main thread.
 */
class ItemDetailUseCase(
    private val context: Context,
    private val service: ItemService,
    private val cartService: CartService,
    private val couponService: CouponService,
    private val searchShopService: SearchShopService,
    private val preferenceService: PreferenceStore,
    private val remoteConfigService: RemoteConfigProvider
) {

    /**
     * Hold the last detail and option results from a successful fetchDetail. Both are null until
     * then, and each later successful call overwrites them.
     */
    private var item: Item? = null
    private var itemOption: ItemOption? = null

    /**
     * Sends a receive request for the given coupon key and passes the response through
     * ErrorResponseTransformer, so callers get a Single of ErrorResponse.
     */
    @Suppress("UNCHECKED_CAST")
    fun receiveCoupon(couponKey: String): Single<ErrorResponse> = couponService.receive(CouponReceiveRequest(couponKey))
        .compose(ErrorResponseTransformer())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    /**
     * Both requests start on subscription and the zip waits for both. If either fails, the
     * combiner never runs, the whole Single fails, and the stored fields keep their earlier
     * values.
     */
    fun fetchDetail(
        id: Long,
        userAgent: String?,
        exhibiterId: Long?
    ): Single<Item> = Single.zip(service.fetchDetail(
        id,
        userAgent,
        exhibiterId
    ), service.fetchOption(id)) { detail: Item, option: ItemOption ->
        // Both are kept for currentItemDetail(), which builds the screen's data from them.
        item = detail
        itemOption = option
        detail
    }.compose(ErrorResponseTransformer())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    /**
     * Packs every argument into one AddCartRequest in constructor order; the nullable ones are
     * passed through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    fun addToCart(
        itemId: Long,
        count: Int,
        userIp: String?,
        purchaseSkuId: Long?,
        purchaseImportantInfoId: String?,
        gift: AddCartRequest.Gift?,
        noshi: AddCartRequest.Noshi?,
        charge: List<AddCartRequest.Charges>?
    ): Single<Cart> = cartService.add(AddCartRequest(
        itemId, count, userIp, purchaseSkuId, purchaseImportantInfoId, gift, noshi, charge
    )).compose(ErrorResponseTransformer())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    /**
     * Unlike the other fetches, this one skips ErrorResponseTransformer. Because doOnSuccess comes
     * after observeOn, the default-prefecture id from the response is stored through
     * Prefecture.setDefaultPrefecture on the main thread, before the value reaches the subscriber.
     */
    fun fetchRealPrice(
        id: Long,
        purchaseSkuId: Long?,
        taxFlg: Boolean?
    ): Single<RealPrice> = service.fetchRealPrice(id, purchaseSkuId, taxFlg)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess {
            Prefecture.setDefaultPrefecture(context, it.defaultPrefectureId, preferenceService)
        }

    /**
     * Returns null when either cached field is still null, that is, before the first successful
     * fetchDetail.
     */
    fun currentItemDetail(): ItemDetailData? {
        val tmpItem = item ?: return null
        val tmpItemOption = itemOption ?: return null
        return createItemDetailData(tmpItem, tmpItemOption)
    }

    /**
     * Status, images and both option lists are computed once up front because several sub-objects
     * below need the same values. hasSelectableOption depends on status and both option lists, so
     * it must come after them.
     */
    fun createItemDetailData(item: Item, itemOption: ItemOption): ItemDetailData {
        val status = determineSaleStatus(item.stockInfo, item.reservationInfo, item.timesaleInfo, item.purchaseInfo)
        val images = mergeImages(item.images, item.stockInfo)
        val options = createOptionMap(item.stockInfo)
        val freeChargeOptions = createFreeChargeOptions(itemOption.freeCharges)
        val hasSelectableOption = hasSelectableOptions(status, options, freeChargeOptions)

        // deliveryDateState here comes from the SKU info, while createOptionsSelectInfo sets its
        // own deliveryDateState to null. The remote config lookup for otherPointAdditionUrl runs
        // on every build.
        return ItemDetailData(
            shopName = item.shopName,
            seqExhibitId = item.seqExhibitId,
            storeExhibiterId = item.exhibiterId,
            itemName = item.name,
            itemInfoUrl = item.itemComment,
            price = item.price,
            salesStartDate = item.reservationInfo?.salesStartDate,
            remainNumString = item.stockInfo?.remainNumString,
            seqSkuId = item.stockInfo?.skuOptionInfo?.seqSkuId,
            skuStockState = item.stockInfo?.skuOptionInfo?.state,
            deliveryDateState = item.stockInfo?.skuOptionInfo?.deliveryDateState,
            deliveryDate = item.deliveryDate,
            shipFee = item.shipFeeComment,
            deliveryLeadtime = item.deliveryLeadtime,
            couponInfo = item.couponInfo,
            premiumInfoUrl = item.premiumInfoUrl,
            isFavorite = item.watchFlg,
            categId1 = item.categInfoList?.categId1,
            watchCount = item.itemWatchCount.toString(),
            reductionRateInfo = item.reductionRateInfo,
            cashlessDetailUrl = item.cashlessDetailUrl,
            saleStatus = status,
            itemImages = images,
            priceInfo = createPriceInfo(item),
            saleInfo = createSaleInfo(item.timesaleInfo),
            pointInfo = createPointInfo(item.reductionRateInfo),
            reviewInfo = UIReviewInfo(item.reviewInfo, item.seqExhibitId),
            purchaseMethod = joinDealTypes(item.dealTypeInfo),
            categoryInfoList = createSubCategories(item.categInfoList),
            optionSelectState = createSelectStates(item.stockInfo?.skuOptionInfo, itemOption.freeCharges),
            selectedItemOptions = createSelectedItemOptions(item.stockInfo, itemOption.freeCharges, hasSelectableOption),
            optionsSelectInfo = createOptionsSelectInfo(item, images, options, freeChargeOptions),
            bottomNavigationInfo = createBottomNavigationInfo(item, itemOption),
            itemOption = itemOption,
            isPremium = item.isPremium(),
            premiumRegisterFlow = item.premiumRegisterFlow,
            cardCampaignInfo = item.cardCampaignInfo,
            mnpCampaignInfo = item.mnpCampaignInfo,
            saleRestrictionsInfo = item.saleRestrictionsInfo,
            itemStatusInfo = item.itemStatusInfo,
            premiumLabel = item.premiumLabel,
            realPrice = item.realPriceInfo.realPrice,
            realPriceInfo = item.realPriceInfo,
            restrictionAgeType = item.restrictionAgeType,
            cartAddDisableReason = item.cartAddDisableReason,
            digiconInfo = item.digiconInfo,
            yuttariAppealFlow = item.yuttariAppealFlow,
            deliveryChange = DeliveryChange.createDeliveryChange(
                context,
                item.itemStatusInfo,
                item.realPriceInfo,
                item.deliveryDate,
                item.deliveryLeadtime,
                item.stockInfo?.skuOptionInfo?.deliveryDateState
            ),
            youtubeVideoId = item.youtubeVideoId,
            annotationSake = item.annotationSake,
            pointExchangeCampaignInfo = item.pointExchangeCampaignInfo,
            aupayCardInfo = item.aupayCardInfo,
            premiumBulkInfo = item.premiumBulkInfo,
            nonPremiumRegisterFlow = item.nonPremiumRegisterFlow,
            smartpassPremiumFreeShippingFlg = item.smartpassPremiumFreeShippingFlg,
            entryCampaignInfo = item.entryCampaignInfo,
            isAppleAR = item.isAppleAR(),
            externalRedirectUrl = item.externalRedirectUrl,
            commonDispInfo = item.commonDispInfo,
            kangenSelectMessage = item.kangenSelectMessage,
            otherPointAdditionUrl = remoteConfigService.getItemDetailOtherPointAdditionMessage().url,
            egiftFlg = item.egiftFlg,
            sharePointTargetFlg = item.sharePointTargetFlg,
            shareStartDate = item.shareStartDate,
            shareEndDate = item.shareEndDate
        )
    }

    /**
     * Keeps the item's own images first, then appends the image of each first-axis SKU choice that
     * has one, in choice order; second-axis choices add no images. Example: 2 item images plus 3
     * skuSelect0 entries, one without an image, give 4 entries. Both inputs null give an empty
     * list.
     */
    private fun mergeImages(images: List<Item.ItemImage>?, stockInfo: Item.StockInfo?): List<Item.ItemImage> {
        val result = mutableListOf<Item.ItemImage>()
        if (images != null) {
            for (image in images) {
                result.add(image)
            }
        }
        if (stockInfo != null) {
            val option = stockInfo.skuOptionInfo
            if (option != null) {
                val sku0 = option.skuSelect0
                if (sku0 != null) {
                    for (sku in sku0) {
                        val image = sku.image
                        if (image != null) {
                            result.add(image)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * existPaidOption comes from option.exist(), and isDigicon is true whenever digiconInfo is
     * present, whatever its content.
     */
    private fun createBottomNavigationInfo(item: Item, option: ItemOption): BottomNavigationInfo {
        return BottomNavigationInfo(
            price = item.price,
            timeSaleInfo = item.timesaleInfo,
            stockInfo = item.stockInfo,
            rate = item.reductionRateInfo?.pointRate?.rate,
            remainNumString = item.stockInfo?.remainNumString,
            usualPrice = item.usualPrice,
            itemStatusInfo = item.itemStatusInfo,
            taxState = item.taxState,
            existPaidOption = option.exist(),
            purchaseInfo = item.purchaseInfo,
            buttonType = item.buttonType,
            purchasableFlg = item.purchasableFlg,
            combineShipNg = item.combineShipNg,
            cartAddDisableReason = item.cartAddDisableReason,
            isDigicon = item.digiconInfo != null,
            digiconPurchaseType = item.digiconInfo?.purchaseType
        )
    }

    /**
     * Turns up to four category levels into SubCategory entries in level order. A level is skipped
     * unless both its id and name are non-null, and only level 1 gets subCategoryFlg false.
     * Example: levels 1 and 3 present give two entries, with flags false then true. Null input
     * gives an empty list.
     */
    private fun createSubCategories(categoryInfo: Item.CategInfoList?): List<Category.SubCategory> {
        return categoryInfo?.let {
            val list = mutableListOf<Category.SubCategory>()
            if (it.categId1 != null && it.categName1 != null) {
                list.add(
                    Category.SubCategory(
                        categId = it.categId1.toInt(),
                        categName = it.categName1,
                        categIcon = null,
                        subCategoryFlg = false
                    )
                )
            }
            if (it.categId2 != null && it.categName2 != null) {
                list.add(
                    Category.SubCategory(
                        categId = it.categId2.toInt(),
                        categName = it.categName2,
                        categIcon = null,
                        subCategoryFlg = true
                    )
                )
            }
            if (it.categId3 != null && it.categName3 != null) {
                list.add(
                    Category.SubCategory(
                        categId = it.categId3.toInt(),
                        categName = it.categName3,
                        categIcon = null,
                        subCategoryFlg = true
                    )
                )
            }
            if (it.categId4 != null && it.categName4 != null) {
                list.add(
                    Category.SubCategory(
                        categId = it.categId4.toInt(),
                        categName = it.categName4,
                        categIcon = null,
                        subCategoryFlg = true
                    )
                )
            }
            list
        } ?: emptyList()
    }

    /**
     * Builds two maps keyed "sku" and "other". SKU axes start as OptionSelectStateValue(-1, 0),
     * and each free-charge group starts at its first choice, which matches createFreeChargeOptions
     * marking choice 0 as SELECTED. "other" uses the raw group index, unlike
     * createSelectedOptionNames, which offsets groups by 2.
     */
    private fun createSelectStates(
        option: Item.StockInfo.SkuOptionInfo?,
        freeCharges: List<ItemOption.FreeCharges>?
    ): Map<String, Map<Int, OptionSelectStateValue>> {
        // The inner maps are mutable so the two fill helpers can write into them; the declared
        // return type exposes them read-only.
        val result = mapOf("sku" to mutableMapOf<Int, OptionSelectStateValue>(), "other" to mutableMapOf<Int, OptionSelectStateValue>())

        fillSkuSelectStates(option, result)

        fillOtherSelectStates(freeCharges, result)

        return result
    }

    /**
     * The dialog image is the first merged image's large URL, or null when there are no images.
     * maxNum feeds both maxNum and maxPurchases, and a missing limitNum becomes 0.
     */
    private fun createOptionsSelectInfo(
        data: Item,
        images: List<Item.ItemImage>,
        options: Map<Int, Option>,
        freeChargeOptions: List<Option>
    ): OptionsSelectInfo{
        return OptionsSelectInfo(
            itemImageUrl = if(images.isNotEmpty()){images[0].imageUrlL}else{null},
            itemName = data.name,
            maxNum = data.maxNum,
            maxPurchases = data.maxNum,
            remainNum = data.stockInfo?.remainNum,
            stockViewStatus = data.stockInfo?.skuOptionInfo?.stockViewStatus(),
            limitNum = data.stockInfo?.skuOptionInfo?.limitNum ?:0,
            deliveryDateState = null,
            existDeliveryLeadtime = data.deliveryLeadtime != null,
            optionList = OptionGroups(options, freeChargeOptions),
            skuSelect0 = data.stockInfo?.skuOptionInfo?.skuSelect0,
            maxNumDispFlg = data.maxNumDispFlg
        )
    }

    /**
     * Each free-charge group becomes one Option with one OptionValue per choice. The first choice
     * starts SELECTED and the rest NORMAL; a missing name becomes an empty name and a missing
     * price becomes 0. A group whose choices list is null gets a single placeholder value with an
     * empty name and price 0. Null input gives an empty list.
     */
    private fun createFreeChargeOptions(freeCharges: List<ItemOption.FreeCharges>?): List<Option> {
        val result = mutableListOf<Option>()
        freeCharges?.forEach { freeCharge ->
            val choices = freeCharge.choices?.let { charges ->
                charges.mapIndexed { index, choice ->
                    val (name, price) = choice
                    OptionValue(
                        name = name ?: "",
                        value = price ?: 0,
                        state = if(index == 0){OptionValueState.SELECTED}else{OptionValueState.NORMAL}
                    )
                }
            } ?: listOf(OptionValue("", 0))

            result.add(
                Option(
                    name = freeCharge.name,
                    options = choices
                )
            )
        }
        return result
    }

    /**
     * Free shipping is flagged when itemStatusInfo contains "S"; a null itemStatusInfo gives
     * false.
     */
    private fun createPriceInfo(item: Item): PriceInfo {
        return PriceInfo(
            price = item.price,
            timeSaleInfo = item.timesaleInfo,
            isShippingFreeFee = (item.itemStatusInfo?.contains("S")) ?: false,
            usualPrice = item.usualPrice,
            offRate = item.offRate,
            priceDescription = item.priceDescription,
            itemStatusInfo = item.itemStatusInfo,
            taxState = item.taxState,
            reducedTaxMessage = item.reducedTaxMessage,
            digiconPurchaseType = item.digiconInfo?.purchaseType
        )
    }

    /**
     * Null or empty input gives null. Example: ["A","B","C"] gives "A、B、C".
     */
    private fun joinDealTypes(dealTypeInfo: List<String>?) =
        dealTypeInfo?.takeIf { it.isNotEmpty() }?.reduce { names, name ->
            "$names、$name"
        }

    /**
     * Only a time sale with an end time becomes SaleInfo; its start time may still be null.
     */
    private fun createSaleInfo(timesaleInfo: Item.TimesaleInfo?): SaleInfo? {
        return if(timesaleInfo != null && timesaleInfo.to != null) {
            SaleInfo(timesaleInfo.to, timesaleInfo.from)
        }else{null}
    }

    /**
     * isShow follows hasSelectableOptions, so the names are still computed when the selection row
     * is hidden.
     */
    private fun createSelectedItemOptions(
        stockInfo: Item.StockInfo?,
        freeCharges: List<ItemOption.FreeCharges>?,
        hasSelectOption: Boolean
    ): SelectedItemOptions {
        val optionNames = createSelectedOptionNames(stockInfo, freeCharges)

        return SelectedItemOptions(
            isShow = hasSelectOption,
            selectedOptions = optionNames
        )
    }

    /**
     * An SKU axis gets an entry only when its choice list exists, and only the axis name is set.
     * Each free-charge group gets its name plus its first choice's name, or an empty name when
     * there is none. Example: only skuSelect0 and two free-charge groups give keys 0, 2 and 3.
     */
    private fun createSelectedOptionNames(
        stockInfo: Item.StockInfo?,
        freeCharges: List<ItemOption.FreeCharges>?
    ): Map<Int, Pair<String?, String?>> {
        /*
            sku_0 : 0
            sku_1 : 1
           free_0 : 2
           free_1 : 3
           free_2 : 4
           free_3 : 5
         */

        val result = mutableMapOf<Int, Pair<String?, String?>>()

        stockInfo?.skuOptionInfo?.let { skuOptionInfo ->
            if (skuOptionInfo.skuSelect0 != null) {
                result[0] = Pair(skuOptionInfo.name0, null)
            }
            if (skuOptionInfo.skuSelect1 != null) {
                result[1] = Pair(skuOptionInfo.name1, null)
            }
        }
        freeCharges?.forEachIndexed { index, charge ->
            result[index + 2] = Pair(charge.name, charge.choices?.getOrNull(0)?.name ?: "")
        }

        return result
    }

    /**
     * For axis 0, each choice's stock is the sum of its row in state; for axis 1, it is the sum of
     * its column across all rows. A total of 0 gives DISABLE and anything else NORMAL, so neither
     * axis reflects the other's current pick. Example: state [[1,0],[2,3]] gives axis-0 stocks 1
     * and 5 and axis-1 stocks 3 and 3.
     */
    private fun createOptionMap(
        stockInfo: Item.StockInfo?
    ): Map<Int, Option> {
        val options = mutableMapOf<Int, Option>()
        stockInfo?.let { stock ->
            stock.skuOptionInfo?.let { optionInfo ->
                if (optionInfo.skuSelect0 != null) {
                    val option = Option(
                        name = optionInfo.name0,
                        options = optionInfo.skuSelect0.mapIndexed { index, (displayName, price) ->
                            // select0 ごとの在庫数を合計する
                            val skuNum = optionInfo.state[index].reduce { acc, i -> acc + i }
                            OptionValue(
                                name = displayName,
                                value = price,
                                state = if (skuNum > 0) OptionValueState.NORMAL else OptionValueState.DISABLE,
                                stock = skuNum
                            )
                        }
                    )
                    options[0] = option
                }
                if (optionInfo.skuSelect1 != null) {
                    // optionInfo.state = [select0Index][select1Index]
                    // select1 の middleSkuSelect で持っているライブ在庫の値を水平にたどり在庫があれば OK と状態表示
                    val middleSkuSelect = mutableMapOf<Int, Int>()
                    // Accumulates column totals row by row: entry index holds the sum of
                    // stateOuter[index] over every row seen so far. Each row therefore needs at
                    // least as many entries as skuSelect1, and map is used only for its effect on
                    // middleSkuSelect.
                    optionInfo.state.forEach { stateOuter ->
                        optionInfo.skuSelect1.indices.map { index ->
                            val prevSkuNum: Int = middleSkuSelect[index] ?: 0
                            middleSkuSelect.set(index, stateOuter[index] + prevSkuNum)
                        }
                    }
                    val option = Option(
                        name = optionInfo.name1,
                        options = optionInfo.skuSelect1.mapIndexed { index, (displayName, price) ->
                            val skuNum = middleSkuSelect[index] ?: 0
                            OptionValue(
                                name = displayName,
                                value = price,
                                state = if (skuNum > 0) OptionValueState.NORMAL else OptionValueState.DISABLE,
                                stock = skuNum
                            )
                        }
                    )
                    options[1] = option
                }
            }
        }
        return options
    }

    /**
     * The point amount is turned into a string for display; with no reduction info the result is
     * null.
     */
    private fun createPointInfo(reductionRateInfoV2: ReductionRateInfoV2?): UIPointInfo? {
        return if (reductionRateInfoV2 != null) {
            UIPointInfo(
                reductionRateInfoV2.pointRate.amount.toString(),
                reductionRateInfoV2.pointRate.rate
            )
        } else {
            null
        }
    }

    /**
     * Applies rules in a fixed order, and each later step can override earlier ones: on-sale
     * display, then time sale, then pre-order, then sold out, then the purchase window. Example:
     * stock, an "OP" time sale and reservation info give PRE_ORDER_NOW_ON_TIME_SALE, a remainNum
     * of 0 turns that into SOLD_OUT, and purchase status "E" turns either into END_OF_SALE.
     */
    private fun determineSaleStatus(
        stockInfo: Item.StockInfo?,
        reservationInfo: Item.ReservationInfo?,
        timeSaleInfo: Item.TimesaleInfo?,
        purchaseInfo: Item.PurchaseInfo?
    ): SaleStatus {
        // A remaining-count string picks ON_SALE. Without one, or without stock info, the
        // no-display variant is picked, and the null-stock case is replaced by SOLD_OUT further
        // down anyway.
        var status = if (stockInfo != null) {
            if (stockInfo.remainNumString != null) {
                SaleStatus.ON_SALE
            } else {
                SaleStatus.ON_SALE_NO_DISPLAY_STOCK
            }
        } else {
            SaleStatus.ON_SALE_NO_DISPLAY_STOCK
        }

        timeSaleInfo?.let {
            if (it.timesaleStatus == "OP") {
                status = SaleStatus.NOW_ON_TIME_SALE
            } else if (it.timesaleStatus == "RS") {
                // A scheduled "RS" time sale without announceFlg leaves the on-sale status
                // untouched, as does any other timesaleStatus value.
                if (it.announceFlg) {
                    status = SaleStatus.BEFORE_TIME_SALE_WITH_ANNOUNCE
                }
            }
        }
        // Reservation keeps the time-sale distinction only for the two time-sale states; every
        // other status collapses to plain PRE_ORDER.
        reservationInfo?.let {
            status = when (status) {
                SaleStatus.BEFORE_TIME_SALE_WITH_ANNOUNCE -> SaleStatus.PRE_ORDER_BEFORE_TIME_SALE_WITH_ANNOUNCE
                SaleStatus.NOW_ON_TIME_SALE -> SaleStatus.PRE_ORDER_NOW_ON_TIME_SALE
                else -> SaleStatus.PRE_ORDER
            }
        }

        // Missing stock info means SOLD_OUT whatever the steps above chose. When stock info
        // exists, only a remainNum of exactly 0 does so.
        status = if (stockInfo == null) {
            SaleStatus.SOLD_OUT
        } else {
            if (stockInfo.remainNum == 0) SaleStatus.SOLD_OUT
            else status
        }

        // Purchase status "B" or "E" overrides even SOLD_OUT; any other value, or no purchase
        // info, keeps the status.
        status = purchaseInfo?.let {
            when (purchaseInfo.status) {
                "B" -> SaleStatus.BEFORE_SALE
                "E" -> SaleStatus.END_OF_SALE
                else -> status
            }
        } ?: status

        return status
    }

    /**
     * Keeps the response's seqExhibitId and builds one LiveFeature.Live per program, passing null
     * as the second argument to create.
     */
    fun fetchLives(seqExhibitId: Long): Single<ItemLive> = service.lives(seqExhibitId)
        .compose(ErrorResponseTransformer())
        .map { itemItemProgram ->
            ItemLive(
                itemItemProgram.seqExhibitId,
                itemItemProgram.lives.map { itemProgram ->
                    (LiveFeature.Live.create(itemProgram, null))
                }
            )
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Gives each SKU axis whose choice list is present the entry OptionSelectStateValue(-1, 0),
     * under key 0 for skuSelect0 and key 1 for skuSelect1.
     */
    private fun fillSkuSelectStates(
        option: Item.StockInfo.SkuOptionInfo?,
        result: Map<String, MutableMap<Int, OptionSelectStateValue>>
    ) {
        option?.let {
            if (it.skuSelect0 != null) {
                result["sku"]?.set(0, OptionSelectStateValue(-1, 0))
            }
            if (it.skuSelect1 != null) {
                result["sku"]?.set(1, OptionSelectStateValue(-1, 0))
            }
        }
    }

    /**
     * Only the first choice of each group is written, with its price or 0, under the group's own
     * index. A group with null or empty choices gets no entry, so the "other" keys can have gaps.
     * Example: groups with 2, 0 and 3 choices give keys 0 and 2.
     */
    private fun fillOtherSelectStates(
        freeCharges: List<ItemOption.FreeCharges>?,
        result: Map<String, MutableMap<Int, OptionSelectStateValue>>
    ) {
        freeCharges?.forEachIndexed { idx, freeCharge ->
            freeCharge.choices?.forEachIndexed { state_idx, (_, price) ->
                if (state_idx == 0) {
                    result["other"]?.set(idx, OptionSelectStateValue(state_idx, price ?: 0))
                }
            }
        }
    }

    /**
     * SOLD_OUT and BEFORE_TIME_SALE_WITH_ANNOUNCE always hide the selection. Every other status,
     * including PRE_ORDER_BEFORE_TIME_SALE_WITH_ANNOUNCE, shows it when there is at least one SKU
     * axis or free-charge group.
     */
    private fun hasSelectableOptions(
        status: SaleStatus,
        options: Map<Int, Option>,
        freeChargeOptions: List<Option>
    ): Boolean {
        when (status) {
            SaleStatus.SOLD_OUT,
            SaleStatus.BEFORE_TIME_SALE_WITH_ANNOUNCE ->
                return false
            else -> {
                return (options.isNotEmpty() || freeChargeOptions.isNotEmpty())
            }
        }
    }

}
