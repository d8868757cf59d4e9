/*
 * Supplies a CampaignService that the module builds from a Retrofit value. The Retrofit provider
 * is held unread until get() runs, so constructing the factory needs no Retrofit instance yet.
 */
package app.di;

import api.CampaignService;
import retrofit2.Retrofit;

public final class ApiFactory implements javax.inject.Provider<CampaignService> {
    private final AppModule component;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ApiFactory(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiFactory create(
            AppModule component, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ApiFactory(component, retrofitProvider);
    }

    public static CampaignService provideApi(
            AppModule component, Retrofit retrofit) {
        // Callers that already hold a Retrofit can use this static method directly and skip the
        // provider. A null from createCampaignService raises a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createCampaignService(retrofit));
    }

    @Override
    public CampaignService get() {
        return provideApi(component, retrofitProvider.get());
    }
}
