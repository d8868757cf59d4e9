/*
 * Supplies a CategoryService by passing a Retrofit, fetched from the injected provider on every
 * get(), to AppModule.createCategoryService. The static proxy method performs the same step for
 * callers that already hold both values.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.CategoryService;
import retrofit2.Retrofit;

public final class ApiServiceFactory2 implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory2(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory2 create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory2(module, retrofitProvider);
  }

  public static CategoryService proxyProvideApiService(AppModule instance, Retrofit retrofit) {
    // A null from createCategoryService becomes a NullPointerException instead of a null
    // CategoryService.
    return Preconditions.checkNotNullFromProvides(instance.createCategoryService(retrofit));
  }

  private final AppModule module;

  @Override
  public CategoryService get() {
    return proxyProvideApiService(module, retrofitProvider.get());
  }
}
