/*
 * Builds TimelineUseCase instances from a TimelineService provider and a PreferenceStore provider.
 * Unlike the sibling factories, this class implements the typed Provider<TimelineUseCase>. get
 * pulls one value from each provider and passes them, timeline service first, to createUseCase.
 */
package jp.lorbeza.app.usecase;

import analytics.PreferenceStore;

import javax.inject.Provider;

import api.TimelineService;

public final class TimelineUseCaseFactory implements Provider<TimelineUseCase> {
    private final Provider<TimelineService> timelineProvider;
    /**
     * Despite its name, this field supplies the PreferenceStore.
     */
    private final Provider<PreferenceStore> settingsProvider;

    public TimelineUseCaseFactory(Provider<TimelineService> provider, Provider<PreferenceStore> settingsProvider) {
        this.timelineProvider = provider;
        this.settingsProvider = settingsProvider;
    }

    public static TimelineUseCaseFactory create(Provider<TimelineService> provider, Provider<PreferenceStore> settingsProvider) {
        return new TimelineUseCaseFactory(provider, settingsProvider);
    }

    public static TimelineUseCase createUseCase(TimelineService timelineService, PreferenceStore preferenceService) {
        return new TimelineUseCase(timelineService, preferenceService);
    }

    /**
     * Both providers are queried on every call, and the use case is new each time.
     */
    @Override // inject.Provider
    public TimelineUseCase get() {
        return createUseCase(this.timelineProvider.get(), this.settingsProvider.get());
    }
}
