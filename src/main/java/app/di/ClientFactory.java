/*
 * Supplies a SuggestService that the module builds from three inputs: a Gson, an
 * HttpLoggingInterceptor and a MockResponseInterceptor. The factory holds one provider for each
 * input and reads none of them until get() runs. create() and the constructor give the same
 * result, and the static provideClient lets a caller pass ready-made inputs and bypass the
 * providers.
 */
package app.di;

import com.google.gson.Gson;
import network.MockResponseInterceptor;
import api.SuggestService;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ClientFactory implements javax.inject.Provider<SuggestService> {
   private final AppModule component;

   private final javax.inject.Provider<Gson> gsonProvider;

   private final javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

   private final javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider;

   public ClientFactory(
         AppModule component,
         javax.inject.Provider<Gson> gsonProvider,
         javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
         javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider) {
      this.component = component;
      this.gsonProvider = gsonProvider;
      this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
      this.mockResponseInterceptorProvider = mockResponseInterceptorProvider;
   }

   public static ClientFactory create(
         AppModule component,
         javax.inject.Provider<Gson> gsonProvider,
         javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
         javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider) {
      return new ClientFactory(component, gsonProvider, httpLoggingInterceptorProvider, mockResponseInterceptorProvider);
   }

   /**
    * The argument order here must match createSuggestService: Gson, then logging interceptor, then
    * mock interceptor. A null service from the module raises a NullPointerException.
    */
   public static SuggestService provideClient(
         AppModule component,
         Gson gson,
         HttpLoggingInterceptor httpLoggingInterceptor,
         MockResponseInterceptor mockResponseInterceptor) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSuggestService(gson, httpLoggingInterceptor, mockResponseInterceptor));
   }

   @Override
   public SuggestService get() {
      // Java evaluates arguments left to right, so the three providers are asked in the order
      // Gson, logging, then mock, each exactly once per get().
      return provideClient(component, gsonProvider.get(), httpLoggingInterceptorProvider.get(), mockResponseInterceptorProvider.get());
   }
}
