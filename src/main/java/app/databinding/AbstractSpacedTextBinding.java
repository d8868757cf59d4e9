/*
 * Holds final references to five text views and a Space of one layout, assigned once by
 * SpacedTextBindingImpl after it maps the inflated tree. There is no data variable, so the class
 * only gives typed access to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSpacedTextBinding extends ViewDataBinding {
  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final Space spacer;

  /**
   * Views are stored in parameter order, and the subclass decides which mapped slot goes into each
   * one.
   */
  protected AbstractSpacedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.spacer = spacer;
  }
}
