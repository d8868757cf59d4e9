/*
 * Declares access to saved search conditions, with reads returned as RxJava Single values and
 * inserts and deletions returned as Completable values.
 */
package jp.lorbeza.service.model;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface SearchConditionDao {
    Single<List<SearchConditionEntity>> getList();

    Single<Integer> count();

    Completable insert(SearchConditionEntity entity);

    Completable delete(long id);

    Completable delete(SearchConditionEntity entity);

    Completable deleteAll();
}
