/*
 * Stores a ReductionRateViewModel into a ReductionRateDialogFragment's viewModel field by direct
 * assignment.
 */
package jp.lorbeza.app.view.fragment;

import jp.lorbeza.app.viewmodel.ReductionRateViewModel;

public final class ViewModelFieldInjector {
  public static void setViewModel(ReductionRateDialogFragment target, ReductionRateViewModel value) {
    target.viewModel = value;
  }
}
