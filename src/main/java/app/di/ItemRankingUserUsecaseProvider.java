/*
 * Supplies the ItemRankingUserUsecase by passing a MallApi and an ItemCreator, fetched fresh from
 * their providers on each get(), to the module's createRankingUseCase. The result is null-checked
 * before it is returned.
 */
package app.di;

import analytics.MallApi;
import jp.lorbeza.usecase.ItemRankingUserUsecase;
import jp.lorbeza.usecase.ItemCreator;

/**
 * ユーザーのランキング
 */
public final class ItemRankingUserUsecaseProvider implements javax.inject.Provider<ItemRankingUserUsecase> {
  private final AppModule module;

  private final javax.inject.Provider<MallApi> shoppingApiProvider;

  private final javax.inject.Provider<ItemCreator> listItemConverterProvider;

  /**
   * Stores the providers without calling them, so construction never triggers dependency creation.
   */
  public ItemRankingUserUsecaseProvider(AppModule module, javax.inject.Provider<MallApi> shoppingApiProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.listItemConverterProvider = listItemConverterProvider;
  }

  @Override
  public ItemRankingUserUsecase get() {
    // Both dependencies come from their providers on every call, and the module is asked again
    // each time.
    return provideItemRankingUserUsecase(module, shoppingApiProvider.get(), listItemConverterProvider.get());
  }

  public static ItemRankingUserUsecaseProvider create(AppModule module,
      javax.inject.Provider<MallApi> shoppingApiProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider) {
    return new ItemRankingUserUsecaseProvider(module, shoppingApiProvider, listItemConverterProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies; the same null check
   * applies.
   */
  public static ItemRankingUserUsecase provideItemRankingUserUsecase(AppModule module, MallApi shoppingApi,
      ItemCreator listItemConverter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRankingUseCase(shoppingApi, listItemConverter));
  }
}
