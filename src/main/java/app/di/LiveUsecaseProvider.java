package app.di;

import analytics.PreferenceStore;
import data.ShoppingApi;
import jp.lorbeza.usecase.ListItemConverter;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

public final class LiveUsecaseProvider implements n5.a_2<LiveUsecase> {
  private final AppModule module;

  private final n5.a_2<ShoppingApi> shoppingApiProvider;

  private final n5.a_2<PreferenceStore> preferenceStoreProvider;

  private final n5.a_2<DiskCache> diskCacheProvider;

  private final n5.a_2<ListItemConverter> listItemConverterProvider;

  public LiveUsecaseProvider(AppModule module, n5.a_2<ShoppingApi> shoppingApiProvider,
      n5.a_2<PreferenceStore> preferenceStoreProvider, n5.a_2<DiskCache> diskCacheProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.listItemConverterProvider = listItemConverterProvider;
  }

  @Override
  public LiveUsecase get() {
    // All four dependencies, the disk cache included, are resolved on every get() in argument
    // order. A throw skips the rest and the module call.
    return provideLiveUsecase(module, shoppingApiProvider.get(), preferenceStoreProvider.get(), diskCacheProvider.get(), listItemConverterProvider.get());
  }

  public static LiveUsecaseProvider create(AppModule module,
      n5.a_2<ShoppingApi> shoppingApiProvider, n5.a_2<PreferenceStore> preferenceStoreProvider,
      n5.a_2<DiskCache> diskCacheProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider) {
    return new LiveUsecaseProvider(module, shoppingApiProvider, preferenceStoreProvider, diskCacheProvider, listItemConverterProvider);
  }

  public static LiveUsecase provideLiveUsecase(AppModule module, ShoppingApi shoppingApi,
      PreferenceStore preferenceStore, DiskCache diskCache, ListItemConverter listItemConverter) {
    // The module receives ready instances, and this class keeps no reference to them after the
    // call.
    return b5.b_2.c(module.createLiveUseCase(shoppingApi, preferenceStore, diskCache, listItemConverter));
  }
}
