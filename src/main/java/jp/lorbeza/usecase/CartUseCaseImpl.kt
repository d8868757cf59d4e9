/*
 * Turns the mall service's cart responses into the use-case Cart model and exposes cart operations
 * as RxJava Singles. getCart, updateCart and removeCart each send one MallApi request, pass the
 * response through ErrorResponseTransformer, and then map it with buildCart, so each one emits the
 * whole rebuilt cart. count reads only the cart count. getPlatinumMatchAds chains two requests,
 * first the item's category and then that category's recommendations, and turns any failure into
 * an empty ad list. The class holds no mutable state; the four constructor dependencies are shared
 * by every call.
 */
package jp.lorbeza.usecase

import analytics.PointRallyApi
import analytics.PreferenceStore
import analytics.MallApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.service.model.DeleteCartRequest
import jp.lorbeza.service.model.ItemCategory
import jp.lorbeza.service.model.UpdateCartRequest
import jp.lorbeza.service.model.v2.Recommends
import jp.lorbeza.usecase.data.Cart
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.PlatinumMatchAds
import jp.lorbeza.usecase.data.PlatinumMatchListItem
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

/**
 * カートに関するユースケースの実装.
 */
class CartUseCaseImpl(
    private val appServerService: MallApi,
    private val itemCreator: ItemCreator,
    private val preferenceService: PreferenceStore,
    private val externalService: PointRallyApi
) : CartUsecase {

    /**
     * Copies the service cart into the use-case Cart field by field, with no values computed or
     * recalculated. Nullable nested objects go through ?.let or ?.map, so a missing block in the
     * response stays null here rather than becoming an empty object. itemInfo, coupons and
     * contents use a plain map, so they are treated as non-null. Every mapped list keeps the order
     * and length of its source.
     */
    private fun buildCart(cart: jp.lorbeza.service.model.Cart): Cart = Cart(
        cartCount = cart.cartCount,
        cartInfo = cart.cartInfo?.map { cartInfo ->
            Cart.CartInfo(
                cartId = cartInfo.cartId,
                exhibiterId = cartInfo.exhibiterId,
                shopName = cartInfo.shopName,
                specialShipFee2V2 = cartInfo.specialShipFee2V2?.let {
                    // Built only when the response has this block; shipFee, limitPrice and
                    // shortage are copied as given, and shortage is not derived from the other
                    // two.
                    Cart.CartInfo.SpecialShipFee2V2(
                        shipFee = it.shipFee,
                        limitPrice = it.limitPrice,
                        shortage = it.shortage
                    )
                },
                discountAppliedFlg = cartInfo.discountAppliedFlg,
                discountInfo = cartInfo.discountInfo?.let {
                    // Copied as given. discountAppliedFlg is mapped separately above, so the flag
                    // and the presence of discountInfo are not checked against each other here.
                    Cart.CartInfo.DiscountInfo(
                        rate = it.rate,
                        lowerLimit = it.lowerLimit,
                        to = it.to,
                        shortage = it.shortage
                    )
                },
                itemInfo = cartInfo.itemInfo.map { itemInfo ->
                    Cart.CartInfo.ItemInfo(
                        cartItemId = itemInfo.cartItemId,
                        seqExhibitId = itemInfo.seqExhibitId,
                        name = itemInfo.name,
                        imageUrl = itemInfo.imageUrl,
                        taxState = itemInfo.taxState,
                        shipFeeState = itemInfo.shipFeeState,
                        maxPurchasableNum = itemInfo.maxPurchasableNum,
                        timesaleInfo = itemInfo.timesaleInfo?.let {
                            // The raw timesaleStatus goes through Item.TimeSale.STATUS.create, and
                            // the from and to strings are wrapped unparsed into TimeSaleTerm as
                            // fromString and toString.
                            Item.TimeSale(
                                announceFlg = it.announceFlg,
                                timeSaleStatus = Item.TimeSale.STATUS.create(it.timesaleStatus),
                                usualPrice = it.usualPrice,
                                term = Item.TimeSale.TimeSaleTerm(
                                    fromString = it.from,
                                    toString = it.to
                                ),
                                tsOffRate = it.tsOffRate
                            )
                        },
                        num = itemInfo.num,
                        optionInfo = itemInfo.optionInfo,
                        skuPos1 = itemInfo.skuPos1,
                        skuPos2 = itemInfo.skuPos2,
                        discountFlg = itemInfo.discountFlg,
                        price = itemInfo.price,
                        subtotal = itemInfo.subtotal,
                        salesStartDate = itemInfo.salesStartDate,
                        combineShipNg = itemInfo.combineShipNg,
                        dispShipSchedule = itemInfo.dispShipSchedule,
                        deliveryLeadtimeMessage = itemInfo.deliveryLeadtimeMessage,
                        premiumCertMessage = itemInfo.premiumCertMessage,
                        saleRestrictionsInfo = itemInfo.saleRestrictionsInfo?.let {
                            // Only the message is carried over from the sale-restriction block.
                            Cart.CartInfo.ItemInfo.SaleRestrictionsInfo(
                                message = it.message
                            )
                        },
                        option = itemInfo.option?.let { option ->
                            Cart.CartInfo.ItemInfo.Option(
                                taxState = option.taxState,
                                wrappingPrice = option.wrappingPrice,
                                chargesPrice = option.chargesPrice,
                                totalOptionPrice = option.totalOptionPrice,
                                gift = option.gift?.let { gift ->
                                    Cart.CartInfo.ItemInfo.Option.Gift(
                                        wrapping = gift.wrapping?.let {
                                            // Three optional levels nest here. A null option gives
                                            // a null option, a null gift gives a null gift, and a
                                            // null wrapping keeps the gift with only its message
                                            // set.
                                            Cart.CartInfo.ItemInfo.Option.Gift.Wrapping(
                                                name = it.name,
                                                price = it.price
                                            )
                                        },
                                        message = gift.message
                                    )
                                },
                                noshi = option.noshi?.let {
                                    // Noshi is copied when present. The charges list and each
                                    // nested choices list are mapped in order, and a null list
                                    // stays null instead of becoming empty.
                                    Cart.CartInfo.ItemInfo.Option.Noshi(
                                        type = it.type,
                                        presenterNames = it.presenterNames
                                    )
                                },
                                charges = option.charges?.map { charges ->
                                    Cart.CartInfo.ItemInfo.Option.Charges(
                                        id = charges.id,
                                        name = charges.name,
                                        totalPrice = charges.totalPrice,
                                        choices = charges.choices?.map { choices ->
                                            Cart.CartInfo.ItemInfo.Option.Charges.Choices(
                                                id = choices.id,
                                                name = choices.name,
                                                price = choices.price
                                            )
                                        }
                                    )
                                }
                            )
                        },
                        purchaseInfo = itemInfo.purchaseInfo?.let {
                            // The raw status goes through PurchaseInfo.STATUS.create, while time
                            // and message are copied unchanged.
                            Cart.CartInfo.ItemInfo.PurchaseInfo(
                                time = it.time,
                                status = Cart.CartInfo.ItemInfo.PurchaseInfo.STATUS.create(
                                    it.status
                                ),
                                message = it.message
                            )
                        },
                        digiconType = itemInfo.digiconType,
                        restrictionAgeType = itemInfo.restrictionAgeType,
                        itemPurchaseDisableReason = itemInfo.itemPurchaseDisableReason,
                        deliveryDate = itemInfo.deliveryDate
                    )
                },
                cartPurchaseDisableReason = cartInfo.cartPurchaseDisableReason,
                digiconShopType = cartInfo.digiconShopType,
                buttonType = cartInfo.buttonType,
                purchasableFlg = cartInfo.purchasableFlg,
                itemCount = cartInfo.itemCount,
                totalPriceBeforeDiscount = cartInfo.totalPriceBeforeDiscount,
                totalPrice = cartInfo.totalPrice,
                availableCoupon = cartInfo.availableCoupon?.let {
                    // counts is copied from the response, not taken from coupons.size, so the two
                    // values are not forced to agree.
                    Cart.CartInfo.UsableCoupon(
                        counts = it.counts,
                        coupons = it.coupons.map { coupon ->
                            Cart.CartInfo.UsableCouponInfo(
                                title = coupon.title,
                                contents = coupon.contents.map { content ->
                                    Cart.CartInfo.CouponContent(
                                        subject = content.subject,
                                        messages = content.messages
                                    )
                                }
                            )
                        }
                    )
                },
                littleMoreCoupon = cartInfo.littleMoreCoupon?.let {
                    // littleMoreCoupon uses the same mapping as availableCoupon, down to the
                    // contents, so a change to one of these blocks usually needs the same change
                    // in the other.
                    Cart.CartInfo.UsableCoupon(
                        counts = it.counts,
                        coupons = it.coupons.map { coupon ->
                            Cart.CartInfo.UsableCouponInfo(
                                title = coupon.title,
                                contents = coupon.contents.map { content ->
                                    Cart.CartInfo.CouponContent(
                                        subject = content.subject,
                                        messages = content.messages
                                    )
                                }
                            )
                        }
                    )
                },
                premiumRegisterFlow = cartInfo.premiumRegisterFlow?.let {
                    // The premium blocks below are copied one to one when present and left null
                    // when absent.
                    Cart.CartInfo.PremiumRegisterFlow(
                        url = it.url,
                        message = it.message
                    )
                },
                premiumNotApplyAlertMessage = cartInfo.premiumNotApplyAlertMessage,
                premiumApplyInfo = cartInfo.premiumApplyInfo?.let {
                    Cart.CartInfo.PremiumApplyInfo(
                        applyBenefitsMessages = it.applyBenefitsMessages,
                        informMessage = it.informMessage
                    )
                },
                premiumBulkInfo = cartInfo.premiumBulkInfo?.let {
                    Cart.CartInfo.PremiumBulkInfo(
                        premiumBulkShortagePrice = it.premiumBulkShortagePrice,
                        premiumBulkUrl = it.premiumBulkUrl,
                        premiumBulkRegisterFlow = it.premiumBulkRegisterFlow
                    )
                },
                totalIssuePoint = cartInfo.totalIssuePoint
            )
        },
        purchaseUrl = cart.purchaseUrl,
        cartOnceFlg = cart.cartOnceFlg,
        token = cart.token,
        smartpassStatus = cart.smartpassStatus
    )

    /**
     * from and size go straight to fetchCarts without checks. No scheduler is set here, so the
     * caller decides which threads subscribe and observe.
     */
    override fun getCart(from: Int, size: Int): Single<Cart> =
        appServerService.fetchCarts(from, size)
            .compose(ErrorResponseTransformer())
            .map { buildCart(it) }

    /**
     * This method only delegates to externalService.fetchRallyFaq with the given url. It is the
     * only method here that sets its own threads: the work subscribes on the io scheduler and
     * results arrive on the Android main thread.
     */
    override fun getCartSummary(url: String): Single<Unit> =
        externalService.fetchRallyFaq(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * onErrorReturn sits at the end of the chain, so an error from the category request, from the
     * recommendation request, or from the mapping all end as an empty PlatinumMatchAds, and
     * callers get no error signal.
     */
    override fun getPlatinumMatchAds(itemId: Long, exhibitId: String?): Single<PlatinumMatchAds> {
        // The category lookup must finish first, because its category id is needed for the
        // recommendation request.
        return appServerService.fetchItemCategory(itemId)
            .flatMap { it.recommendFor(exhibitId) }
            .onErrorReturn { it.emptyMatchAds() }
    }

    // A null result (non-numeric category) makes flatMap fail, which falls back to empty ads.
    private fun ItemCategory.recommendFor(exhibitId: String?): Single<PlatinumMatchAds>? {
        // categId2 is parsed with toIntOrNull, so for example "123" gives 123 and "12a" gives
        // null. The literals "view_cart" and 3 are sent unchanged. preferenceService.adId is read
        // on each call, so a change to the stored id affects later requests.
        return this.categInfoList.categId2.toIntOrNull()?.let { catId ->
            return appServerService.fetchCategoryRecommends(
                "view_cart",
                3,
                catId,
                exhibitId,
                preferenceService.adId
            ).map { it.recommendsToAds() }
        }
    }

    /**
     * Null items give an empty list. Each item goes through itemCreator.toListItemFromSimple, and
     * results that are not PlatinumMatchListItem are dropped. For example, five items where two
     * convert to other types yield three ads.
     */
    private fun Recommends.recommendsToAds(): PlatinumMatchAds {
        return PlatinumMatchAds(items?.map(itemCreator::toListItemFromSimple)?.filterIsInstance<PlatinumMatchListItem>() ?: emptyList())
    }

    /**
     * The error is discarded. The function is an extension on Throwable only so that onErrorReturn
     * can call it on the error it receives.
     */
    private fun Throwable.emptyMatchAds(): PlatinumMatchAds {
        return PlatinumMatchAds(emptyList())
    }

    /**
     * Only cartCount is taken from the response. Unlike getCart, this chain does not go through
     * ErrorResponseTransformer.
     */
    override fun count(): Single<Int> = appServerService.fetchCartCount().map {
        it.cartCount
    }

    /**
     * The parameter names differ from the request fields: id becomes cartId, quantity becomes num,
     * and optionId becomes cartItemId. Callers must therefore pass the cart item id as optionId.
     */
    override fun updateCart(id: Int, quantity: Int, optionId: Int): Single<Cart> =
        appServerService.updateCart(
            UpdateCartRequest(
                cartId = id,
                num = quantity,
                cartItemId = optionId
            )
        ).compose(ErrorResponseTransformer()).map {
            // The response is rebuilt in full, so the caller gets the whole updated cart and not
            // only the changed item.
            buildCart(it)
        }

    /**
     * optionId is nullable here and passes as is into cartItemId. As with updateCart, the emitted
     * value is the full cart rebuilt from the delete response.
     */
    override fun removeCart(id: Int, optionId: Int?): Single<Cart> =
        appServerService.deleteCarts(
            DeleteCartRequest(
                cartId = id,
                cartItemId = optionId
            )
        ).compose(ErrorResponseTransformer()).map {
            buildCart(it)
        }
}
