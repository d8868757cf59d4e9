/*
 * Supplies the MemberApi that a module method builds from seven inputs. The inputs are a Gson, a
 * logging interceptor, a plain okhttp Interceptor, a response interceptor, a user-agent
 * interceptor, a mock interceptor and a CookieJar. Each input comes from its own provider, and no
 * provider is touched until get() runs. get() then reads each provider once, left to right, and
 * passes the values straight to provideRepositoryImpl, which calls the module and null-checks the
 * result. The factory stores no MemberApi, so each get() asks the module for a new one.
 */
package app.di;

import analytics.MemberApi;
import com.google.gson.Gson;
import jp.lorbeza.app.api.ResponseInterceptor;
import network.AddUserAgentInterceptor;
import network.MockResponseInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.CookieJar;
import okhttp3.Interceptor;

/**
 * Supplies the MemberApi built by the module's createAppBFFServerService. It takes the same inputs
 * as RepositoryFactory plus a Interceptor value.
 */
public final class RepositoryFactoryImpl implements javax.inject.Provider<MemberApi> {
    private final AppModule component;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    /**
     * Yields the okhttp Interceptor that takes the third position in the module call. It is typed
     * only as Interceptor, so any Interceptor provider fits here at compile time.
     */
    private final javax.inject.Provider<Interceptor> httpClientProvider;

    private final javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider;

    private final javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider;

    private final javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider;

    /**
     * Despite its name, this field provides a CookieJar, which is the final module argument.
     */
    private final javax.inject.Provider<CookieJar> okHttpClientProvider;

    /**
     * The Interceptor provider sits third, after the logging interceptor. The constructor, create(),
     * provideRepositoryImpl and get() must all keep this same seven-dependency sequence.
     */
    public RepositoryFactoryImpl(
            AppModule component, javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
            javax.inject.Provider<Interceptor> httpClientProvider,
            javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider,
            javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
            javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider,
            javax.inject.Provider<CookieJar> okHttpClientProvider) {
        this.component = component;
        this.gsonProvider = gsonProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.httpClientProvider = httpClientProvider;
        this.responseInterceptorProvider = responseInterceptorProvider;
        this.addUserAgentInterceptorProvider = addUserAgentInterceptorProvider;
        this.mockResponseInterceptorProvider = mockResponseInterceptorProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Simply forwards to the constructor. The seven arguments must stay in the same positions for
     * the providers to reach their matching fields.
     */
    public static RepositoryFactoryImpl create(
            AppModule component, javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
            javax.inject.Provider<Interceptor> httpClientProvider,
            javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider,
            javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
            javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider,
            javax.inject.Provider<CookieJar> okHttpClientProvider) {
        return new RepositoryFactoryImpl(component, gsonProvider,
                httpLoggingInterceptorProvider, httpClientProvider, responseInterceptorProvider,
                addUserAgentInterceptorProvider, mockResponseInterceptorProvider,
                okHttpClientProvider);
    }

    /**
     * Can be called directly with built values. A null MemberApi from createAppBFFServerService
     * raises a NullPointerException instead of being returned.
     */
    public static MemberApi provideRepositoryImpl(
            AppModule component, Gson gson,
            HttpLoggingInterceptor httpLoggingInterceptor, Interceptor httpClient,
            ResponseInterceptor responseInterceptor,
            AddUserAgentInterceptor addUserAgentInterceptor,
            MockResponseInterceptor mockResponseInterceptor, CookieJar okHttpClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                component.createAppBFFServerService(gson, httpLoggingInterceptor, httpClient,
                        responseInterceptor, addUserAgentInterceptor, mockResponseInterceptor,
                        okHttpClient));
    }

    @Override
    public MemberApi get() {
        // Argument evaluation is left to right, so the Gson provider runs first and the CookieJar
        // provider runs last.
        return provideRepositoryImpl(component, gsonProvider.get(),
                httpLoggingInterceptorProvider.get(), httpClientProvider.get(),
                responseInterceptorProvider.get(), addUserAgentInterceptorProvider.get(),
                mockResponseInterceptorProvider.get(), okHttpClientProvider.get());
    }
}
