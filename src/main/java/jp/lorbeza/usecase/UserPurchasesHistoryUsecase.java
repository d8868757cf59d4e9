/*
 * Fetches one page of purchase histories, optionally refreshed and filtered by a string and a
 * nullable year, through a Continuation.
 */
package jp.lorbeza.usecase;

import jp.lorbeza.service.model.UserPurchasesHistoriesResponse;

public abstract interface UserPurchasesHistoryUsecase {
    public abstract Object fetchPurchaseHistories(boolean refresh, int page, String filter, Integer year, kotlin.coroutines.Continuation<? super UserPurchasesHistoriesResponse> continuation);
}
