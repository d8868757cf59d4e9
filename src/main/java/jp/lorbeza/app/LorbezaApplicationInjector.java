/*
 * Static setters that fill LorbezaApplication's injected fields, one method per field, each taking
 * the application and the instance to store. The method names and field names differ, so go by the
 * assignment: injectAppStateRepository fills userService, and injectAdvertisingIdProvider stores
 * an AppSettingsStore.
 */
package jp.lorbeza.app;

import analytics.AppSettingsStore;
import analytics.PreferenceStore;
import analytics.SdkController;
import analytics.UserStateStore;

import jp.lorbeza.usecase.SessionUseCase;

/**
 * Writes the five services LorbezaApplication injects into its fields.
 */
public final class LorbezaApplicationInjector {
    public static void injectPreferenceStore(LorbezaApplication application, PreferenceStore preferenceStore) {
        application.preferenceService = preferenceStore;
    }

    public static void injectAppStateRepository(LorbezaApplication application, UserStateStore userStateStore) {
        application.userService = userStateStore;
    }

    public static void injectSiftService(LorbezaApplication application, SdkController sdkController) {
        application.siftService = sdkController;
    }

    public static void injectSessionUseCase(LorbezaApplication application, SessionUseCase sessionUseCase) {
        application.sessionUseCase = sessionUseCase;
    }

    public static void injectAdvertisingIdProvider(LorbezaApplication application, AppSettingsStore appSettingsStore) {
        application.advertisingIdProvider = appSettingsStore;
    }
}
