package app.di;

import analytics.PreferenceStore;
import data.ShoppingApi;
import jp.lorbeza.usecase.ItemDetailRecommendUsecase;
import jp.lorbeza.usecase.ListItemConverter;

public final class ItemDetailRecommendUsecaseProvider implements n5.a_2<ItemDetailRecommendUsecase> {
  private final AppModule module;

  private final n5.a_2<ShoppingApi> shoppingApiProvider;

  private final n5.a_2<PreferenceStore> preferenceStoreProvider;

  private final n5.a_2<ListItemConverter> listItemConverterProvider;

  public ItemDetailRecommendUsecaseProvider(AppModule module, n5.a_2<ShoppingApi> shoppingApiProvider,
      n5.a_2<PreferenceStore> preferenceStoreProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.listItemConverterProvider = listItemConverterProvider;
  }

  @Override
  public ItemDetailRecommendUsecase get() {
    // Three dependencies are resolved on every call, left to right. A throw from any of them stops
    // the chain before the module is reached.
    return provideItemDetailRecommendUsecase(module, shoppingApiProvider.get(), preferenceStoreProvider.get(), listItemConverterProvider.get());
  }

  public static ItemDetailRecommendUsecaseProvider create(AppModule module,
      n5.a_2<ShoppingApi> shoppingApiProvider, n5.a_2<PreferenceStore> preferenceStoreProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider) {
    return new ItemDetailRecommendUsecaseProvider(module, shoppingApiProvider, preferenceStoreProvider, listItemConverterProvider);
  }

  public static ItemDetailRecommendUsecase provideItemDetailRecommendUsecase(AppModule module, ShoppingApi shoppingApi,
      PreferenceStore preferenceStore, ListItemConverter listItemConverter) {
    // The factory is createItemUseCase, not one named after the recommend type. Being static, it
    // lets callers with instances in hand skip the providers.
    return b5.b_2.c(module.createItemUseCase(shoppingApi, preferenceStore, listItemConverter));
  }
}
