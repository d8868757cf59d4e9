/*
 * Supplies the SessionUseCase that the module's createSessionUseCase builds from a
 * PreferenceStore. The PreferenceStore provider is stored unread and is queried once inside each
 * get().
 */
package app.di;

import analytics.PreferenceStore;
import jp.lorbeza.usecase.SessionUseCase;

public final class SessionUseCaseFactory implements javax.inject.Provider<SessionUseCase> {
    private final AppModule component;

    private final javax.inject.Provider<PreferenceStore> sessionProvider;

    public SessionUseCaseFactory(
            AppModule component, javax.inject.Provider<PreferenceStore> sessionProvider) {
        this.component = component;
        this.sessionProvider = sessionProvider;
    }

    public static SessionUseCaseFactory create(
            AppModule component, javax.inject.Provider<PreferenceStore> sessionProvider) {
        return new SessionUseCaseFactory(component, sessionProvider);
    }

    public static SessionUseCase provideSessionUseCase(
            AppModule component, PreferenceStore preferenceStore) {
        // Accepts a ready PreferenceStore so callers can bypass the provider. A null use case from
        // the module raises a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSessionUseCase(preferenceStore));
    }

    @Override
    public SessionUseCase get() {
        return provideSessionUseCase(component, sessionProvider.get());
    }
}
