package app.di;

import network.CampaignService;
import retrofit2.Retrofit;

/**
 * Supplies the CampaignService that the module's createCampaignService builds from a Retrofit
 * instance.
 */
public final class ApiFactory implements provider.InstanceProvider<CampaignService> {
    private final AppModule component;

    private final provider.InstanceProvider<Retrofit> retrofitProvider;

    public ApiFactory(
            AppModule component, provider.InstanceProvider<Retrofit> retrofitProvider) {
        this.component = component;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiFactory create(
            AppModule component, provider.InstanceProvider<Retrofit> retrofitProvider) {
        return new ApiFactory(component, retrofitProvider);
    }

    public static CampaignService provideApi(
            AppModule component, Retrofit retrofit) {
        return checks.ProvisionChecks.requireProvided(component.createCampaignService(retrofit));
    }

    @Override
    public CampaignService get() {
        // The Retrofit provider is queried on every call; this factory keeps no instance.
        return provideApi(component, retrofitProvider.get());
    }
}
