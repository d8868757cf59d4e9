/*
 * Supplies an ExternalService from AppModule.createInternalService, which needs a Gson, an
 * HttpLoggingInterceptor, an AddUserAgentInterceptor and a MockResponseInterceptor. Every get()
 * takes one value from each of the four providers and passes them, with the module, to the static
 * proxy, which rejects a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import network.AddUserAgentInterceptor;
import api.ExternalService;
import network.MockResponseInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OrderServiceFactory implements Provider {
  public OrderServiceFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AddUserAgentInterceptor> authProvider,
      Provider<MockResponseInterceptor> tokenProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.loggingProvider = loggingProvider;
    this.authProvider = authProvider;
    this.tokenProvider = tokenProvider;
  }

  public static OrderServiceFactory create(AppModule module, Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AddUserAgentInterceptor> authProvider,
      Provider<MockResponseInterceptor> tokenProvider) {
    return new OrderServiceFactory(module, gsonProvider, loggingProvider, authProvider, tokenProvider);
  }

  public static ExternalService proxyProvideOrderService(AppModule instance, Gson gson,
      HttpLoggingInterceptor loggingInterceptor, AddUserAgentInterceptor authInterceptor,
      MockResponseInterceptor tokenInterceptor) {
    // Here the auth interceptor comes before the token interceptor, the reverse of
    // CartServiceFactory. The order follows createInternalService's parameters. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createInternalService(gson, loggingInterceptor, authInterceptor, tokenInterceptor));
  }

  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<AddUserAgentInterceptor> authProvider;

  private final Provider<MockResponseInterceptor> tokenProvider;

  @Override
  public ExternalService get() {
    // Providers are queried left to right: gson, logging, auth, token. If one of them throws, the
    // call stops before the module is reached.
    return proxyProvideOrderService(module, gsonProvider.get(), loggingProvider.get(), authProvider.get(), tokenProvider.get());
  }
}
