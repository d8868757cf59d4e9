/*
 * Sets TutorialActivity's preferenceService field directly, so it has to run before the activity
 * reads that field.
 */
package tutorial;

import analytics.PreferenceStore;

import jp.lorbeza.app.view.tutorial.TutorialActivity;

/**
 * Writes the injected PreferenceStore into TutorialActivity's field.
 */
public final class TutorialActivityInjector {
    public static void injectPreferenceStore(TutorialActivity activity, PreferenceStore preferenceStore) {
        activity.preferenceService = preferenceStore;
    }
}
