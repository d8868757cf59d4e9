package app.di;

import data.ShoppingApi;
import jp.lorbeza.usecase.ItemRankingUserUsecase;
import jp.lorbeza.usecase.ListItemConverter;

/**
 * ユーザーのランキング
 */
public final class ItemRankingUserUsecaseProvider implements n5.a_2<ItemRankingUserUsecase> {
  private final AppModule module;

  private final n5.a_2<ShoppingApi> shoppingApiProvider;

  private final n5.a_2<ListItemConverter> listItemConverterProvider;

  public ItemRankingUserUsecaseProvider(AppModule module, n5.a_2<ShoppingApi> shoppingApiProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.listItemConverterProvider = listItemConverterProvider;
  }

  @Override
  public ItemRankingUserUsecase get() {
    // Both dependencies are fetched on every call, the shopping API first. A throw from either
    // skips the module call.
    return provideItemRankingUserUsecase(module, shoppingApiProvider.get(), listItemConverterProvider.get());
  }

  public static ItemRankingUserUsecaseProvider create(AppModule module,
      n5.a_2<ShoppingApi> shoppingApiProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider) {
    return new ItemRankingUserUsecaseProvider(module, shoppingApiProvider, listItemConverterProvider);
  }

  public static ItemRankingUserUsecase provideItemRankingUserUsecase(AppModule module, ShoppingApi shoppingApi,
      ListItemConverter listItemConverter) {
    // The factory behind this is createRankingUseCase, not one named after the user-ranking type.
    return b5.b_2.c(module.createRankingUseCase(shoppingApi, listItemConverter));
  }
}
