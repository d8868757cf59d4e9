/*
 * Sets a HomeTimelineComposeFragment's preference store and view model through two independent
 * static assignments, so they can run in either order and each overwrites its field.
 */
package jp.lorbeza.app.view.fragment;

import analytics.PreferenceStore;

import jp.lorbeza.app.viewmodel.TimelineComposeViewModel;

public final class HomeTimelineComposeFragmentInjector {
  public static void injectPreferenceStore(HomeTimelineComposeFragment target, PreferenceStore value) {
    target.preferenceStore = value;
  }

  public static void injectViewModel(HomeTimelineComposeFragment target,
      TimelineComposeViewModel value) {
    target.viewModel = value;
  }
}
