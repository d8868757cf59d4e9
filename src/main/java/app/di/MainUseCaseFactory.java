/*
 * Supplies the UserInfoSource that the module's createUserStateUseCase assembles from four inputs:
 * a RemoteConfigProvider, a MallApi, a MemberApi and a UserStateStore. Each input arrives through
 * its own provider, and none is read at construction. When get() runs, it asks each provider once
 * and hands the four values to the module in that fixed order. The constructor, create() and
 * provideMainUseCase take the same sequence, and a mismatch between them would pass values to the
 * wrong parameter only where the types allow it.
 */
package app.di;

import analytics.MemberApi;
import analytics.RemoteConfigProvider;
import analytics.UserStateStore;
import analytics.MallApi;
import jp.lorbeza.app.usecase.UserInfoSource;

public final class MainUseCaseFactory implements javax.inject.Provider<UserInfoSource> {
    private final AppModule component;

    private final javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider;

    /**
     * Supplies the MallApi, which is the second module argument.
     */
    private final javax.inject.Provider<MallApi> lorbezaApiProvider;

    private final javax.inject.Provider<MemberApi> memberApiProvider;

    private final javax.inject.Provider<UserStateStore> userStateStoreProvider;

    public MainUseCaseFactory(
            AppModule component,
            javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider,
            javax.inject.Provider<MallApi> lorbezaApiProvider,
            javax.inject.Provider<MemberApi> memberApiProvider,
            javax.inject.Provider<UserStateStore> userStateStoreProvider) {
        this.component = component;
        this.remoteConfigProvider = remoteConfigProvider;
        this.lorbezaApiProvider = lorbezaApiProvider;
        this.memberApiProvider = memberApiProvider;
        this.userStateStoreProvider = userStateStoreProvider;
    }

    public static MainUseCaseFactory create(
            AppModule component,
            javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider,
            javax.inject.Provider<MallApi> lorbezaApiProvider,
            javax.inject.Provider<MemberApi> memberApiProvider,
            javax.inject.Provider<UserStateStore> userStateStoreProvider) {
        return new MainUseCaseFactory(
                component,
                remoteConfigProvider,
                lorbezaApiProvider,
                memberApiProvider,
                userStateStoreProvider);
    }

    public static UserInfoSource provideMainUseCase(
            AppModule component,
            RemoteConfigProvider remoteConfigProvider,
            MallApi lorbezaApi, MemberApi memberApi, UserStateStore userStateStore) {
        // A null UserInfoSource from the module raises a NullPointerException, so no null reaches
        // the code that asked for it.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                component.createUserStateUseCase(remoteConfigProvider, lorbezaApi,
                        memberApi, userStateStore));
    }

    @Override
    public UserInfoSource get() {
        // Arguments are evaluated left to right, so the providers are queried in the order remote
        // config, MallApi, MemberApi, user state store, each once per call.
        return provideMainUseCase(
                component,
                remoteConfigProvider.get(),
                lorbezaApiProvider.get(),
                memberApiProvider.get(),
                userStateStoreProvider.get());
    }
}
