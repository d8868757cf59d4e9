/*
 * Manages saved search conditions: adding, counting, listing, deleting all, checking whether a
 * request is already kept, updating one by id, and searching with a kept request.
 */
package jp.lorbeza.usecase;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import jp.lorbeza.usecase.data.KeepSearchItem;
import jp.lorbeza.usecase.data.SearchItemRequest;
import jp.lorbeza.usecase.data.SearchResults;

public abstract interface KeepSearchItemUsecase {
    public abstract Completable addKeepSearchItem(KeepSearchItem keepSearchItem);

    public abstract Single<Integer> count();

    public abstract Completable deleteAll();

    public abstract Single<List<KeepSearchItem>> getKeepSearchItems();

    public abstract Single<Boolean> hasKeepSearchItem(SearchItemRequest searchItemRequest);

    /**
     * page is a boxed Integer, so null can be passed as well as a page number.
     */
    public abstract Single<SearchResults> searchKeepItems(SearchItemRequest searchItemRequest, Integer page);

    public abstract Completable updateKeepSearchItem(String id, SearchItemRequest searchItemRequest);
}
