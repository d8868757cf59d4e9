package app.di;

import api.ItemService;
import retrofit2.Retrofit;

public final class ClientProvider implements n5.a_2<ItemService> {
  private final AppModule module;

  private final n5.a_2<Retrofit> retrofitProvider;

  public ClientProvider(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItemService get() {
    // Retrofit is fetched from its provider on each call, and createItemService runs again every
    // time.
    return provideClient(module, retrofitProvider.get());
  }

  public static ClientProvider create(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    return new ClientProvider(module, retrofitProvider);
  }

  public static ItemService provideClient(AppModule module, Retrofit retrofit) {
    return b5.b_2.c(module.createItemService(retrofit));
  }
}
