/*
 * Binds a screen layout to a PaidOptionViewModel and turns taps on its two FrameLayouts into calls
 * on the model. The constructor resolves eight views, wraps this binding in two ViewClickListener
 * instances with source ids 1 and 2, and schedules a first rebind. executeBindings attaches those
 * listeners only when the bit set by invalidateAll is present. Taps return through onClick, which
 * reads the viewModel field at tap time, so replacing the model through setViewModel needs no
 * listener rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ViewClickListener;
import jp.lorbeza.app.viewmodel.PaidOptionViewModel;

public class ItemListBinding extends DetailBindingBase implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    static {
        // These ids fill slots 3 to 7; the root and the two FrameLayouts in slots 1 and 2 are
        // found through their tags.
        sViewsWithIds.put(2131363192, 3);
        sViewsWithIds.put(2131363191, 4);
        sViewsWithIds.put(2131362862, 5);
        sViewsWithIds.put(2131362383, 6);
        sViewsWithIds.put(2131363056, 7);
    }

    public ItemListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // One observable slot, used for the view model.
            super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (View) bindings[7]
            , (Toolbar) bindings[4]
            , (View) bindings[3]
            );
        this.container.setTag(null);
        this.headerContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        mCallback2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only field id 0 sets the model bit. executeBindings reads nothing from the model, so a pass
     * started by this bit alone changes no view.
     */
    private boolean onChangeViewModel(PaidOptionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings acts on, and only this method sets it,
                // so the listeners are attached on the first pass and again after each later
                // invalidateAll.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((PaidOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((PaidOptionViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(@Nullable PaidOptionViewModel ViewModel) {
        // Moves change observation from the previous model to the new one before storing it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The source ids match those given to ViewClickListener in the constructor; any other id
        // is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel.clearSelection()
                final PaidOptionViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // A tap that happens before a model is set, or after it is cleared, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearSelection();
                }
                break;
            }
            case 2: {
                // viewModel.confirmOption()
                final PaidOptionViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.confirmOption();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during the pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(mCallback1);
            this.headerContainer.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code activity_item_paid_option_select} and binds its views. */
    public static ItemListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated against root without attaching it, so root supplies only layout
        // params; root must be non-null when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_item_paid_option_select, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemListBinding(null, view);
    }
}
