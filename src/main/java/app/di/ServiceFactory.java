/*
 * Supplies the MallApi that the module's createAppServerService builds from a Retrofit value.
 * get() reads the Retrofit provider once per call and passes it on, and the factory keeps no built
 * MallApi.
 */
package app.di;

import analytics.MallApi;
import retrofit2.Retrofit;

public final class ServiceFactory implements javax.inject.Provider<MallApi> {
    private final AppModule component;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ServiceFactory(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static ServiceFactory create(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ServiceFactory(component, retrofitProvider);
    }

    public static MallApi provideService(
            AppModule component, Retrofit retrofit) {
        // A null MallApi from the module raises a NullPointerException, so get() returns only
        // non-null values.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createAppServerService(retrofit));
    }

    @Override
    public MallApi get() {
        return provideService(component, retrofitProvider.get());
    }
}
