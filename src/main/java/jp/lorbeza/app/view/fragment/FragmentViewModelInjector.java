/*
 * Stores a CartOptionViewBuilder into a PaidOptionDialogFragment's viewModel field by direct
 * assignment.
 */
package jp.lorbeza.app.view.fragment;

import jp.lorbeza.app.viewmodel.CartOptionViewBuilder;

public final class FragmentViewModelInjector {
  public static void setViewModel(PaidOptionDialogFragment target, CartOptionViewBuilder value) {
    target.viewModel = value;
  }
}
