/*
 * Supplies an ItemHistoryUsecase by resolving a MallApi and an ItemCreator from their providers on
 * each get() and passing both to the module's createHistoryUseCase. A null result is rejected by
 * the Dagger precondition check.
 */
package app.di;

import analytics.MallApi;
import jp.lorbeza.usecase.ItemHistoryUsecase;
import jp.lorbeza.usecase.ItemCreator;

public final class ItemHistoryUsecaseProvider implements javax.inject.Provider<ItemHistoryUsecase> {
  private final AppModule module;

  private final javax.inject.Provider<MallApi> shoppingApiProvider;

  private final javax.inject.Provider<ItemCreator> listItemConverterProvider;

  public ItemHistoryUsecaseProvider(AppModule module, javax.inject.Provider<MallApi> shoppingApiProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.listItemConverterProvider = listItemConverterProvider;
  }

  @Override
  public ItemHistoryUsecase get() {
    // Resolves the MallApi before the ItemCreator; if the first provider throws, the second is not
    // called.
    return provideItemHistoryUsecase(module, shoppingApiProvider.get(), listItemConverterProvider.get());
  }

  public static ItemHistoryUsecaseProvider create(AppModule module,
      javax.inject.Provider<MallApi> shoppingApiProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider) {
    return new ItemHistoryUsecaseProvider(module, shoppingApiProvider, listItemConverterProvider);
  }

  public static ItemHistoryUsecase provideItemHistoryUsecase(AppModule module, MallApi shoppingApi,
      ItemCreator listItemConverter) {
    // A null from createHistoryUseCase raises NullPointerException instead of reaching the
    // injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createHistoryUseCase(shoppingApi, listItemConverter));
  }
}
