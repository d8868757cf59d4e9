/*
 * Stores a BusinessCalendarUsecase into the dialog fragment's calendarUseCase field, overwriting
 * any value already there.
 */
package jp.lorbeza.app.view.fragment;

import jp.lorbeza.usecase.BusinessCalendarUsecase;

public final class BusinessCalendarDialogFragmentInjector {
  public static void setUseCase(BusinessCalendarDialogFragment target,
      BusinessCalendarUsecase value) {
    target.calendarUseCase = value;
  }
}
