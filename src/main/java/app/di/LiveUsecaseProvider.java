/*
 * Supplies a LiveUsecase built by the module's createLiveUseCase from a MallApi, a
 * PreferenceStore, a DiskCache and an ItemCreator. get() asks the four providers in that order and
 * passes the results through provideLiveUsecase, which rejects a null use case. Nothing is cached
 * here, so each get() yields whatever the module returns for that call.
 */
package app.di;

import analytics.PreferenceStore;
import analytics.MallApi;
import jp.lorbeza.usecase.ItemCreator;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

public final class LiveUsecaseProvider implements javax.inject.Provider<LiveUsecase> {
  private final AppModule module;

  private final javax.inject.Provider<MallApi> shoppingApiProvider;

  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * DiskCache is the one dependency of this provider that no other provider in this package takes.
   */
  private final javax.inject.Provider<DiskCache> diskCacheProvider;

  private final javax.inject.Provider<ItemCreator> listItemConverterProvider;

  /**
   * Stores the module and the four providers; none is called until get().
   */
  public LiveUsecaseProvider(AppModule module, javax.inject.Provider<MallApi> shoppingApiProvider,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<DiskCache> diskCacheProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.listItemConverterProvider = listItemConverterProvider;
  }

  @Override
  public LiveUsecase get() {
    // Arguments are evaluated left to right, so the DiskCache is resolved after the
    // PreferenceStore and before the ItemCreator.
    return provideLiveUsecase(module, shoppingApiProvider.get(), preferenceStoreProvider.get(), diskCacheProvider.get(), listItemConverterProvider.get());
  }

  public static LiveUsecaseProvider create(AppModule module,
      javax.inject.Provider<MallApi> shoppingApiProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<DiskCache> diskCacheProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider) {
    return new LiveUsecaseProvider(module, shoppingApiProvider, preferenceStoreProvider, diskCacheProvider, listItemConverterProvider);
  }

  public static LiveUsecase provideLiveUsecase(AppModule module, MallApi shoppingApi,
      PreferenceStore preferenceStore, DiskCache diskCache, ItemCreator listItemConverter) {
    // The four dependencies reach the module in the order received; adding one means updating
    // every member of this class together.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLiveUseCase(shoppingApi, preferenceStore, diskCache, listItemConverter));
  }
}
