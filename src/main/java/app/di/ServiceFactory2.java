/*
 * Supplies a CouponService by passing a Retrofit, fetched on every get(), to
 * AppModule.createCouponService. The static proxy does the same step for a caller that already
 * holds both values.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.CouponService;
import retrofit2.Retrofit;

public final class ServiceFactory2 implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceFactory2(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceFactory2 create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceFactory2(module, retrofitProvider);
  }

  public static CouponService proxyProvideService(AppModule instance, Retrofit retrofit) {
    // Throws NullPointerException when createCouponService returns null.
    return Preconditions.checkNotNullFromProvides(instance.createCouponService(retrofit));
  }

  private final AppModule module;

  @Override
  public CouponService get() {
    return proxyProvideService(module, retrofitProvider.get());
  }
}
