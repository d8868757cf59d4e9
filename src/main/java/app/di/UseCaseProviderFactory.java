/*
 * Supplies the KeepSearchItemUsecase that the module's createSearchConditionUseCase builds from a
 * MallApi and a TopTabDao. Both providers are held unread until get(). get() asks the MallApi
 * provider first and the TopTabDao provider second, matching the module's parameter order. The
 * static provideUseCase skips the providers for callers holding built values.
 */
package app.di;

import analytics.TopTabDao;
import analytics.MallApi;
import jp.lorbeza.usecase.KeepSearchItemUsecase;

public final class UseCaseProviderFactory implements javax.inject.Provider<KeepSearchItemUsecase> {
    private final AppModule component;

    private final javax.inject.Provider<MallApi> lorbezaApiProvider;

    private final javax.inject.Provider<TopTabDao> topTabDaoProvider;

    public UseCaseProviderFactory(
            AppModule component, javax.inject.Provider<MallApi> lorbezaApiProvider,
            javax.inject.Provider<TopTabDao> topTabDaoProvider) {
        this.component = component;
        this.lorbezaApiProvider = lorbezaApiProvider;
        this.topTabDaoProvider = topTabDaoProvider;
    }

    public static UseCaseProviderFactory create(
            AppModule component, javax.inject.Provider<MallApi> lorbezaApiProvider,
            javax.inject.Provider<TopTabDao> topTabDaoProvider) {
        return new UseCaseProviderFactory(
                component, lorbezaApiProvider, topTabDaoProvider);
    }

    public static KeepSearchItemUsecase provideUseCase(
            AppModule component, MallApi lorbezaApi, TopTabDao topTabDao) {
        // A null use case from the module raises a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSearchConditionUseCase(lorbezaApi, topTabDao));
    }

    @Override
    public KeepSearchItemUsecase get() {
        return provideUseCase(component, lorbezaApiProvider.get(), topTabDaoProvider.get());
    }
}
