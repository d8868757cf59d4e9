/*
 * Stores top-tab categories and saved search conditions, with reads returned as Single and writes
 * as Completable, so each call finishes once or fails.
 */
package analytics;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import jp.lorbeza.service.model.SearchConditionEntity;
import jp.lorbeza.service.model.TopTabCategoryEntity;

public interface TopTabDao {
    Single<List<TopTabCategoryEntity>> getTopTabCategories();

    Completable saveTopTabCategories(List<TopTabCategoryEntity> categories);

    Completable deleteTopTabCategory(long categoryId);

    Completable clearTopTabCategories();

    /**
     * Addresses a tab by a String id, while deleteTopTabCategory uses a long id.
     */
    Completable updateTopTabTitle(String tabId, String title);

    Single<Integer> getTopTabCount();

    Single<List<SearchConditionEntity>> getSearchConditions();

    Completable clearSearchConditions();
}
