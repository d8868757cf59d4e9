/*
 * Supplies an ItemDetailRecommendUsecase built by the module's createItemUseCase from a MallApi, a
 * PreferenceStore and an ItemCreator. The three providers are stored at construction and asked in
 * that order on each get(). The result is null-checked before it is returned, and nothing here
 * keeps it between calls.
 */
package app.di;

import analytics.PreferenceStore;
import analytics.MallApi;
import jp.lorbeza.usecase.ItemDetailRecommendUsecase;
import jp.lorbeza.usecase.ItemCreator;

public final class ItemDetailRecommendUsecaseProvider implements javax.inject.Provider<ItemDetailRecommendUsecase> {
  private final AppModule module;

  private final javax.inject.Provider<MallApi> shoppingApiProvider;

  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  private final javax.inject.Provider<ItemCreator> listItemConverterProvider;

  /**
   * Only stores the providers; resolving them waits until get().
   */
  public ItemDetailRecommendUsecaseProvider(AppModule module, javax.inject.Provider<MallApi> shoppingApiProvider,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.listItemConverterProvider = listItemConverterProvider;
  }

  @Override
  public ItemDetailRecommendUsecase get() {
    // Calls all three dependency providers anew on every invocation, then delegates to the static
    // factory.
    return provideItemDetailRecommendUsecase(module, shoppingApiProvider.get(), preferenceStoreProvider.get(), listItemConverterProvider.get());
  }

  public static ItemDetailRecommendUsecaseProvider create(AppModule module,
      javax.inject.Provider<MallApi> shoppingApiProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider) {
    return new ItemDetailRecommendUsecaseProvider(module, shoppingApiProvider, preferenceStoreProvider, listItemConverterProvider);
  }

  public static ItemDetailRecommendUsecase provideItemDetailRecommendUsecase(AppModule module, MallApi shoppingApi,
      PreferenceStore preferenceStore, ItemCreator listItemConverter) {
    // Any reuse of the use case across calls depends on AppModule, since this class keeps no
    // reference to it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createItemUseCase(shoppingApi, preferenceStore, listItemConverter));
  }
}
