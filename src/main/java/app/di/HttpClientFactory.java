/*
 * Adapts one module method to the Provider interface, so other factories can take the resulting
 * Interceptor lazily. Nothing is built until get() runs, and then the PreferenceStore provider is
 * read exactly once.
 */
package app.di;

import analytics.PreferenceStore;
import okhttp3.Interceptor;

/**
 * Supplies the Interceptor value that the module's createSessionInterceptor builds from a PreferenceStore.
 */
public final class HttpClientFactory implements javax.inject.Provider<Interceptor> {
    private final AppModule component;

    /**
     * Yields the PreferenceStore that createSessionInterceptor receives. The factory keeps no
     * PreferenceStore of its own.
     */
    private final javax.inject.Provider<PreferenceStore> sessionProvider;

    public HttpClientFactory(
            AppModule component, javax.inject.Provider<PreferenceStore> sessionProvider) {
        this.component = component;
        this.sessionProvider = sessionProvider;
    }

    public static HttpClientFactory create(
            AppModule component, javax.inject.Provider<PreferenceStore> sessionProvider) {
        return new HttpClientFactory(component, sessionProvider);
    }

    public static Interceptor provideHttpClient(
            AppModule component, PreferenceStore preferenceStore) {
        // A null Interceptor from the module raises a NullPointerException here, so get() never
        // returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSessionInterceptor(preferenceStore));
    }

    @Override
    public Interceptor get() {
        return provideHttpClient(component, sessionProvider.get());
    }
}
