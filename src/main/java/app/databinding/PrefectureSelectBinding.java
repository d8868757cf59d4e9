package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.SelectPrefectureView;

/**
 * Holds the prefecture selection views as public final fields set once in the constructor. It
 * declares no view model and no setter for one.
 */
public abstract class PrefectureSelectBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView descriptionText;

  public final LinearLayout prefectureLayout;

  public final TextView selectedText;

  public final SelectPrefectureView prefectureSelector;

  /**
   * Three TextView parameters sit apart here; their position alone decides which field each view
   * lands in.
   */
  protected PrefectureSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView descriptionText, LinearLayout prefectureLayout,
      TextView selectedText, SelectPrefectureView prefectureSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.prefectureLayout = prefectureLayout;
    this.selectedText = selectedText;
    this.prefectureSelector = prefectureSelector;
  }
}
