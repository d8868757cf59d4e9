/*
 * Supplies a ProductDetailUsecase by passing a PointRallyApi, fetched on every get(), to
 * AppModule.createExternalServiceUseCase. The PointRallyApi provider can be any Provider of that
 * type, such as the kind CartServiceFactory implements.
 */
package app.di;

import analytics.PointRallyApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.lorbeza.usecase.ProductDetailUsecase;

public final class CategoryUseCaseFactory implements Provider {
  private final Provider<PointRallyApi> categoryProvider;

  public CategoryUseCaseFactory(AppModule module,
      Provider<PointRallyApi> categoryProvider) {
    this.module = module;
    this.categoryProvider = categoryProvider;
  }

  public static CategoryUseCaseFactory create(AppModule module,
      Provider<PointRallyApi> categoryProvider) {
    return new CategoryUseCaseFactory(module, categoryProvider);
  }

  public static ProductDetailUsecase proxyProvideCategoryUseCase(AppModule instance,
      PointRallyApi categoryRepository) {
    // Throws NullPointerException if createExternalServiceUseCase returns null.
    return Preconditions.checkNotNullFromProvides(instance.createExternalServiceUseCase(categoryRepository));
  }

  private final AppModule module;

  @Override
  public ProductDetailUsecase get() {
    return proxyProvideCategoryUseCase(module, categoryProvider.get());
  }
}
