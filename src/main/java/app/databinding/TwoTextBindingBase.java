/*
 * Holds a label TextView and a value TextView as public final fields, set once in the constructor
 * by a subclass that has located both views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBindingBase extends ViewDataBinding {

    protected TwoTextBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView labelText
        , TextView valueText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
    }
    public final TextView labelText;
    public final TextView valueText;
}
