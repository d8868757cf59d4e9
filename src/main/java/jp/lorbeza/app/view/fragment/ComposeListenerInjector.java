/*
 * Assigns a PreferenceStore to a QualitySelectDialogFragment's preferenceService field, with no
 * null check.
 */
package jp.lorbeza.app.view.fragment;

import analytics.PreferenceStore;

public final class ComposeListenerInjector {
  public static void setPreferenceService(QualitySelectDialogFragment target, PreferenceStore value) {
    target.preferenceService = value;
  }
}
