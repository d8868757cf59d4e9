/*
 * Keeps final references to a footer's label, icon, caption and two frame views, set once through
 * the constructor. It holds no data variable, only the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFooterBinding extends ViewDataBinding {
  public final TextView labelView;

  public final ImageView iconView;

  public final FrameLayout leftFrame;

  public final TextView captionText;

  public final FrameLayout rightFrame;

  /**
   * ViewDataBinding receives the component, root and local-field count, and the five view
   * arguments are then stored as given.
   */
  protected AbstractFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, ImageView iconView, FrameLayout leftFrame, TextView captionText,
      FrameLayout rightFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.iconView = iconView;
    this.leftFrame = leftFrame;
    this.captionText = captionText;
    this.rightFrame = rightFrame;
  }
}
