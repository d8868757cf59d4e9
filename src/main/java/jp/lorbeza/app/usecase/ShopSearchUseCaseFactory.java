/*
 * Builds SearchShopUseCase2 instances from a SearchShopService. It is separate from
 * SearchShopUseCaseFactory, which builds a different use case from PopularShopsService.
 */
package jp.lorbeza.app.usecase;

import javax.inject.Provider;

import api.SearchShopService;

public final class ShopSearchUseCaseFactory implements Provider {
    private final Provider<SearchShopService> provider;

    public ShopSearchUseCaseFactory(Provider<SearchShopService> provider) {
        this.provider = provider;
    }

    public static ShopSearchUseCaseFactory create(Provider<SearchShopService> provider) {
        return new ShopSearchUseCaseFactory(provider);
    }

    public static SearchShopUseCase2 createUseCase(SearchShopService searchShopService) {
        return new SearchShopUseCase2(searchShopService);
    }

    /**
     * Each call asks the provider again and returns a new SearchShopUseCase2.
     */
    @Override // inject.Provider
    public SearchShopUseCase2 get() {
        return createUseCase(this.provider.get());
    }
}
