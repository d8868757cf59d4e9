/*
 * Supplies a PointRallyApi from AppModule.createExternalServerService, which needs a Gson, an
 * HttpLoggingInterceptor, a MockResponseInterceptor and an AddUserAgentInterceptor. Every get()
 * takes one value from each of the four providers and hands them, with the module, to the static
 * proxy, which rejects a null result.
 */
package app.di;

import analytics.PointRallyApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import network.AddUserAgentInterceptor;
import network.MockResponseInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CartServiceFactory implements Provider {
  public CartServiceFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<MockResponseInterceptor> tokenProvider,
      Provider<AddUserAgentInterceptor> authProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.loggingProvider = loggingProvider;
    this.tokenProvider = tokenProvider;
    this.authProvider = authProvider;
  }

  public static CartServiceFactory create(AppModule module, Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<MockResponseInterceptor> tokenProvider,
      Provider<AddUserAgentInterceptor> authProvider) {
    return new CartServiceFactory(module, gsonProvider, loggingProvider, tokenProvider, authProvider);
  }

  public static PointRallyApi proxyProvideCartService(AppModule instance, Gson gson,
      HttpLoggingInterceptor loggingInterceptor, MockResponseInterceptor tokenInterceptor,
      AddUserAgentInterceptor authInterceptor) {
    // The arguments go through in the constructor's order: gson, logging, token, auth. A null from
    // the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createExternalServerService(gson, loggingInterceptor, tokenInterceptor, authInterceptor));
  }

  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<MockResponseInterceptor> tokenProvider;

  private final Provider<AddUserAgentInterceptor> authProvider;

  @Override
  public PointRallyApi get() {
    // Java evaluates arguments left to right, so the providers are queried as gson, logging,
    // token, auth. If one of them throws, the later providers and the module are never called.
    return proxyProvideCartService(module, gsonProvider.get(), loggingProvider.get(), tokenProvider.get(), authProvider.get());
  }
}
