/*
 * Fetches a page of the user's purchase history from the member API, switching to the IO
 * dispatcher so callers can suspend on it from the main thread.
 */
package jp.lorbeza.usecase

import analytics.MemberApi
import jp.lorbeza.service.model.UserPurchasesHistoriesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShoppingHistoryUseCaseImpl(
    private val appBFFServerService: MemberApi
) : UserPurchasesHistoryUsecase {

    override suspend fun fetchPurchaseHistories(
        isFirstFetch: Boolean,
        page: Int,
        keyword: String?,
        filterYear: Int?
    ): UserPurchasesHistoriesResponse =
        withContext(Dispatchers.IO) {
            appBFFServerService.fetchPurchaseHistories(isFirstFetch, page, keyword, filterYear)
        }
}
