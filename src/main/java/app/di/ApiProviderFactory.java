/*
 * Supplies a TimelineService that the module's createTimelineService builds from a Retrofit value.
 * Each get() reads the Retrofit provider once and then calls the module. The factory keeps no
 * built service between calls.
 */
package app.di;

import api.TimelineService;
import retrofit2.Retrofit;

public final class ApiProviderFactory implements javax.inject.Provider<TimelineService> {
    private final AppModule component;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ApiProviderFactory(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiProviderFactory create(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ApiProviderFactory(component, retrofitProvider);
    }

    public static TimelineService provideApiProvider(
            AppModule component, Retrofit retrofit) {
        // The Dagger precondition rejects a null module result with a NullPointerException instead
        // of handing null to the code that asked for the TimelineService.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createTimelineService(retrofit));
    }

    @Override
    public TimelineService get() {
        return provideApiProvider(component, retrofitProvider.get());
    }
}
