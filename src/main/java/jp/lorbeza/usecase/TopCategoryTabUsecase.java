/*
 * Provides top category tabs: fetching tab info and the tab list remotely, reading the current
 * list, and saving the user's selected tabs, with success reported as a Boolean.
 */
package jp.lorbeza.usecase;

import io.reactivex.Single;

import java.util.List;

import jp.lorbeza.usecase.data.SelectedTopCategoryTabItem;
import jp.lorbeza.usecase.data.TopCategoryTabItem;

import app.tabs.TopTabs;

public abstract interface TopCategoryTabUsecase {
    public abstract Single<TopTabs> fetchCategoryTabInfo();

    public abstract Single<List<TopCategoryTabItem>> fetchTopCategoryTabs();

    public abstract Single<List<TopCategoryTabItem>> getTopCategoryTabs();

    public abstract Single<Boolean> saveSelectedCategoryTabs(List<SelectedTopCategoryTabItem> items);
}
