package app.di;

import network.CartService;
import retrofit2.Retrofit;

/**
 * Supplies the CartService that the module's createCartService builds from a Retrofit instance.
 */
public final class CacheApiFactory implements provider.InstanceProvider<CartService> {
    private final AppModule component;

    private final provider.InstanceProvider<Retrofit> retrofitProvider;

    public CacheApiFactory(
            AppModule component, provider.InstanceProvider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static CacheApiFactory create(
            AppModule component, provider.InstanceProvider<Retrofit> retrofitProvider) {
        return new CacheApiFactory(component, retrofitProvider);
    }

    public static CartService provideCacheApi(
            AppModule component, Retrofit retrofit) {
        return checks.ProvisionChecks.requireProvided(component.createCartService(retrofit));
    }

    @Override
    public CartService get() {
        // The Retrofit provider is queried on every call; this factory keeps no instance.
        return provideCacheApi(component, retrofitProvider.get());
    }
}
