package app.di;

import analytics.TopTabDao;
import analytics.LorbezaApi;
import jp.lorbeza.usecase.KeepSearchItemUsecase;

/**
 * Supplies a KeepSearchItemUsecase built by the module's createSearchConditionUseCase from the API
 * provider and the tab DAO provider.
 */
public final class UseCaseProviderFactory implements provider.InstanceProvider<KeepSearchItemUsecase> {
    private final AppModule component;

    private final provider.InstanceProvider<LorbezaApi> lorbezaApiProvider;

    private final provider.InstanceProvider<TopTabDao> topTabDaoProvider;

    public UseCaseProviderFactory(
            AppModule component, provider.InstanceProvider<LorbezaApi> lorbezaApiProvider,
            provider.InstanceProvider<TopTabDao> topTabDaoProvider) {
        this.component = component;
        this.lorbezaApiProvider = lorbezaApiProvider;
        this.topTabDaoProvider = topTabDaoProvider;
    }

    public static UseCaseProviderFactory create(
            AppModule component, provider.InstanceProvider<LorbezaApi> lorbezaApiProvider,
            provider.InstanceProvider<TopTabDao> topTabDaoProvider) {
        return new UseCaseProviderFactory(
                component, lorbezaApiProvider, topTabDaoProvider);
    }

    /**
     * Static path for callers that already hold both dependencies; the module result passes
     * through requireProvided before it is returned.
     */
    public static KeepSearchItemUsecase provideUseCase(
            AppModule component, LorbezaApi lorbezaApi, TopTabDao topTabDao) {
        return checks.ProvisionChecks
                .requireProvided(component.createSearchConditionUseCase(lorbezaApi, topTabDao));
    }

    @Override
    public KeepSearchItemUsecase get() {
        // Both providers are asked again on every call and nothing is kept, so each get() reaches
        // the module anew.
        return provideUseCase(component, lorbezaApiProvider.get(), topTabDaoProvider.get());
    }
}
