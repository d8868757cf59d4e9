/*
 * Base binding that exposes a FrameLayout and a CoordinatorLayout as final public fields. The
 * constructor fills them once from views its subclass has located, and the class has no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameCoordinatorBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final CoordinatorLayout coordinatorLayout;

    protected FrameCoordinatorBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.coordinatorLayout = coordinatorLayout;
    }
}
