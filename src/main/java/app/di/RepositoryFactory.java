package app.di;

import analytics.RealTimeRankingApi;
import com.google.gson.Gson;
import jp.lorbeza.app.api.ResponseInterceptor;
import network.AddUserAgentInterceptor;
import network.MockResponseInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.m_2;

/**
 * Supplies the RealTimeRankingApi built by the module from a Gson, the logging, response,
 * user-agent and mock interceptors, and an m_2 value.
 */
public final class RepositoryFactory implements provider.InstanceProvider<RealTimeRankingApi> {
    private final AppModule component;

    private final provider.InstanceProvider<Gson> gsonProvider;

    private final provider.InstanceProvider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private final provider.InstanceProvider<ResponseInterceptor> responseInterceptorProvider;

    private final provider.InstanceProvider<AddUserAgentInterceptor> addUserAgentInterceptorProvider;

    private final provider.InstanceProvider<MockResponseInterceptor> mockResponseInterceptorProvider;

    private final provider.InstanceProvider<m_2> okHttpClientProvider;

    /**
     * Field order mirrors the parameter order. create(), provideRepository and get() all use this
     * same sequence, so adding a dependency means updating all four in step.
     */
    public RepositoryFactory(
            AppModule component, provider.InstanceProvider<Gson> gsonProvider,
            provider.InstanceProvider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
            provider.InstanceProvider<ResponseInterceptor> responseInterceptorProvider,
            provider.InstanceProvider<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
            provider.InstanceProvider<MockResponseInterceptor> mockResponseInterceptorProvider,
            provider.InstanceProvider<m_2> okHttpClientProvider) {
        this.component = component;
        this.gsonProvider = gsonProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.responseInterceptorProvider = responseInterceptorProvider;
        this.addUserAgentInterceptorProvider = addUserAgentInterceptorProvider;
        this.mockResponseInterceptorProvider = mockResponseInterceptorProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static RepositoryFactory create(
            AppModule component, provider.InstanceProvider<Gson> gsonProvider,
            provider.InstanceProvider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
            provider.InstanceProvider<ResponseInterceptor> responseInterceptorProvider,
            provider.InstanceProvider<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
            provider.InstanceProvider<MockResponseInterceptor> mockResponseInterceptorProvider,
            provider.InstanceProvider<m_2> okHttpClientProvider) {
        return new RepositoryFactory(
                component,
                gsonProvider,
                httpLoggingInterceptorProvider,
                responseInterceptorProvider,
                addUserAgentInterceptorProvider,
                mockResponseInterceptorProvider,
                okHttpClientProvider);
    }

    /**
     * Static path for callers that already hold every dependency. The arguments reach the module
     * in the order declared here, and the result passes through requireProvided.
     */
    public static RealTimeRankingApi provideRepository(
            AppModule component, Gson gson,
            HttpLoggingInterceptor httpLoggingInterceptor,
            ResponseInterceptor responseInterceptor,
            AddUserAgentInterceptor addUserAgentInterceptor,
            MockResponseInterceptor mockResponseInterceptor, m_2 okHttpClient) {
        return checks.ProvisionChecks.requireProvided(
                component.createAppAkamaiServerService(gson, httpLoggingInterceptor,
                        responseInterceptor, addUserAgentInterceptor,
                        mockResponseInterceptor, okHttpClient));
    }

    @Override
    public RealTimeRankingApi get() {
        // Java evaluates arguments left to right, so the six providers are queried in this order
        // on every call; none of their results is kept.
        return provideRepository(
                component, gsonProvider.get(), httpLoggingInterceptorProvider.get(),
                responseInterceptorProvider.get(), addUserAgentInterceptorProvider.get(),
                mockResponseInterceptorProvider.get(), okHttpClientProvider.get());
    }
}
