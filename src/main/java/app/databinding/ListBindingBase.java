/*
 * Base for list-screen bindings. They hold two LorbezaProgress views, a CoordinatorLayout, a
 * RecyclerView, a SwipeRefreshLayout, an empty-state TextView and an ErrorViewBinding for an
 * included layout. The subclass passes these to the constructor, which stores each in a public
 * final field. ListFragmentBindingImpl then links errorView to itself with setContainedBinding, so
 * the child is invalidated and executed together with the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class ListBindingBase extends ViewDataBinding {

    // views for binding
    @NonNull
    public final LorbezaProgress progressView;
    /**
     * A separate binding object, not a view; the subclass keeps it in step through invalidateAll,
     * hasPendingBindings and executeBindingsOn.
     */
    @NonNull
    public final ErrorViewBinding errorView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LorbezaProgress paginationProgressView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;

    protected ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LorbezaProgress progressView
        , ErrorViewBinding errorView
        , CoordinatorLayout coordinatorLayout
        , LorbezaProgress paginationProgressView
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.errorView = errorView;
        this.coordinatorLayout = coordinatorLayout;
        this.paginationProgressView = paginationProgressView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
}
