/*
 * Supplies a TopCategoryTabUsecase built by the module's createHomeTabUseCase from a
 * RemoteConfigProvider, a TopTabDao and a UserStateStore. get() asks the three providers in that
 * order on every call and passes the results on. A null use case is rejected by the Dagger
 * precondition check.
 */
package app.di;

import analytics.RemoteConfigProvider;
import analytics.TopTabDao;
import analytics.UserStateStore;
import jp.lorbeza.usecase.TopCategoryTabUsecase;

public final class TopCategoryTabUsecaseProvider implements javax.inject.Provider<TopCategoryTabUsecase> {
  private final AppModule module;

  private final javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider;

  /**
   * Source of the TopTabDao; no other provider in this package takes that type.
   */
  private final javax.inject.Provider<TopTabDao> topTabDaoProvider;

  private final javax.inject.Provider<UserStateStore> userStateStoreProvider;

  /**
   * Stores the three providers; none is resolved until get().
   */
  public TopCategoryTabUsecaseProvider(AppModule module, javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider,
      javax.inject.Provider<TopTabDao> topTabDaoProvider, javax.inject.Provider<UserStateStore> userStateStoreProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.topTabDaoProvider = topTabDaoProvider;
    this.userStateStoreProvider = userStateStoreProvider;
  }

  @Override
  public TopCategoryTabUsecase get() {
    // The RemoteConfigProvider is resolved first; if it throws, neither the DAO nor the user state
    // store is requested.
    return provideTopCategoryTabUsecase(module, remoteConfigProvider.get(), topTabDaoProvider.get(), userStateStoreProvider.get());
  }

  public static TopCategoryTabUsecaseProvider create(AppModule module,
      javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider,
      javax.inject.Provider<TopTabDao> topTabDaoProvider, javax.inject.Provider<UserStateStore> userStateStoreProvider) {
    return new TopCategoryTabUsecaseProvider(module, remoteConfigProvider, topTabDaoProvider, userStateStoreProvider);
  }

  public static TopCategoryTabUsecase provideTopCategoryTabUsecase(AppModule module,
      RemoteConfigProvider remoteConfig, TopTabDao topTabDao, UserStateStore userStateStore) {
    // Dependencies reach the module in the order received, and nothing here keeps the returned use
    // case between calls.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createHomeTabUseCase(remoteConfig, topTabDao, userStateStore));
  }
}
