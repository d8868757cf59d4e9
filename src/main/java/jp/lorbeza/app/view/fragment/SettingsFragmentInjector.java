package jp.lorbeza.app.view.fragment;

import analytics.PreferenceStore;

/**
 * Writes preferenceStore directly, so SettingsFragment's field must stay visible.
 */
public final class SettingsFragmentInjector {
  public static void injectPreferenceStore(SettingsFragment target, PreferenceStore value) {
    target.preferenceStore = value;
  }
}
