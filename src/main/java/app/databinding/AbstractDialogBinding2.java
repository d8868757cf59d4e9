/*
 * Base for the two-button dialog binding. It keeps final references to the title, message, scroll
 * area and button views, plus a protected SimpleDialogData slot that a subclass fills in setData
 * and reads when it copies texts into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.dialog.SimpleDialogData;

public abstract class AbstractDialogBinding2 extends ViewDataBinding {
  public final TextView titleText;

  public final FrameLayout buttonPanel;

  public final AppCompatTextView positiveButton;

  public final FrameLayout negativeFrame;

  public final AppCompatTextView negativeButton;

  public final ScrollView contentScroll;

  public final TextView messageText;

  /**
   * Written by DialogBindingImpl.setData and read in its executeBindings; while it is null, every
   * bound text is set to null.
   */
  protected SimpleDialogData dialogData;

  protected AbstractDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout buttonPanel, AppCompatTextView positiveButton,
      FrameLayout negativeFrame, AppCompatTextView negativeButton, ScrollView contentScroll,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.buttonPanel = buttonPanel;
    this.positiveButton = positiveButton;
    this.negativeFrame = negativeFrame;
    this.negativeButton = negativeButton;
    this.contentScroll = contentScroll;
    this.messageText = messageText;
  }

  /**
   * DialogBindingImpl stores the data, marks it dirty and requests a rebind, instead of writing to
   * the views at once.
   */
  public abstract void setData(SimpleDialogData data);
}
