package app.di;

import analytics.RemoteConfigProvider;
import analytics.TopTabDao;
import analytics.UserStateStore;
import jp.lorbeza.usecase.TopCategoryTabUsecase;

public final class TopCategoryTabUsecaseProvider implements n5.a_2<TopCategoryTabUsecase> {
  private final AppModule module;

  private final n5.a_2<RemoteConfigProvider> remoteConfigProvider;

  private final n5.a_2<TopTabDao> topTabDaoProvider;

  private final n5.a_2<UserStateStore> userStateStoreProvider;

  public TopCategoryTabUsecaseProvider(AppModule module, n5.a_2<RemoteConfigProvider> remoteConfigProvider,
      n5.a_2<TopTabDao> topTabDaoProvider, n5.a_2<UserStateStore> userStateStoreProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.topTabDaoProvider = topTabDaoProvider;
    this.userStateStoreProvider = userStateStoreProvider;
  }

  @Override
  public TopCategoryTabUsecase get() {
    // All three dependencies are resolved afresh on each call, left to right. A throw from one
    // skips the rest and the module call.
    return provideTopCategoryTabUsecase(module, remoteConfigProvider.get(), topTabDaoProvider.get(), userStateStoreProvider.get());
  }

  public static TopCategoryTabUsecaseProvider create(AppModule module,
      n5.a_2<RemoteConfigProvider> remoteConfigProvider,
      n5.a_2<TopTabDao> topTabDaoProvider, n5.a_2<UserStateStore> userStateStoreProvider) {
    return new TopCategoryTabUsecaseProvider(module, remoteConfigProvider, topTabDaoProvider, userStateStoreProvider);
  }

  public static TopCategoryTabUsecase provideTopCategoryTabUsecase(AppModule module,
      RemoteConfigProvider remoteConfig, TopTabDao topTabDao, UserStateStore userStateStore) {
    // The factory behind this is createHomeTabUseCase, not one named after the category-tab type.
    return b5.b_2.c(module.createHomeTabUseCase(remoteConfig, topTabDao, userStateStore));
  }
}
