/*
 * Base binding exposing a FrameLayout container, a Toolbar and a divider view as final public
 * fields. The constructor sets them once from views its subclass has located, and there are no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFrameBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final Toolbar toolbar;
    /**
     * Typed as a plain View, so it holds any view type.
     */
    public final View dividerView;

    protected ToolbarFrameBinding(Object bindingComponent, View root, int localFieldCount,
                                  FrameLayout container,
                                  Toolbar toolBar,
                                  View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbar = toolBar;
        this.dividerView = dividerView;
    }
}
