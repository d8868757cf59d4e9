package app.di;

import analytics.PreferenceStore;
import okhttp3.u_2;

/**
 * Supplies the u_2 value that the module's createSessionInterceptor builds from a PreferenceStore.
 */
public final class HttpClientFactory implements provider.InstanceProvider<u_2> {
    private final AppModule component;

    private final provider.InstanceProvider<PreferenceStore> sessionProvider;

    public HttpClientFactory(
            AppModule component, provider.InstanceProvider<PreferenceStore> sessionProvider) {
        this.component = component;
        this.sessionProvider = sessionProvider;
    }

    public static HttpClientFactory create(
            AppModule component, provider.InstanceProvider<PreferenceStore> sessionProvider) {
        return new HttpClientFactory(component, sessionProvider);
    }

    public static u_2 provideHttpClient(
            AppModule component, PreferenceStore preferenceStore) {
        return checks.ProvisionChecks
                .requireProvided(component.createSessionInterceptor(preferenceStore));
    }

    @Override
    public u_2 get() {
        // The PreferenceStore provider is queried on each call; nothing is kept here.
        return provideHttpClient(component, sessionProvider.get());
    }
}
