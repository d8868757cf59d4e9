/*
 * Static injectors that set a search item use case, a remote config provider and a SearchViewModel
 * on a SearchDetailFragment.
 */
package jp.lorbeza.app.view.search;

import analytics.RemoteConfigProvider;

import jp.lorbeza.app.usecase.SearchItemUseCase;

public final class SearchDetailFragmentInjector {
    public static void injectSearchItemUseCase(SearchDetailFragment instance, SearchItemUseCase itemUseCase) {
        instance.itemUseCase = itemUseCase;
    }

    /**
     * The method is named for tracking, but it stores a RemoteConfigProvider in
     * remoteConfigService.
     */
    public static void injectTrackingRepository(SearchDetailFragment instance, RemoteConfigProvider remoteConfigService) {
        instance.remoteConfigService = remoteConfigService;
    }

    public static void injectViewModel(SearchDetailFragment instance, SearchViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
