/*
 * Wires the compare layout to an ItemCompareViewModel: it maps the inflated views into fields,
 * observes the view model, and on each rebind pushes visibility, adapter, refresh and switch state
 * into the views. Changes arrive through onFieldChange, which turns each observed property into
 * one bit in mDirtyFlags. executeBindings then snapshots those bits and touches only the views
 * whose mask they hit. The two switches write back the other way, through onCheckedChanged, into
 * the view model's setters. The included error layout is kept as a child binding and is
 * invalidated, queried and executed along with this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCompareBindingImpl extends ActivityCompareBinding implements callback.CheckedChangeListener.OnCheckedChangeHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 of the mapped array holds the view that contains the included error layout, whose
        // binding is stored at slot 8 of the same 22-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"view_home_error"},
            new int[] {8},
            new int[] {jp.lorbeza.app.R.layout.view_home_error});
        // These views are found by resource id rather than by a binding tag, and each id gets a
        // fixed slot in the array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.lorbeza.app.R.id.coordinator, 9);
        sViewsWithIds.put(jp.lorbeza.app.R.id.contentFrame, 10);
        sViewsWithIds.put(jp.lorbeza.app.R.id.loadingFrame, 11);
        sViewsWithIds.put(jp.lorbeza.app.R.id.drawer_layout, 12);
        sViewsWithIds.put(jp.lorbeza.app.R.id.leftFrame, 13);
        sViewsWithIds.put(jp.lorbeza.app.R.id.sortSpinner, 14);
        sViewsWithIds.put(jp.lorbeza.app.R.id.rightFrame, 15);
        sViewsWithIds.put(jp.lorbeza.app.R.id.bottomNavigation, 16);
        sViewsWithIds.put(jp.lorbeza.app.R.id.sortPanel, 17);
        sViewsWithIds.put(jp.lorbeza.app.R.id.bottomPanel, 18);
        sViewsWithIds.put(jp.lorbeza.app.R.id.filterPanel, 19);
        sViewsWithIds.put(jp.lorbeza.app.R.id.progressFrame, 20);
        sViewsWithIds.put(jp.lorbeza.app.R.id.emptyPanel, 21);
    }
    // views
    @NonNull
    private final android.widget.TextView emptyMessageView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat filterSwitch;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat compareSwitch;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener filterCheckListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener compareCheckListener;

    /**
     * mapBindings walks the inflated tree and fills a 22-slot array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public ActivityCompareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityCompareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observed sources that onFieldChange routes:
        // the view model at 0 and the included error binding at 1.
        super(bindingComponent, root, 2
            , (com.aurelhubert.ahbottomnavigation.AHBottomNavigation) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (ErrorViewBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (jp.lorbeza.app.view.customview.LorbezaProgress) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            );
        
        // Once the views are captured, the tags used to find them are cleared. setRootTag then
        // links this binding to the root so it can be looked up from the view.
        this.drawerLayout.setTag(null);
        // Makes this binding the container of the included one, so rebind requests from the
        // included binding are routed through this binding.
        setContainedBinding(this.errorInclude);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.emptyMessageView = (android.widget.TextView) bindings[5];
        this.emptyMessageView.setTag(null);
        this.filterSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[6];
        this.filterSwitch.setTag(null);
        this.compareSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[7];
        this.compareSwitch.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.filterCheckListener = new callback.CheckedChangeListener(this, 1);
        // Both switches share this binding as their handler. The source ids 1 and 2 given here are
        // what onCheckedChanged switches on to tell the filter switch from the compare switch.
        this.compareCheckListener = new callback.CheckedChangeListener(this, 2);
        // This runs only after the listeners exist, because the full-rebind flag it sets is what
        // attaches them to the switches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x800 rather than ORing it in. 0x800 is the full-rebind bit, and
        // every mask tested in executeBindings contains it, so the next pass recomputes every
        // value and reattaches the switch listeners; the included binding is invalidated too.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings count as pending if any of this binding's bits is still set, or if the included
        // binding has pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 131 is the id this binding treats as its view-model variable, the same id
            // setViewModel announces. Any other id is refused with false, so the caller can tell
            // the variable does not belong to this layout.
            case 131 :
                setViewModel((jp.lorbeza.app.viewmodel.ItemCompareViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.lorbeza.app.viewmodel.ItemCompareViewModel ViewModel) {
        // Moves observation to the new view model under local field 0, dropping the old one, so
        // its later property changes reach onFieldChange. Bit 0x1 is in every view mask, so a new
        // or null model recomputes everything on the next pass.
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
        // localFieldId is the slot given at registration: 0 for the view model, 1 for the included
        // error binding. Any other slot is ignored and reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((jp.lorbeza.app.viewmodel.ItemCompareViewModel) object, fieldId);
            case 1 :
                return onErrorStateChanged((ErrorViewBinding) object, fieldId);
        }
        return false;
    }
    // each observed view model property marks its own dirty bit
    private boolean onViewModelChanged(jp.lorbeza.app.viewmodel.ItemCompareViewModel ViewModel, int fieldId) {
        // fieldId 0 means any property may have changed, so it sets the same bit as replacing the
        // model. Every other id maps to one bit that only a single per-view mask tests. For
        // example, 142 sets 0x80, which among the view masks only 0x881 contains, so only the
        // progress bar's visibility is redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change in the included binding sets 0x2, and by returning true it asks for a rebind. No
     * view mask here tests that bit; the include itself is refreshed by executeBindingsOn at the
     * end of the pass.
     */
    private boolean onErrorStateChanged(ErrorViewBinding ErrorInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        jp.lorbeza.app.viewmodel.ItemCompareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Each listener was built with a source id. Id 1 sends the filter switch's new checked
        // state to setIncludeUsed, and id 2 sends the compare switch's state to setShipFree. When
        // there is no view model, the change is dropped.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setIncludeUsed(callbackArg_1);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setShipFree(callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets a fresh bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        jp.lorbeza.app.viewmodel.ItemCompareViewModel viewModel = mViewModel;
        // viewModel.isErrorVisible() ? View.VISIBLE : View.GONE
        int viewModelIsErrorVisibleViewVISIBLEViewGONE = 0;
        // viewModel.isEmptyVisible() ? View.VISIBLE : View.GONE
        int viewModelEmptyVisibleViewVISIBLEViewGONE = 0;
        // viewModel.isLoading() ? View.VISIBLE : View.GONE
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        // viewModel.isFooterVisible()
        boolean viewModelIsFooterVisible = false;
        // viewModel.getAdapter()
        jp.lorbeza.app.view.adapter.PrefectureAdapter viewModelAdapter = null;
        // viewModel.isIncludeUsed()
        boolean viewModelIncludeUsed = false;
        // viewModel.isPageVisible()
        boolean viewModelIsPageVisible = false;
        // viewModel.isListVisible() ? View.VISIBLE : View.GONE
        int viewModelListVisibleViewVISIBLEViewGONE = 0;
        // viewModel.isShipFree()
        boolean viewModelShipFree = false;

        // 0xffd is every bit except 0x2, so when only the error include changed, no view-model
        // getter is called.
        if ((dirtyFlags & 0xffdL) != 0) {
            // For example, after setViewModel only 0x1 is set, and 0x841 & 0x1 is nonzero, so
            // error visibility is recomputed; a null model gives false and therefore GONE. Each
            // masked value below follows the same pattern.
            if ((dirtyFlags & 0x841L) != 0) {
                boolean viewModelIsErrorVisible = (viewModel != null) ? (viewModel.isErrorVisible()) : (false);
                dirtyFlags |= viewModelIsErrorVisible ? 0x2000L : 0x1000L;
                viewModelIsErrorVisibleViewVISIBLEViewGONE = ((viewModelIsErrorVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x901L) != 0) {
                boolean viewModelIsEmptyVisible = (viewModel != null) ? (viewModel.isEmptyVisible()) : (false);
                dirtyFlags |= viewModelIsEmptyVisible ? 0x80000L : 0x40000L;
                viewModelEmptyVisibleViewVISIBLEViewGONE = ((viewModelIsEmptyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x881L) != 0) {
                boolean viewModelIsLoading = (viewModel != null) ? (viewModel.isLoading()) : (false);
                dirtyFlags |= viewModelIsLoading ? 0x8000L : 0x4000L;
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // These four values are read inline. When their mask is not hit the default stays, but
            // the same mask skips the matching setter below, so the default never reaches a view.
            viewModelIsFooterVisible = (dirtyFlags & 0x809L) != 0 && viewModel != null ? viewModel.isFooterVisible() : false;
            viewModelAdapter = (dirtyFlags & 0x821L) != 0 && viewModel != null ? viewModel.getAdapter() : null;
            viewModelIncludeUsed = (dirtyFlags & 0xa01L) != 0 && viewModel != null ? viewModel.isIncludeUsed() : false;
            viewModelIsPageVisible = (dirtyFlags & 0x805L) != 0 && viewModel != null ? viewModel.isPageVisible() : false;
            if ((dirtyFlags & 0x811L) != 0) {
                boolean viewModelListVisible = (viewModel != null) ? (viewModel.isListVisible()) : (false);
                dirtyFlags |= viewModelListVisible ? 0x20000L : 0x10000L;
                viewModelListVisibleViewVISIBLEViewGONE = ((viewModelListVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc01L) != 0 && viewModel != null) {
                viewModelShipFree = viewModel.isShipFree();
            }
        }

        if ((dirtyFlags & 0x841L) != 0) {
            this.errorInclude.getRoot().setVisibility(viewModelIsErrorVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            this.emptyMessageView.setVisibility(viewModelEmptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterSwitch, viewModelIncludeUsed);
        }
        // Listeners are attached only on a full rebind (0x800), which the constructor triggers
        // through invalidateAll, not on every property change.
        if ((0x800L & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.filterSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)filterCheckListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.compareSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)compareCheckListener, null);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.compareSwitch, viewModelShipFree);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.recyclerView.setVisibility(viewModelListVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            // Hands isPageVisible to setViewEnabled for the refresh layout; with no view model
            // this passes false.
            jp.lorbeza.app.viewmodel.ViewUtilsKt.setViewEnabled(this.refreshLayout, viewModelIsPageVisible);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.refreshLayout.setRefreshing(viewModelIsFooterVisible);
        }
        // Runs the included error binding's pending work in the same pass, after this binding's
        // own views, whether or not bit 0x2 was set.
        executeBindingsOn(errorInclude);
    }
    // dirty flag: 0x1 viewModel, 0x2 errorInclude, 0x4-0x400 viewModel properties, 0x800 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code activity_compare} and binds its views. */
    public static ActivityCompareBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The root is used only for layout parameters during inflation, and the view is added to
        // it directly when asked. root must therefore be non-null if attachToRoot is true; the
        // binding is built with no binding component.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_compare, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ActivityCompareBindingImpl(null, view);
    }
}
