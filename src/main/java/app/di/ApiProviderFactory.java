package app.di;

import network.TimelineService;
import retrofit2.Retrofit;

/**
 * Supplies the TimelineService that the module's createTimelineService builds from a Retrofit
 * instance.
 */
public final class ApiProviderFactory implements provider.InstanceProvider<TimelineService> {
    private final AppModule component;

    private final provider.InstanceProvider<Retrofit> retrofitProvider;

    public ApiProviderFactory(
            AppModule component, provider.InstanceProvider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiProviderFactory create(
            AppModule component, provider.InstanceProvider<Retrofit> retrofitProvider) {
        return new ApiProviderFactory(component, retrofitProvider);
    }

    public static TimelineService provideApiProvider(
            AppModule component, Retrofit retrofit) {
        return checks.ProvisionChecks.requireProvided(component.createTimelineService(retrofit));
    }

    @Override
    public TimelineService get() {
        // The Retrofit provider is queried on every call; this factory keeps no instance.
        return provideApiProvider(component, retrofitProvider.get());
    }
}
