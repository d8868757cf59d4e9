/*
 * Requests item-detail recommendations from the mall API and converts each returned simple item
 * into a list item via ItemCreator.
 */
package jp.lorbeza.usecase

import io.reactivex.Single
import jp.lorbeza.usecase.data.ItemDetailRecommendList
import analytics.MallApi
import analytics.PreferenceStore

class ItemUseCaseImpl(
    private val appServerService: MallApi,
    private val preferenceService: PreferenceStore,
    private val itemCreator: ItemCreator
) :
    ItemDetailRecommendUsecase {

    /**
     * The ad ID falls back to an empty string when unset, and the item code is sent as text.
     */
    override fun platinumMatchPrRecommend(
        itemCode: Long,
        categoryId: String,
        shopId: String
    ): Single<ItemDetailRecommendList> =
        appServerService.fetchPlatinumMatchRecommends(
            6,
            categoryId,
            preferenceService.getAdId() ?: "",
            "$itemCode",
            shopId
        ).map {
            // Null items in the response become an empty list.
            ItemDetailRecommendList(
                items = it.items?.map { itemCreator.toListItemFromSimple(it) }
                    ?: emptyList()
            )
        }
}
