/*
 * Records click results, named events, item parameters and search results as Completables, and
 * sends logs still pending through sendPendingLogs.
 */
package jp.lorbeza.usecase;

import io.reactivex.Completable;

import jp.lorbeza.usecase.data.LoggingConditions;

public abstract interface LoggingUsecase {
    public abstract Completable logClickResult(LoggingConditions.ClickResultSearchInfo clickResultSearchInfo);

    public abstract Completable logEvent(String name, String value);

    public abstract Completable logItemParam(LoggingConditions.ItemParam itemParam);

    public abstract Completable logSearchResult(LoggingConditions.ResultSearchInfo resultSearchInfo);

    public abstract Completable sendPendingLogs();
}
