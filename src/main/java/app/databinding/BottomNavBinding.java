/*
 * Gives typed, final references to the views of a screen with a toolbar, a divider view, a
 * RecyclerView, a LorbezaProgress view, a LinearLayout container and an AHBottomNavigation bar.
 * The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each view it is handed. NavHomeBindingImpl finds those views in the
 * bottom_nav layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class BottomNavBinding extends ViewDataBinding {
    @NonNull
    public final AHBottomNavigation bottomNavigation;
    @NonNull
    public final LorbezaProgress progress;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;

    /**
     * i is the count of observable fields the subclass registers, and NavHomeBindingImpl passes 0;
     * the views are matched by position, so a subclass must pass them in this order.
     */
    protected BottomNavBinding(Object obj, View view, int i, AHBottomNavigation aHBottomNavigation, LorbezaProgress lorbezaProgress, RecyclerView recyclerView, Toolbar toolbar, View view2, LinearLayout linearLayout) {
        super(obj, view, i);
        this.bottomNavigation = aHBottomNavigation;

        this.progress = lorbezaProgress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.divider = view2;
        this.container = linearLayout;
    }
}
