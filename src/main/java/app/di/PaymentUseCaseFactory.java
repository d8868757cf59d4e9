/*
 * Supplies a SearchShopService that the module's createSearchShopService builds from a Retrofit
 * value. The Retrofit provider is kept unread until get(), which asks it once and then calls the
 * module.
 */
package app.di;

import api.SearchShopService;
import retrofit2.Retrofit;

public final class PaymentUseCaseFactory implements javax.inject.Provider<SearchShopService> {
    private final AppModule component;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public PaymentUseCaseFactory(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static PaymentUseCaseFactory create(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new PaymentUseCaseFactory(component, retrofitProvider);
    }

    public static SearchShopService providePaymentUseCase(
            AppModule component, Retrofit retrofit) {
        // The Dagger check throws a NullPointerException if the module returns null, so every
        // successful get() yields a non-null SearchShopService.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSearchShopService(retrofit));
    }

    @Override
    public SearchShopService get() {
        return providePaymentUseCase(component, retrofitProvider.get());
    }
}
