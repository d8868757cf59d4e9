/*
 * Builds MemberWatchUseCase instances for injection. get asks the held provider for a
 * MemberWatchService and hands it to createUseCase, which wraps it in a new use case.
 */
package jp.lorbeza.app.usecase;

import javax.inject.Provider;

import api.MemberWatchService;

public final class MemberWatchUseCaseFactory implements Provider {
    private final Provider<MemberWatchService> provider;

    public MemberWatchUseCaseFactory(Provider<MemberWatchService> provider) {
        this.provider = provider;
    }

    public static MemberWatchUseCaseFactory create(Provider<MemberWatchService> provider) {
        return new MemberWatchUseCaseFactory(provider);
    }

    public static MemberWatchUseCase createUseCase(MemberWatchService memberWatchService) {
        return new MemberWatchUseCase(memberWatchService);
    }

    /**
     * The provider is consulted on every call, and a new use case is created each time.
     */
    @Override // inject.Provider
    public MemberWatchUseCase get() {
        return createUseCase(this.provider.get());
    }
}
