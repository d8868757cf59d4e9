/*
 * Wires six providers into one module call. The constructor, create(), provideRepository and get()
 * all carry the same six dependencies in the same order: Gson, logging interceptor, response
 * interceptor, user-agent interceptor, mock interceptor, CookieJar. None of the providers is read
 * until get() runs, and then each is asked exactly once, from left to right. The static
 * provideRepository lets a caller hand in already-built values and skip the providers entirely.
 * The factory holds no built RealTimeRankingApi, so every get() makes a fresh module call.
 */
package app.di;

import analytics.RealTimeRankingApi;
import com.google.gson.Gson;
import jp.lorbeza.app.api.ResponseInterceptor;
import network.AddUserAgentInterceptor;
import network.MockResponseInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.CookieJar;

/**
 * Supplies the RealTimeRankingApi built by the module from a Gson, the logging, response,
 * user-agent and mock interceptors, and an CookieJar value.
 */
public final class RepositoryFactory implements javax.inject.Provider<RealTimeRankingApi> {
    private final AppModule component;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private final javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider;

    /**
     * Supplies the AddUserAgentInterceptor, which is the fourth module argument.
     */
    private final javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider;

    private final javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider;

    /**
     * Despite its name, this field provides the CookieJar, which is the last module argument.
     */
    private final javax.inject.Provider<CookieJar> okHttpClientProvider;

    public RepositoryFactory(
            AppModule component, javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
            javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider,
            javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
            javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider,
            javax.inject.Provider<CookieJar> okHttpClientProvider) {
        this.component = component;
        this.gsonProvider = gsonProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.responseInterceptorProvider = responseInterceptorProvider;
        this.addUserAgentInterceptorProvider = addUserAgentInterceptorProvider;
        this.mockResponseInterceptorProvider = mockResponseInterceptorProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static RepositoryFactory create(
            AppModule component, javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
            javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider,
            javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
            javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider,
            javax.inject.Provider<CookieJar> okHttpClientProvider) {
        return new RepositoryFactory(
                component,
                gsonProvider,
                httpLoggingInterceptorProvider,
                responseInterceptorProvider,
                addUserAgentInterceptorProvider,
                mockResponseInterceptorProvider,
                okHttpClientProvider);
    }

    public static RealTimeRankingApi provideRepository(
            AppModule component, Gson gson,
            HttpLoggingInterceptor httpLoggingInterceptor,
            ResponseInterceptor responseInterceptor,
            AddUserAgentInterceptor addUserAgentInterceptor,
            MockResponseInterceptor mockResponseInterceptor, CookieJar okHttpClient) {
        // The module method receives the six values in the same order as this method's parameters.
        // A null RealTimeRankingApi raises a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                component.createAppAkamaiServerService(gson, httpLoggingInterceptor,
                        responseInterceptor, addUserAgentInterceptor,
                        mockResponseInterceptor, okHttpClient));
    }

    @Override
    public RealTimeRankingApi get() {
        // Each provider is called once per get(). Swapping two arguments of the same type here
        // would compile and silently change which object the module receives.
        return provideRepository(
                component, gsonProvider.get(), httpLoggingInterceptorProvider.get(),
                responseInterceptorProvider.get(), addUserAgentInterceptorProvider.get(),
                mockResponseInterceptorProvider.get(), okHttpClientProvider.get());
    }
}
