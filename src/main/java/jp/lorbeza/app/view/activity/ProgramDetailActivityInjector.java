/*
 * Writes a PreferenceStore, a UserStateStore and a ProgramDetailViewModel into
 * ProgramDetailActivity fields. Each setter is independent and overwrites its field.
 */
package jp.lorbeza.app.view.activity;

import analytics.PreferenceStore;
import analytics.UserStateStore;

import jp.lorbeza.app.viewmodel.ProgramDetailViewModel;

public final class ProgramDetailActivityInjector {
    /**
     * Stores into the activity's preferenceService field.
     */
    public static void injectPreferenceService(ProgramDetailActivity programDetailActivity, PreferenceStore preferenceStore) {
        programDetailActivity.preferenceService = preferenceStore;
    }

    /**
     * Stores into the activity's userService field.
     */
    public static void injectUserService(ProgramDetailActivity programDetailActivity, UserStateStore userStateStore) {
        programDetailActivity.userService = userStateStore;
    }

    public static void injectViewModel(ProgramDetailActivity programDetailActivity, ProgramDetailViewModel programDetailViewModel) {
        programDetailActivity.viewModel = programDetailViewModel;
    }
}
