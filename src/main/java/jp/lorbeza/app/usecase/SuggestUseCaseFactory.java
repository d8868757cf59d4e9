/*
 * Builds SuggestUseCase instances for injection. get pulls a SuggestService from the held provider
 * and wraps it in a new use case through createUseCase.
 */
package jp.lorbeza.app.usecase;

import javax.inject.Provider;

import api.SuggestService;

public final class SuggestUseCaseFactory implements Provider {
    private final Provider<SuggestService> provider;

    public SuggestUseCaseFactory(Provider<SuggestService> provider) {
        this.provider = provider;
    }

    public static SuggestUseCaseFactory create(Provider<SuggestService> provider) {
        return new SuggestUseCaseFactory(provider);
    }

    public static SuggestUseCase createUseCase(SuggestService suggestService) {
        return new SuggestUseCase(suggestService);
    }

    /**
     * The provider is queried on each call, and a new use case is returned each time.
     */
    @Override // inject.Provider
    public SuggestUseCase get() {
        return createUseCase(this.provider.get());
    }
}
