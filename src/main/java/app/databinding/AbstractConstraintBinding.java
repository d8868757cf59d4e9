/*
 * Holds final references to four views of one inflated layout, set once by a subclass constructor
 * after the view tree is mapped. ConstraintBindingImpl passes the root ConstraintLayout as
 * topLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractConstraintBinding extends ViewDataBinding {
  public final ConstraintLayout topLayout;

  public final FrameLayout frame;

  public final TextView label;

  public final ConstraintLayout bottomLayout;

  /**
   * The first three arguments go straight to ViewDataBinding, and each view is stored as given.
   * The fields are final, so they cannot be pointed at other views later.
   */
  protected AbstractConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topLayout, FrameLayout frame, TextView label,
      ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.frame = frame;
    this.label = label;
    this.bottomLayout = bottomLayout;
  }
}
