/*
 * Builds SearchItemUseCase instances from two providers: one for the search service and one for
 * the ads API. get pulls one value from each provider and passes both, in that order, to
 * createUseCase.
 */
package jp.lorbeza.app.usecase;

import javax.inject.Provider;

import api.SearchService;

import analytics.CriteoAdsApi;

public final class SearchItemUseCaseFactory implements Provider {
    /**
     * Despite its name, this field supplies the SearchService, the first constructor argument.
     */
    private final Provider<SearchService> configProvider;
    /**
     * Supplies the second dependency, the ads API, despite the session name.
     */
    private final Provider<CriteoAdsApi> sessionProvider;

    public SearchItemUseCaseFactory(Provider<SearchService> provider, Provider<CriteoAdsApi> sessionProvider) {
        this.configProvider = provider;
        this.sessionProvider = sessionProvider;
    }

    public static SearchItemUseCaseFactory create(Provider<SearchService> provider, Provider<CriteoAdsApi> sessionProvider) {
        return new SearchItemUseCaseFactory(provider, sessionProvider);
    }

    public static SearchItemUseCase createUseCase(SearchService searchService, CriteoAdsApi criteoBeaconService) {
        return new SearchItemUseCase(searchService, criteoBeaconService);
    }

    /**
     * The two argument types differ, so passing them in the wrong order is caught at compile time.
     */
    @Override // inject.Provider
    public SearchItemUseCase get() {
        return createUseCase(this.configProvider.get(), this.sessionProvider.get());
    }
}
