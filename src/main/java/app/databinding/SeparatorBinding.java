/*
 * Abstract base exposing a divider view and a label text view, with no bound variables.
 * SimpleRowBinding fills both from its slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SeparatorBinding extends ViewDataBinding {

    public final View divider;
    public final TextView labelView;

    protected SeparatorBinding(Object bindingComponent, View root, int localFieldCount
        , View divider, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.labelView = labelView;
    }

}
