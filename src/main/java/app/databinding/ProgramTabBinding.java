/*
 * Abstract base for the program tab binding: four view references fixed in the constructor, plus
 * an mViewModel that the subclass sets through setViewModel and reads when binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.home.tabs.program.ProgramTabViewModel;

public abstract class ProgramTabBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final RecyclerView programList;
    @NonNull
    public final RecyclerView recommendList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Stays null until setViewModel is called. ProgramTabBindingImpl reads it on each binding pass
     * and again when a refresh fires.
     */
    protected ProgramTabViewModel mViewModel;

    protected ProgramTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinator
        , RecyclerView programList
        , RecyclerView recommendList
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.programList = programList;
        this.recommendList = recommendList;
        this.refreshLayout = refreshLayout;
    }
    /**
     * ProgramTabBindingImpl's version also registers the model for change notifications before
     * storing it.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable ProgramTabViewModel ViewModel);
}
