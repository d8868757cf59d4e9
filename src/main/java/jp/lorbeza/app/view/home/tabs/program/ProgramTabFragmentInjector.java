/*
 * Static setters for ProgramTabFragment dependencies. Two assign fields directly, while the view
 * model goes through the fragment's own setViewModel method.
 */
package jp.lorbeza.app.view.home.tabs.program;

import analytics.PreferenceStore;
import analytics.UserStateStore;

public final class ProgramTabFragmentInjector {
    public static void setPreferenceService(ProgramTabFragment instance, PreferenceStore preferenceService) {
        instance.preferenceService = preferenceService;
    }

    public static void setUserService(ProgramTabFragment instance, UserStateStore userService) {
        instance.userService = userService;
    }

    /**
     * Calls setViewModel rather than writing a field, so any logic in that setter runs on
     * injection.
     */
    public static void setProgramTabViewModel(ProgramTabFragment instance, ProgramTabViewModel viewModel) {
        instance.setViewModel(viewModel);
    }
}
