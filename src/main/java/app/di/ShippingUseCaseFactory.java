/*
 * Supplies a SearchService that the module's createSearchService builds from a Retrofit value. The
 * Retrofit provider is read only when get() runs, once per call.
 */
package app.di;

import api.SearchService;
import retrofit2.Retrofit;

public final class ShippingUseCaseFactory implements javax.inject.Provider<SearchService> {
    private final AppModule component;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ShippingUseCaseFactory(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static ShippingUseCaseFactory create(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ShippingUseCaseFactory(component, retrofitProvider);
    }

    public static SearchService provideShippingUseCase(
            AppModule component, Retrofit retrofit) {
        // The Dagger check turns a null SearchService from the module into a NullPointerException,
        // so a null never reaches the code that asked for the service.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSearchService(retrofit));
    }

    @Override
    public SearchService get() {
        return provideShippingUseCase(component, retrofitProvider.get());
    }
}
