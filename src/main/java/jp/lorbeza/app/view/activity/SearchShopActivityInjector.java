/*
 * Stores the given SearchShopViewModel in the activity's viewModel field.
 */
package jp.lorbeza.app.view.activity;

import jp.lorbeza.app.viewmodel.SearchShopViewModel;

public final class SearchShopActivityInjector {
    public static void injectViewModel(SearchShopActivity searchShopActivity, SearchShopViewModel searchShopViewModel) {
        searchShopActivity.viewModel = searchShopViewModel;
    }
}
