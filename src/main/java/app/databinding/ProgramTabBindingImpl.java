/*
 * Binds the program tab to a ProgramTabViewModel. setViewModel stores the model and registers it
 * in observable slot 0, so its property changes come back through onFieldChange and set dirty
 * bits. executeBindings turns those bits into the two lists' visibility, driven by the
 * during-selected state, and into the refresh indicator, driven by the loading state. A swipe on
 * the SwipeRefreshLayout calls onRefresh, which asks the current model to reload. Dirty bits are
 * read and written under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.generated.callback.RefreshCallback;
import jp.lorbeza.app.view.home.tabs.program.ProgramTabViewModel;

public class ProgramTabBindingImpl extends ProgramTabBinding implements RefreshCallback.RefreshHandler {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Only the coordinator in slot 4 is found by id. Slot 0 is the root, and slots 1 to 3 hold
        // the refresh layout and the two lists that receive data.
        viewsWithIds.put(jp.lorbeza.app.R.id.coordinator, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final FrameLayout mboundView0;

    public ProgramTabBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private ProgramTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setViewModel uses for
        // the model.
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[4]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.programList.setTag(null);
        this.recommendList.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new RefreshCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0xd, 0xb and the 0x8 listener
                // check). The first pass therefore sets both visibilities, the refresh state and
                // the listener even before a model is set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The id 131 is the one setViewModel passes to notifyPropertyChanged. A value that is not
        // a ProgramTabViewModel throws ClassCastException at the cast, and any other id returns
        // false.
        if (131 == variableId) {
            setViewModel((ProgramTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ProgramTabViewModel ViewModel) {
        // Replaces whatever was observed in slot 0 with the new model, so later notifications come
        // only from the current model; passing null stops observation.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so changes from any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ProgramTabViewModel) object, fieldId);
    }
    private boolean onChangeViewModel(ProgramTabViewModel ViewModel, int fieldId) {
        // A fieldId of 0 marks the whole model as changed and sets the same bit as setViewModel.
        // The ids 104 and 137 set the bits the flag mapping lists for isLoading and
        // isDuringSelected. Returning true asks for a rebind, while an unknown fieldId returns
        // false and nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step lets a change that arrives during the
        // pass schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgramTabViewModel viewModel = mViewModel;
        int programListVisibility = 0;
        int recommendListVisibility = 0;
        boolean viewModelIsLoading = false;

        // For example, a loading change sets 0x2. Since 0x2 & 0xd is zero the lists keep their
        // visibility, and since 0x2 & 0xb is nonzero setRefreshing receives the new value.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                boolean viewModelIsDuringSelected = false;
                // With a null model duringSelected stays false, so the program list becomes GONE
                // and the recommend list VISIBLE.
                if (viewModel != null) {
                    viewModelIsDuringSelected = viewModel.getDuringSelected();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIsDuringSelected) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }
                // while selecting, the program list is shown and the recommend list hidden
                programListVisibility = viewModelIsDuringSelected ? 0 : 8;
                recommendListVisibility = viewModelIsDuringSelected ? 8 : 0;
            }
            // A null model leaves the loading value false, which turns the refresh indicator off.
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                viewModelIsLoading = viewModel.getLoading();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.programList.setVisibility(programListVisibility);
            this.recommendList.setVisibility(recommendListVisibility);
        }
        // The refresh listener is attached only on the initial pass. onRefresh reads mViewModel
        // when it fires, so a new model needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.refreshLayout.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.refreshLayout.setRefreshing(viewModelIsLoading);
        }
    }
    // callback impls
    @Override
    public final void onRefresh(int sourceId ) {
        // Reads the model at swipe time; without a model the swipe calls nothing here.
        ProgramTabViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNotNull = false;
        viewModelJavaLangObjectNotNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNotNull) {
            viewModel.reload();
        }
    }
    // callbacks
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel.isDuringSelected
        flag 3 (0x8L): initial binding
    flag mapping end*/

    /** Inflates {@code program_tab} and binds its views. */
    public static ProgramTabBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching and adds the view by hand only when asked; a null root with
        // attachToRoot true throws NullPointerException at addView.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.program_tab, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ProgramTabBindingImpl(null, view);
    }
}
