package app.di;

import analytics.PreferenceStore;
import jp.lorbeza.usecase.SessionUseCase;

/**
 * Supplies a SessionUseCase from the module, fed by the PreferenceStore provider held in
 * sessionProvider.
 */
public final class SessionUseCaseFactory implements provider.InstanceProvider<SessionUseCase> {
    private final AppModule component;

    private final provider.InstanceProvider<PreferenceStore> sessionProvider;

    public SessionUseCaseFactory(
            AppModule component, provider.InstanceProvider<PreferenceStore> sessionProvider) {
        this.component = component;
        this.sessionProvider = sessionProvider;
    }

    public static SessionUseCaseFactory create(
            AppModule component, provider.InstanceProvider<PreferenceStore> sessionProvider) {
        return new SessionUseCaseFactory(component, sessionProvider);
    }

    public static SessionUseCase provideSessionUseCase(
            AppModule component, PreferenceStore preferenceStore) {
        return checks.ProvisionChecks.requireProvided(component.createSessionUseCase(preferenceStore));
    }

    @Override
    public SessionUseCase get() {
        // Each get() fetches a PreferenceStore and calls the module again; no result is cached
        // here.
        return provideSessionUseCase(component, sessionProvider.get());
    }
}
