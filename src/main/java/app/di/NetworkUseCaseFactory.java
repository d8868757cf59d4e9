/*
 * Supplies the UserPurchasesHistoryUsecase that the module's createShoppingHistoryUseCase builds
 * from a MemberApi. The MemberApi provider is read only inside get(), once per call, so building
 * this factory does not build a MemberApi.
 */
package app.di;

import analytics.MemberApi;
import jp.lorbeza.usecase.UserPurchasesHistoryUsecase;

public final class NetworkUseCaseFactory implements javax.inject.Provider<UserPurchasesHistoryUsecase> {
    private final AppModule component;

    private final javax.inject.Provider<MemberApi> repositoryProvider;

    public NetworkUseCaseFactory(
            AppModule component,
            javax.inject.Provider<MemberApi> repositoryProvider) {
        this.component = component;
        this.repositoryProvider = repositoryProvider;
    }

    public static NetworkUseCaseFactory create(
            AppModule component,
            javax.inject.Provider<MemberApi> repositoryProvider) {
        return new NetworkUseCaseFactory(component, repositoryProvider);
    }

    public static UserPurchasesHistoryUsecase provideNetworkUseCase(
            AppModule component, MemberApi repository) {
        // Accepts an already-built MemberApi for callers that skip the provider. A null use case
        // from the module raises a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createShoppingHistoryUseCase(repository));
    }

    @Override
    public UserPurchasesHistoryUsecase get() {
        return provideNetworkUseCase(component, repositoryProvider.get());
    }
}
