/*
 * Writes a LiveDelegateCreator, a LiveUsecase and a PreferenceStore into UpdateNicknameActivity
 * fields. Each setter is independent and overwrites its field.
 */
package jp.lorbeza.app.view.activity;

import analytics.PreferenceStore;

import jp.lorbeza.usecase.LiveUsecase;

import live.LiveDelegateCreator;

public final class UpdateNicknameActivityInjector {
    public static void injectLiveDelegateCreator(UpdateNicknameActivity updateNicknameActivity, LiveDelegateCreator liveDelegateCreator) {
        updateNicknameActivity.liveDelegateCreator = liveDelegateCreator;
    }

    public static void injectLiveUseCase(UpdateNicknameActivity updateNicknameActivity, LiveUsecase liveUsecase) {
        updateNicknameActivity.liveUseCase = liveUsecase;
    }

    public static void injectPreferenceService(UpdateNicknameActivity updateNicknameActivity, PreferenceStore preferenceStore) {
        // Stores into preferenceService.
        updateNicknameActivity.preferenceService = preferenceStore;
    }
}
