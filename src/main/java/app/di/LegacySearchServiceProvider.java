package app.di;

import api.LegacySearchService;
import retrofit2.Retrofit;

public final class LegacySearchServiceProvider implements n5.a_2<LegacySearchService> {
  private final AppModule module;

  private final n5.a_2<Retrofit> retrofitProvider;

  public LegacySearchServiceProvider(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacySearchService get() {
    return provideLegacySearchService(module, retrofitProvider.get());
  }

  public static LegacySearchServiceProvider create(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    return new LegacySearchServiceProvider(module, retrofitProvider);
  }

  public static LegacySearchService provideLegacySearchService(AppModule module, Retrofit retrofit) {
    // The service comes from createRecommendService, not a factory named after
    // LegacySearchService. Retrofit is passed through as given.
    return b5.b_2.c(module.createRecommendService(retrofit));
  }
}
