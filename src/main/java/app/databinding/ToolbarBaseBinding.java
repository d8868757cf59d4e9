/*
 * Abstract binding base for layouts with a toolbar, a divider view and a LinearLayout container.
 * Subclasses such as ToolbarActivityBinding pass these views in from their mapped slots, and they
 * are stored after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final Toolbar toolbar;

    public final View divider;


    protected ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, Toolbar toolbar, View divider) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
