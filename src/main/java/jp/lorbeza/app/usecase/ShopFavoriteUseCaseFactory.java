/*
 * Builds ShopFavoriteUseCase instances from the same MemberWatchService type that
 * MemberWatchUseCaseFactory consumes. get fetches the service from the provider and passes it to
 * createUseCase.
 */
package jp.lorbeza.app.usecase;

import javax.inject.Provider;

import api.MemberWatchService;

public final class ShopFavoriteUseCaseFactory implements Provider {
    private final Provider<MemberWatchService> provider;

    public ShopFavoriteUseCaseFactory(Provider<MemberWatchService> provider) {
        this.provider = provider;
    }

    public static ShopFavoriteUseCaseFactory create(Provider<MemberWatchService> provider) {
        return new ShopFavoriteUseCaseFactory(provider);
    }

    public static ShopFavoriteUseCase createUseCase(MemberWatchService memberWatchService) {
        return new ShopFavoriteUseCase(memberWatchService);
    }

    /**
     * Each call asks the provider again and returns a new ShopFavoriteUseCase.
     */
    @Override // inject.Provider
    public ShopFavoriteUseCase get() {
        return createUseCase(this.provider.get());
    }
}
