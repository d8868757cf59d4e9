package app.di;

import analytics.LorbezaApi;
import retrofit2.Retrofit;

/**
 * Supplies the API interface that the module's createAppServerService builds from a Retrofit
 * instance.
 */
public final class ServiceFactory implements provider.InstanceProvider<LorbezaApi> {
    private final AppModule component;

    private final provider.InstanceProvider<Retrofit> retrofitProvider;

    public ServiceFactory(
            AppModule component, provider.InstanceProvider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static ServiceFactory create(
            AppModule component, provider.InstanceProvider<Retrofit> retrofitProvider) {
        return new ServiceFactory(component, retrofitProvider);
    }

    public static LorbezaApi provideService(
            AppModule component, Retrofit retrofit) {
        return checks.ProvisionChecks.requireProvided(component.createAppServerService(retrofit));
    }

    @Override
    public LorbezaApi get() {
        // Queries the Retrofit provider on every call; this factory keeps no instance.
        return provideService(component, retrofitProvider.get());
    }
}
