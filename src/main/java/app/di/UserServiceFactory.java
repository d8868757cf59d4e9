/*
 * Supplies a DeviceService by passing a Retrofit, fetched on every get(), to
 * AppModule.createDeviceService. The static proxy does the same step for a caller that already
 * holds both values.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.DeviceService;
import retrofit2.Retrofit;

public final class UserServiceFactory implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public UserServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static UserServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserServiceFactory(module, retrofitProvider);
  }

  public static DeviceService proxyProvideUserService(AppModule instance, Retrofit retrofit) {
    // Throws NullPointerException when createDeviceService returns null.
    return Preconditions.checkNotNullFromProvides(instance.createDeviceService(retrofit));
  }

  private final AppModule module;

  @Override
  public DeviceService get() {
    return proxyProvideUserService(module, retrofitProvider.get());
  }
}
