/*
 * Builds SearchShopUseCase instances, each wrapping a PopularShopsService. get asks the held
 * provider for that service and passes it to createUseCase.
 */
package jp.lorbeza.app.usecase;

import javax.inject.Provider;

import api.PopularShopsService;

public final class SearchShopUseCaseFactory implements Provider {
    private final Provider<PopularShopsService> provider;

    public SearchShopUseCaseFactory(Provider<PopularShopsService> provider) {
        this.provider = provider;
    }

    public static SearchShopUseCaseFactory create(Provider<PopularShopsService> provider) {
        return new SearchShopUseCaseFactory(provider);
    }

    public static SearchShopUseCase createUseCase(PopularShopsService popularShopsService) {
        return new SearchShopUseCase(popularShopsService);
    }

    /**
     * Each call yields a new use case built from whatever the provider returns at that moment.
     */
    @Override // inject.Provider
    public SearchShopUseCase get() {
        return createUseCase(this.provider.get());
    }
}
