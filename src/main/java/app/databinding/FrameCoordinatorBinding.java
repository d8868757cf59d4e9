package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a frame (the container a screen hosts its content in) and a coordinator layout from one layout. Both fields are set once at construction
 * and never reassigned.
 */
public abstract class FrameCoordinatorBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final CoordinatorLayout coordinatorLayout;

    protected FrameCoordinatorBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
    }
}
