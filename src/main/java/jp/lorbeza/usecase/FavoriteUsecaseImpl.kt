/*
 * Turns favorite (watch-list) actions and listings for items and shops into calls on the injected
 * MallApi, and maps the server's responses into usecase data. Each add or remove method sends one
 * request and passes the result through ErrorResponseTransformer. On success it emits the input
 * object with its favorite flag set through updateFavorite; list items and horizon items follow
 * identical paths. The two fetch methods request a page by offset and limit and build usecase
 * models from the response, handing item conversion to ItemCreator. The class holds no mutable
 * state of its own, so its methods can be called in any order.
 */
package jp.lorbeza.usecase

import analytics.MallApi
import io.reactivex.Single
import jp.lorbeza.app.model.ItemFavoriteRequest
import jp.lorbeza.service.model.ItemUnfavoriteRequest
import jp.lorbeza.service.model.SearchShop
import jp.lorbeza.service.model.ShopFavoriteAddRequest
import jp.lorbeza.service.model.ShopFavoriteDeleteRequest
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.ItemFavorite
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.Shops
import jp.lorbeza.usecase.transformer.ApiException
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

// An "already done" error from the server is treated as success for the requested state.
class FavoriteUsecaseImpl(private val appServerService: MallApi,
                          private val itemCreator: ItemCreator) : FavoriteUsecase {
    /**
     * Unfavorites a list item by its seqExhibitId and emits the item with favorite cleared through
     * updateFavorite(false).
     */
    override fun removeFavorite(item: ListItem): Single<ListItem> {
        // The remove request takes a list of ids, so the single id is wrapped in listOf; the map
        // step runs only when the call and the transformer both succeed.
        return appServerService.removeWatchedItem(ItemUnfavoriteRequest(listOf(item.seqExhibitId)))
                .compose(ErrorResponseTransformer())
                .map { item.updateFavorite(false) }
                .onErrorResumeNext { err ->
                    if (err is ApiException && err.response.errorDetail == "already_delete_item") {
                        // The "already_delete_item" detail means the item is already out of the
                        // favorites, which matches the requested state, so the flag is cleared
                        // just as on success.
                        Single.just(item.updateFavorite(false))
                    } else {
                        // Any other failure, including errors that are not ApiException, reaches
                        // the caller unchanged.
                        Single.error(err)
                    }
                }
    }

    /**
     * Same flow and error mapping as removeFavorite, but it takes and returns a HorizonListItem.
     */
    override fun removeHorizonFavorite(item: HorizonListItem): Single<HorizonListItem> {
        return appServerService.removeWatchedItem(ItemUnfavoriteRequest(listOf(item.seqExhibitId)))
                .compose(ErrorResponseTransformer())
                .map { item.updateFavorite(false) }
                .onErrorResumeNext { err ->
                    if (err is ApiException && err.response.errorDetail == "already_delete_item") {
                        Single.just(item.updateFavorite(false))
                    } else {
                        Single.error(err)
                    }
                }
    }


    /**
     * Favorites a list item; unlike removal, the add request carries one seqExhibitId rather than
     * a list.
     */
    override fun addFavorite(item: ListItem): Single<ListItem> {
        return appServerService.addWatchedItem(ItemFavoriteRequest(item.seqExhibitId))
                .compose(ErrorResponseTransformer())
                .map { item.updateFavorite(true) }
                .onErrorResumeNext { err ->
                    if (err is ApiException && err.response.errorDetail == "already_exist_item") {
                        // The "already_exist_item" detail means the item is already a favorite, so
                        // the flag is set to true as on success.
                        Single.just(item.updateFavorite(true))
                    } else {
                        // Other errors propagate as they are.
                        Single.error(err)
                    }
                }
    }

    /**
     * HorizonListItem counterpart of addFavorite, with the same "already_exist_item" handling.
     */
    override fun addHorizonFavorite(item: HorizonListItem): Single<HorizonListItem> {
        return appServerService.addWatchedItem(ItemFavoriteRequest(item.seqExhibitId))
                .compose(ErrorResponseTransformer())
                .map { item.updateFavorite(true) }
                .onErrorResumeNext { err ->
                    if (err is ApiException && err.response.errorDetail == "already_exist_item") {
                        Single.just(item.updateFavorite(true))
                    } else {
                        Single.error(err)
                    }
                }
    }

    /**
     * Fetches one page of watched shops and maps each shop and its items into Shops models; offset
     * and limit go to the server unchanged.
     */
    override fun fetchShops(offset: Int, limit: Int): Single<Shops> {

        return appServerService.fetchWatchedShops(offset, limit)
                .compose(ErrorResponseTransformer<SearchShop>())
                .map { response ->
                    val shops = response.shopInfo?.map {
                        // A shop whose itemInfo is null gets null items rather than an empty list;
                        // nested status lists, time sale and steady sale likewise stay null when
                        // the response lacks them.
                        val items = it.itemInfo?.map {
                            Shops.ShopInfo.ItemInfo(
                                    seqExhibitId = it.seqExhibitId,
                                    imageUrl = it.imageUrls?.m,
                                    price = it.price,
                                    itemStatusInfo = it.itemStatusInfo?.map { status -> Item.STATUS.create(status) },
                                    thankyouShopMessage = it.thankyouShopMessage,
                                    pontaBenefitMessage = it.pontaBenefitMessage,
                                    timeSale = it.timesaleInfo?.let {
                                        // Time sale data is built only when timesaleInfo is
                                        // present; its status goes through
                                        // Item.TimeSale.STATUS.create, and its from and to values
                                        // become a TimeSaleTerm.
                                        Item.TimeSale(
                                                announceFlg = it.announceFlg,
                                                timeSaleStatus = Item.TimeSale.STATUS.create(it.timesaleStatus),
                                                usualPrice = it.usualPrice,
                                                term = Item.TimeSale
                                                        .TimeSaleTerm(it.from, it.to),
                                                tsOffRate = it.tsOffRate
                                        )
                                    },
                                    steadySale = it.dualPriceInfo?.let {
                                        // Steady sale values come from the dual price fields of
                                        // the response.
                                        Item.SteadySale(
                                                label = it.dualPriceLabel,
                                                offRate = it.dualPriceOffRate,
                                                price = it.dualPrice
                                        )
                                    }
                            )

                        }
                        // Shop fields are copied over as they are; only itemInfo is converted.
                        Shops.ShopInfo(
                                exhibiterId = it.exhibiterId,
                                shopName = it.shopName,
                                imageUrl = it.imageUrl,
                                shopUrl = it.shopUrl,
                                timesaleFlg = it.timesaleFlg,
                                specialShipFeeValue2 = it.specialShipFeeValue2,
                                watchFlg = it.watchFlg,
                                itemInfo = items)
                    }
                    // The count comes from response.shopCount, not from the size of the mapped
                    // list; if shopInfo is absent, shops is null rather than empty.
                    Shops(response.shopCount, shops)
                }

    }

    /**
     * Unwatches the shop identified by exhibiterId and emits the shop with watchFlg false; it is
     * the removal counterpart of updateShopInfo.
     */
    override fun refreshShopInfo(shopInfo: Shops.ShopInfo): Single<Shops.ShopInfo> {
        return appServerService.removeWatchedShop(ShopFavoriteDeleteRequest(listOf(shopInfo.exhibiterId)))
                .compose(ErrorResponseTransformer())
                .map { shopInfo.updateFavorite(watchFlg = false) }
                .onErrorResumeNext { err ->
                    if (err is ApiException && err.response.errorDetail == "already_delete_shop") {
                        // The "already_delete_shop" detail means the shop is already unwatched, so
                        // the result equals the success result.
                        Single.just(shopInfo.updateFavorite(false))
                    } else {
                        Single.error(err)
                    }
                }
    }

    /**
     * Fetches one page of favorite items, optionally sorted and limited to one exhibiter by
     * searchParam.
     */
    override fun fetchFavoriteItems(offset: Int, limit: Int, searchParam: FavoriteUsecase.FavoriteSearchParam?): Single<ItemFavorite> {
        // A null searchParam falls back to a default FavoriteSearchParam, so sort and exhibiterId
        // then take its default values.
        val param = searchParam ?: FavoriteUsecase.FavoriteSearchParam()
        return appServerService.fetchWatchedItems(offset, limit, param.sort, param.exhibiterId)
                .compose(ErrorResponseTransformer<jp.lorbeza.service.model.ItemFavorite>())
                .map {
                    // A null itemInfo becomes an empty list while a null watchShopInfo stays null,
                    // so callers must handle the two fields differently.
                    ItemFavorite(
                            itemCount = it.itemCount,
                            itemInfo = it.itemInfo?.map { itemCreator.toHorizonListItem(it) } ?: emptyList(),
                            unsupportedItemIncludeMessage = it.unsupportedItemIncludeMessage,
                            watchShopInfo = it.watchShopInfo?.map {
                                // Each watched-shop summary keeps only the shop name, exhibiterId
                                // and watchNum.
                                ItemFavorite.WatchShopInfo(
                                        shopName = it.shopName,
                                        exhibiterId = it.exhibiterId,
                                        watchNum = it.watchNum)
                            }
                    )
                }
    }

    /**
     * Watches the shop by sending its single exhibiterId, and emits the shop with watchFlg true.
     */
    override fun updateShopInfo(shopInfo: Shops.ShopInfo): Single<Shops.ShopInfo> {
        return appServerService.addWatchedShop(ShopFavoriteAddRequest(shopInfo.exhibiterId))
                .compose(ErrorResponseTransformer())
                .map { shopInfo.updateFavorite(watchFlg = true) }
                .onErrorResumeNext { err ->
                    if (err is ApiException && err.response.errorDetail == "already_exist_shop") {
                        // The "already_exist_shop" detail means the shop is already watched, so it
                        // is treated like success.
                        Single.just(shopInfo.updateFavorite(true))
                    } else {
                        Single.error(err)
                    }
                }
    }
}
