/*
 * Base for the picker dialog binding, with final references to a NumberPicker, its frames and
 * three text views, plus a protected SimplePickerDialogData slot. PickerDialogBindingImpl stores
 * the data in setData and copies its strings into the text views on the next binding pass. The
 * picker itself receives no bound value.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.dialog.SimplePickerDialogData;

public abstract class AbstractPickerDialogBinding extends ViewDataBinding {
  public final FrameLayout pickerContainer;

  public final AppCompatTextView titleText;

  public final NumberPicker picker;

  public final FrameLayout pickerFrame;

  public final AppCompatTextView messageText;

  public final TextView hintText;

  /**
   * Stays null until setData runs; while it is null, the next binding pass sets all three bound
   * texts to null.
   */
  protected SimplePickerDialogData pickerData;

  protected AbstractPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout pickerContainer, AppCompatTextView titleText, NumberPicker picker,
      FrameLayout pickerFrame, AppCompatTextView messageText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerContainer = pickerContainer;
    this.titleText = titleText;
    this.picker = picker;
    this.pickerFrame = pickerFrame;
    this.messageText = messageText;
    this.hintText = hintText;
  }

  public abstract void setData(SimplePickerDialogData data);
}
