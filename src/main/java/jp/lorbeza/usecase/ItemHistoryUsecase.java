/*
 * Fetches item history and an item summary as suspending calls, each delivering its ItemHistory or
 * Unit result through the given Continuation.
 */
package jp.lorbeza.usecase;

import jp.lorbeza.usecase.data.ItemHistory;

public abstract interface ItemHistoryUsecase {
    public abstract Object fetchItemHistory(kotlin.coroutines.Continuation<? super ItemHistory> continuation) throws Throwable;

    public abstract Object fetchItemSummary(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) throws Throwable;
}
