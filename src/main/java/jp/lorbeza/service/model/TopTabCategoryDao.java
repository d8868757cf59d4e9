/*
 * Declares access to stored top tab category rows: queries return RxJava Single values and writes
 * return Completable values, except update, which is a plain void method.
 */
package jp.lorbeza.service.model;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface TopTabCategoryDao {
    Single<List<TopTabCategoryEntity>> getList();

    Completable insert(TopTabCategoryEntity ... entity);

    Completable delete(long id);

    Completable delete(TopTabCategoryEntity entity);

    Completable delete(List<TopTabCategoryEntity> entity);

    Completable deleteAll();

    Single<List<TopTabCategoryEntity>> findByCategoryId(long categoryId);

    void update(TopTabCategoryEntity entity);
}
