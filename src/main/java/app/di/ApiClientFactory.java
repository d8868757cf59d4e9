/*
 * Supplies the AddUserAgentInterceptor made by the module's createAddUserAgentInterceptor. Each
 * get() calls that method again, and the Dagger null check turns a null result into a
 * NullPointerException.
 */
package app.di;

import network.AddUserAgentInterceptor;

public final class ApiClientFactory implements javax.inject.Provider<AddUserAgentInterceptor> {
    private final AppModule component;

    public ApiClientFactory(AppModule component) {
        this.component = component;
    }

    public static ApiClientFactory create(AppModule component) {
        return new ApiClientFactory(component);
    }

    public static AddUserAgentInterceptor provideApiClient(AppModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createAddUserAgentInterceptor());
    }

    @Override
    public AddUserAgentInterceptor get() {
        return provideApiClient(component);
    }
}
