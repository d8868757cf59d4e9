package app.di;

import data.ShoppingApi;
import jp.lorbeza.usecase.ItemHistoryUsecase;
import jp.lorbeza.usecase.ListItemConverter;

/**
 * Builds ItemHistoryUsecase from the module and two injected dependencies.
 */
public final class ItemHistoryUsecaseProvider implements n5.a_2<ItemHistoryUsecase> {
  private final AppModule module;

  private final n5.a_2<ShoppingApi> shoppingApiProvider;

  private final n5.a_2<ListItemConverter> listItemConverterProvider;

  public ItemHistoryUsecaseProvider(AppModule module, n5.a_2<ShoppingApi> shoppingApiProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.listItemConverterProvider = listItemConverterProvider;
  }

  @Override
  public ItemHistoryUsecase get() {
    // Both dependencies are fetched on every call, in argument order. If either get() throws, the
    // module factory is never reached.
    return provideItemHistoryUsecase(module, shoppingApiProvider.get(), listItemConverterProvider.get());
  }

  public static ItemHistoryUsecaseProvider create(AppModule module,
      n5.a_2<ShoppingApi> shoppingApiProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider) {
    return new ItemHistoryUsecaseProvider(module, shoppingApiProvider, listItemConverterProvider);
  }

  public static ItemHistoryUsecase provideItemHistoryUsecase(AppModule module, ShoppingApi shoppingApi,
      ListItemConverter listItemConverter) {
    // Static, so callers holding ready instances can build the use case without providers.
    return b5.b_2.c(module.createHistoryUseCase(shoppingApi, listItemConverter));
  }
}
