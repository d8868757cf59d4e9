/*
 * Base for bindings that expose two FrameLayouts, a ConstraintLayout, a RecyclerView, a Toolbar
 * and two plain Views, plus one PaidOptionViewModel variable. A subclass resolves the views and
 * passes them to the constructor, which stores them in public final fields. The subclass assigns
 * the view model in setViewModel and reads it when binding or when handling clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.lorbeza.app.viewmodel.PaidOptionViewModel;

public abstract class DetailBindingBase extends ViewDataBinding {

    // views for binding
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View emptyView;
    // variables
    @Nullable
    protected PaidOptionViewModel viewModel;

    protected DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , FrameLayout headerContainer
        , ConstraintLayout rootLayout
        , RecyclerView recyclerView
        , View divider
        , Toolbar toolbar
        , View emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.headerContainer = headerContainer;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
    }
    /**
     * ItemListBinding's implementation registers the model as observable slot 0, stores it here
     * and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PaidOptionViewModel viewModel);

}
