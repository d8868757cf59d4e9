/*
 * Fills a HomeMenuFragment's useCase field with a CookieStore and its viewModel field with a
 * HomeMenuViewModel; the two setters are independent of each other.
 */
package jp.lorbeza.app.view.fragment;

import jp.lorbeza.app.viewmodel.HomeMenuViewModel;
import jp.lorbeza.usecase.CookieStore;

public final class HomeMenuFragmentInjector {
  public static void injectCookieUseCase(HomeMenuFragment target, CookieStore value) {
    target.useCase = value;
  }

  public static void injectViewModel(HomeMenuFragment target, HomeMenuViewModel value) {
    target.viewModel = value;
  }
}
