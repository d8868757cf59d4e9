package jp.lorbeza.app.view.fragment;

import jp.lorbeza.app.viewmodel.AboutViewModel;

/**
 * Writes viewModel directly, so AboutFragment's field must stay visible.
 */
public final class AboutFragmentInjector {
  public static void injectViewModel(AboutFragment target, AboutViewModel value) {
    target.viewModel = value;
  }
}
