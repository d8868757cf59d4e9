/*
 * Wraps mall API calls in safeApiCall for the item-history use case. fetchItemHistory maps the
 * view-history response into an ItemHistory, converting each item through itemCreator.
 * fetchItemSummary sends a delete request carrying an empty item list and returns nothing.
 */
package jp.lorbeza.usecase

import analytics.MallApi
import jp.lorbeza.service.model.ItemHistoryDeleteRequest
import jp.lorbeza.usecase.data.ItemHistory
import jp.lorbeza.util.safeApiCall

class HistoryUsecaseImpl(
    private val appServerService: MallApi,
    private val itemCreator: ItemCreator
) : ItemHistoryUsecase {

    override suspend fun fetchItemHistory() : ItemHistory =
        safeApiCall { appServerService.fetchViewHistory() }
            .let { itemHistory ->
                ItemHistory(
                    itemCount = itemHistory.itemCount,
                    items = itemHistory.itemInfo?.map { item ->
                        itemCreator.toHorizonListItem(item)
                    } ?: listOf(),
                    unsupportedItemIncludeMessage = itemHistory.unsupportedItemIncludeMessage
                )
            }

    override suspend fun fetchItemSummary() {
        safeApiCall {
            appServerService.deleteViewHistory(
                ItemHistoryDeleteRequest(listOf())
            )
        }

    }


}
