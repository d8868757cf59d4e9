/*
 * Saves, lists, counts and clears search conditions through a local DAO, and runs item searches
 * against the remote MallApi, turning each response into list-screen models. Stored conditions
 * come back as SearchConditionEntity rows and are rebuilt into SearchItemRequest objects with
 * SearchItemRequest.create, both for listing and for the duplicate check in hasSameCondition.
 * Conditions are written as query strings that leave out acc_filter_flg and carry null size and
 * from. A search for a saved condition goes through searchKeepItems, then searchFirstPage, then
 * search, and each step overrides more request fields before the one API call. All operations
 * return RxJava Single or Completable values.
 */
package jp.lorbeza.usecase

import analytics.MallApi
import analytics.TopTabDao
import io.reactivex.Completable
import io.reactivex.Single
import jp.lorbeza.service.model.SearchConditionEntity
import jp.lorbeza.service.model.SearchItem
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.KeepSearchItem
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.SearchItemRequest
import jp.lorbeza.usecase.data.SearchResults

class SearchConditionUseCaseImpl(
    private val appServerService: MallApi,
    private val dataBaseService: TopTabDao
) : KeepSearchItemUsecase {

    override fun addKeepSearchItem(item: KeepSearchItem): Completable {
        return dataBaseService.deleteTopTabCategory(item.id)
    }

    override fun getKeepSearchItems(): Single<List<KeepSearchItem>> {
        // Turns each stored row into a KeepSearchItem that holds both the entity and the request
        // rebuilt from it, keeping row order. An empty table gives an empty list.
        return dataBaseService.getSearchConditions().map { list ->
            val result = mutableListOf<KeepSearchItem>()
            for (entity in list) {
                result.add(
                    KeepSearchItem(
                        entity,
                        SearchItemRequest.create(entity)
                    )
                )
            }
            result
        }
    }

    override fun updateKeepSearchItem(
        name: String,
        searchItemRequest: SearchItemRequest
    ): Completable {
        // The request is saved in the form toQueryString builds, so acc_filter_flg is always
        // dropped and size and from are passed as null.
        return dataBaseService.updateTopTabTitle(name, toQueryString(searchItemRequest))
    }

    override fun count(): Single<Int> {
        return dataBaseService.getTopTabCount()
    }

    override fun hasKeepSearchItem(searchItemRequest: SearchItemRequest): Single<Boolean> {
        // Emits true as soon as any stored condition matches under the IS_KEEP_SEARCH check, and
        // false when the table is empty.
        return dataBaseService.getSearchConditions()
            .map { hasSameCondition(searchItemRequest, it) }
    }

    override fun deleteAll(): Completable {
        return dataBaseService.clearTopTabCategories()
    }

    override fun searchKeepItems(
        searchItemRequest: SearchItemRequest,
        categoryId: Int?
    ): Single<SearchResults> {
        // categ_id is set to categoryId as a string, or null when no category is given, and non_gr
        // is passed as null before the first-page search.
        return searchFirstPage(
            searchItemRequest.copyRequest(
                categ_id = categoryId?.toString(),
                non_gr = null
            )
        )
    }

    // The stored query leaves out the acc_filter_flg condition
    private fun toQueryString(searchItemRequest: SearchItemRequest) =
        searchItemRequest
            .copyRequest(
                acc_filter_flg = null
            )
            .toQueryParams(size = null, from = null)

    /**
     * Overrides paging to size 1 from position 1 and nulls acc_filter_flg, so the saved-condition
     * search always asks for a single item through the shared search path.
     */
    @Suppress("SameParameterValue")
    private fun searchFirstPage(searchItemRequest: SearchItemRequest): Single<SearchResults> {
        return search(
            searchItemRequest.copyRequest(
                size = 1,
                from = 1,
                acc_filter_flg = null
            )
        )
    }

    fun search(searchItemRequest: SearchItemRequest): Single<SearchResults> {
        // Missing paging values fall back to 20 items from position 1. For example, a request with
        // size null and from 5 asks for 20 items starting at 5.
        val size = searchItemRequest.size ?: 20
        val from = searchItemRequest.from ?: 1
        // Every request field is passed by position, so this argument order must match the
        // parameter order of MallApi.searchItems exactly.
        return appServerService.searchItems(
            size,
            from,
            searchItemRequest.keyword,
            searchItemRequest.categ_id,
            searchItemRequest.user,
            searchItemRequest.non_keyword,
            searchItemRequest.sort1,
            searchItemRequest.sff,
            searchItemRequest.ts_scope,
            searchItemRequest.rvcf,
            searchItemRequest.ct,
            searchItemRequest.bplow,
            searchItemRequest.bphigh,
            searchItemRequest.dt,
            searchItemRequest.clow,
            searchItemRequest.chigh,
            searchItemRequest.discount,
            searchItemRequest.gr,
            searchItemRequest.non_gr,
            searchItemRequest.e_scope,
            searchItemRequest.srm,
            searchItemRequest.ts_end,
            searchItemRequest.tag,
            searchItemRequest.premium_flg,
            searchItemRequest.prefecture_id,
            searchItemRequest.ref_id,
            searchItemRequest.acc_filter_flg,
            searchItemRequest.shipment,
            searchItemRequest.ts_rate_low,
            searchItemRequest.furusatoFlg,
            searchItemRequest.kangenSelect,
            searchItemRequest.egiftFlg,
            searchItemRequest.thankyouShopFlg,
            searchItemRequest.pontaBenefitFlg
        ).map { response ->
            @Suppress("RemoveExplicitTypeArguments")
            val listItemStatuses = response.itemInfo.map<SearchItem.ItemInfo, ListItem> {

                // Status codes are mapped through Item.STATUS.create. When shipFee is exactly 0,
                // SIP_FREE is appended, and a missing status list becomes a list holding only
                // SIP_FREE. With any other fee, a null list stays null.
                val statusList = it.itemStatusInfo
                    ?.map { status -> Item.STATUS.create(status) }
                    .let {  list ->
                        if (it.shipFee == 0L) {
                            list?.toMutableList()?.apply { add(Item.STATUS.SIP_FREE) }
                                ?: listOf(Item.STATUS.SIP_FREE)
                        } else {
                            list
                        }
                    }
                // Values the search response does not carry get fixed values: sessionId, evUrl and
                // the shop URLs are null, exhibiterId is 0, limitedStatus is UNKNOWN, and the
                // time-sale term has null bounds. A null bestsellerFlg becomes false.
                ListItem(
                    seqExhibitId = it.seqExhibitId,
                    name = it.name,
                    imageUrl = it.imageUrls?.m,
                    price = it.price,
                    favorite = Item.Favorite(it.watchFlg, null as String?),
                    status = statusList,
                    premiumCertMessage = it.premiumCertMessage,
                    thankyouShopMessage = it.thankyouShopMessage,
                    pontaBenefitMessage = it.pontaBenefitMessage,
                    pppd = it.pppd,
                    timeSale = it.timesaleInfo?.let { timeSale ->
                        Item.TimeSale(
                            announceFlg = timeSale.announceFlg,
                            timeSaleStatus = Item.TimeSale.STATUS.create(timeSale.timesaleStatus),
                            usualPrice = timeSale.usualPrice,
                            term = Item.TimeSale.TimeSaleTerm(
                                fromString = null,
                                toString = null
                            ),
                            tsOffRate = timeSale.tsOffRate
                        )
                    },
                    steadySale = it.dualPriceInfo?.let { dualPrice ->
                        if (dualPrice.dualPriceLabel == null || dualPrice.dualPrice == null) {
                            // A dual price is kept only when both its label and its price are
                            // present. Otherwise steadySale is null even though dualPriceInfo
                            // exists.
                            null
                        } else {
                            Item.SteadySale(
                                label = dualPrice.dualPriceLabel,
                                price = dualPrice.dualPrice.toLong(),
                                offRate = dualPrice.dualPriceOffRate
                            )
                        }
                    },
                    sessionId = null,
                    point = ListItem.Point(
                        issuePoint = it.issuePoint.toInt(),
                        pointRate = it.pointRate,
                        totalPointRate = it.totalPointRate
                    ),
                    shop = ListItem.Shop(
                        exhibiterId = 0,
                        shopName = it.shopName,
                        shopUrl = null,
                        shopImageUrl = null
                    ),
                    limitedStatus = ListItem.LimitedStatus.UNKNOWN,
                    bestsellerFlg = it.bestsellerFlg ?: false,
                    evUrl = null,
                    review = it.review?.let { review ->
                        ListItem.Review(
                            rvavg = review.rvavg,
                            rvnum = review.rvnum.toLong()
                        )
                    },
                    furusatoInfo = it.furusatoInfo?.let { furusato ->
                        ListItem.FurusatoInfo(
                            furusatoPrefectureName = furusato.furusatoPrefectureName,
                            furusatoCityName = furusato.furusatoCityName
                        )
                    }
                )
            }
            // Any facet list the response omits becomes an empty list, so shopList, categories,
            // dealTypeList, tagInfoList and targetCategories are never null here. A tag
            // sub-group's tagList, however, may still be null.
            SearchResults(
                itemCount = response.itemCount,
                items = listItemStatuses,
                shopList = response.shopInfo?.map {
                    SearchResults.ShopInfo(
                        exhibiterId = it.exhibiterId,
                        shopName = it.shopName,
                        itemNum = it.itemNum
                    )
                } ?: emptyList(),
                categories = response.categoryInfo?.map {
                    SearchResults.Category(
                        categId = it.categId,
                        categName = it.categName,
                        subCategoryFlg = it.subCategoryFlg,
                        itemNum = it.itemNum
                    )
                } ?: emptyList(),
                dealTypeList = response.dealTypeInfo?.map {
                    SearchResults.DealTypeInfo(
                        dealType = it.dealType,
                        dealTypeName = it.dealTypeName,
                        itemNum = it.itemNum
                    )
                } ?: emptyList(),
                tagInfoList = response.tagInfo?.map {
                    SearchResults.TagInfo(
                        tagGroupId = it.tagGroupId,
                        tagGroupName = it.tagGroupName,
                        showType = it.showType,
                        tagSubList = it.tagSubList.map { tagSub ->
                            SearchResults.TagSub(
                                tagSubGroupId = tagSub.tagSubGroupId,
                                tagSubGroupName = tagSub.tagSubGroupName,
                                tagList = tagSub.tagList?.map { tag ->
                                    SearchResults.Tag(
                                        tagId = tag.tagId,
                                        tagName = tag.tagName,
                                        itemCount = tag.itemCount
                                    )
                                }
                            )
                        }
                    )
                } ?: emptyList(),
                targetCategories = response.categories?.map { targetCategories ->
                    SearchResults.TargetCategories(
                        topCategInfo = targetCategories.topCategInfo?.let {
                            // Each level of the category path (top, parent and target) is mapped
                            // only when present, and any missing level stays null.
                            SearchResults.CategoryInfo(
                                categId = it.categId,
                                categName = it.categName
                            )
                        },
                        parentCategInfo = targetCategories.parentCategInfo?.let {
                            SearchResults.CategoryInfo(
                                categId = it.categId,
                                categName = it.categName
                            )
                        },
                        targetCategInfo = targetCategories.targetCategInfo?.let {
                            SearchResults.CategoryInfo(
                                categId = it.categId,
                                categName = it.categName
                            )
                        }
                    )
                } ?: emptyList()
            )
        }
    }

    private fun hasSameCondition(
        searchItemRequest: SearchItemRequest,
        list: List<SearchConditionEntity>
    ): Boolean {
        // Scans the stored rows in order, rebuilding a request from each one. It returns on the
        // first match, so a list with duplicates still stops early.
        for (entity in list) {
            if (searchItemRequest.isSameCondition(
                    SearchItemRequest.CheckConditionType.IS_KEEP_SEARCH, SearchItemRequest.create(entity)
                )) {
                return true
            }
        }
        return false
    }
}
