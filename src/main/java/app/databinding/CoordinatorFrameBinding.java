/*
 * Base binding that exposes a CoordinatorLayout and a FrameLayout as final public fields. The
 * constructor sets them once from views its subclass has already located, and the class declares
 * no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorFrameBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout frameLayout;

    protected CoordinatorFrameBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.frameLayout = frameLayout;
    }
}
