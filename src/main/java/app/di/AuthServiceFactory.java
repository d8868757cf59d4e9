/*
 * Supplies the NetworkTypeSource returned by the module's createTelephoneService. get() takes no
 * other input and calls the module afresh on each invocation, with a null result raising a
 * NullPointerException.
 */
package app.di;

import jp.lorbeza.service.NetworkTypeSource;

public final class AuthServiceFactory implements javax.inject.Provider<NetworkTypeSource> {
    private final AppModule component;

    public AuthServiceFactory(AppModule component) {
        this.component = component;
    }

    public static AuthServiceFactory create(AppModule component) {
        return new AuthServiceFactory(component);
    }

    public static NetworkTypeSource provideAuthService(AppModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createTelephoneService());
    }

    @Override
    public NetworkTypeSource get() {
        return provideAuthService(component);
    }
}
