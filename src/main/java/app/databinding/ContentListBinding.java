/*
 * Holds typed references to the list layout's views, including the included error layout's own
 * binding, for a concrete subclass to fill in. The protected constructor hands the binding
 * component, root view and observed-source count to ViewDataBinding and stores each view as given.
 * No variables are declared, so nothing is bound from data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ContentListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * This is the binding of the included error layout, not a plain view.
     */
    @NonNull
    public final app.databinding.ErrorViewBinding errorInclude;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorTop;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorBottom;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.ErrorViewBinding errorInclude
        , android.widget.FrameLayout contentFrame
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorTop
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorBottom
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorInclude = errorInclude;
        this.contentFrame = contentFrame;
        this.coordinatorTop = coordinatorTop;
        this.coordinatorBottom = coordinatorBottom;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
