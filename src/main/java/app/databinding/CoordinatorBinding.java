/*
 * Gives typed, final references to a CoordinatorLayout screen with a toolbar, a title TextView, a
 * divider view, a FrameLayout for content, a RelativeLayout container and an AHBottomNavigation
 * bar. The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding and stores the views it is given. No bound variables are declared, so nothing
 * here reads or writes view values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public abstract class CoordinatorBinding extends ViewDataBinding {
    @NonNull
    public final AHBottomNavigation bottomNavigation;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final RelativeLayout bottomContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The views arrive already located and cast by a subclass; this constructor does no lookup and
     * keeps whatever references it is given, in this positional order.
     */
    protected CoordinatorBinding(Object obj, View view, int i, AHBottomNavigation aHBottomNavigation, TextView textView, CoordinatorLayout coordinatorLayout, RelativeLayout relativeLayout, Toolbar toolbar, View view2, FrameLayout frameLayout) {
        super(obj, view, i);
        this.bottomNavigation = aHBottomNavigation;
        this.titleView = textView;
        this.coordinator = coordinatorLayout;
        this.bottomContainer = relativeLayout;
        this.toolbar = toolbar;
        this.divider = view2;
        this.contentFrame = frameLayout;
    }
}
