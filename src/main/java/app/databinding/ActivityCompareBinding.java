/*
 * Declares typed view handles and a view-model slot for the compare layout, and leaves the wiring
 * to a concrete subclass. That subclass's constructor hands every view in through the protected
 * constructor. The constructor stores each view in a final public field, so callers can reach
 * views without lookups. The view model lives in a protected field that only the abstract setter
 * fills. This lets the subclass register the model for change tracking and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityCompareBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.aurelhubert.ahbottomnavigation.AHBottomNavigation bottomNavigation;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.FrameLayout progressFrame;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.LinearLayout sortPanel;
    /**
     * This is the binding of an included layout rather than a plain view. The concrete subclass
     * rebinds its state as part of this binding's own passes.
     */
    @NonNull
    public final app.databinding.ErrorViewBinding errorInclude;
    @NonNull
    public final android.widget.RelativeLayout filterPanel;
    @NonNull
    public final android.widget.RelativeLayout emptyPanel;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.FrameLayout loadingFrame;
    @NonNull
    public final jp.lorbeza.app.view.customview.LorbezaProgress progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout bottomPanel;
    @NonNull
    public final android.widget.Spinner sortSpinner;
    @NonNull
    public final android.widget.FrameLayout leftFrame;
    @NonNull
    public final android.widget.FrameLayout rightFrame;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @Nullable
    protected jp.lorbeza.app.viewmodel.ItemCompareViewModel mViewModel;

    /**
     * Passes the binding component, root view and count of locally observed sources to
     * ViewDataBinding, then stores each view exactly as given. The subclass must cast the right
     * entries of its mapped view array into each parameter.
     */
    protected ActivityCompareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.aurelhubert.ahbottomnavigation.AHBottomNavigation bottomNavigation
        , android.widget.FrameLayout contentFrame
        , android.widget.FrameLayout progressFrame
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.LinearLayout sortPanel
        , app.databinding.ErrorViewBinding errorInclude
        , android.widget.RelativeLayout filterPanel
        , android.widget.RelativeLayout emptyPanel
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.FrameLayout loadingFrame
        , jp.lorbeza.app.view.customview.LorbezaProgress progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout bottomPanel
        , android.widget.Spinner sortSpinner
        , android.widget.FrameLayout leftFrame
        , android.widget.FrameLayout rightFrame
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.contentFrame = contentFrame;
        this.progressFrame = progressFrame;
        this.drawerLayout = drawerLayout;
        this.sortPanel = sortPanel;
        this.errorInclude = errorInclude;
        this.filterPanel = filterPanel;
        this.emptyPanel = emptyPanel;
        this.coordinator = coordinator;
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.bottomPanel = bottomPanel;
        this.sortSpinner = sortSpinner;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Stores the view model that drives the layout's visibility, list adapter and switch states.
     * Null is allowed: the concrete binding then falls back to hidden views, no adapter, unchecked
     * switches and a refresh layout given false.
     */
    public abstract void setViewModel(@Nullable jp.lorbeza.app.viewmodel.ItemCompareViewModel viewModel);
}
