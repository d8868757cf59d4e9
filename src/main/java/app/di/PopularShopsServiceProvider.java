package app.di;

import api.PopularShopsService;
import retrofit2.Retrofit;

/**
 * 人気店舗
 */
public final class PopularShopsServiceProvider implements n5.a_2<PopularShopsService> {
  private final AppModule module;

  private final n5.a_2<Retrofit> retrofitProvider;

  public PopularShopsServiceProvider(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PopularShopsService get() {
    // Each get() resolves Retrofit again and passes it to createPopularShopsService. This provider
    // keeps no service instance.
    return providePopularShopsService(module, retrofitProvider.get());
  }

  public static PopularShopsServiceProvider create(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    return new PopularShopsServiceProvider(module, retrofitProvider);
  }

  public static PopularShopsService providePopularShopsService(AppModule module, Retrofit retrofit) {
    return b5.b_2.c(module.createPopularShopsService(retrofit));
  }
}
