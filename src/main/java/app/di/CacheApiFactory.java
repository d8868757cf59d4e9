/*
 * Supplies a CartService that the module's createCartService builds from a Retrofit value. The
 * Retrofit provider is queried only inside get(), once per call. The factory itself stores nothing
 * but the module and that provider.
 */
package app.di;

import api.CartService;
import retrofit2.Retrofit;

public final class CacheApiFactory implements javax.inject.Provider<CartService> {
    private final AppModule component;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public CacheApiFactory(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static CacheApiFactory create(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new CacheApiFactory(component, retrofitProvider);
    }

    public static CartService provideCacheApi(
            AppModule component, Retrofit retrofit) {
        // A null CartService from the module becomes a NullPointerException thrown by the Dagger
        // check, so get() never returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createCartService(retrofit));
    }

    @Override
    public CartService get() {
        return provideCacheApi(component, retrofitProvider.get());
    }
}
