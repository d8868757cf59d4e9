/*
 * Abstract ViewDataBinding base that only forwards its component, root view and observed field
 * count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
