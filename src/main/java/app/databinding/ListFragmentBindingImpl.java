/*
 * Binds a list layout whose error section is an included layout with its own ErrorViewBinding. The
 * static include table tells mapBindings to build that child binding in slot 1 under the root. The
 * constructor hands the views and the child to ListBindingBase and links the child with
 * setContainedBinding. Pending checks, invalidation and execution all pass on to errorView, and
 * onFieldChange treats observable slot 0 as that child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public class ListFragmentBindingImpl extends ListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Eight slots: the root, the included binding and six id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Under the root view in slot 0, the named include is placed in slot 1 and inflated from
        // the given layout resource.
        sIncludes.setIncludes(0
            , new String[] {"view_home_error"}
            , new int[] {1}
            , new int[] {2131558827});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 7.
        sViewsWithIds.put(2131363096, 2);
        sViewsWithIds.put(2131362862, 3);
        sViewsWithIds.put(2131362825, 4);
        sViewsWithIds.put(2131361958, 5);
        sViewsWithIds.put(2131363282, 6);
        sViewsWithIds.put(2131362730, 7);
    }

    public ListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // One observable slot, which onFieldChange maps to errorView.
            super(bindingComponent, root, 1
            , (LorbezaProgress) bindings[5]
            , (ErrorViewBinding) bindings[1]
            , (CoordinatorLayout) bindings[7]
            , (LorbezaProgress) bindings[4]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[6]
            );
        // Links errorView to this binding as its container, before the first invalidateAll also
        // invalidates it.
        setContainedBinding(this.errorView);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 on the child sets bit 0x1 and schedules a pass; that pass runs errorView's
     * pending bindings.
     */
    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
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
            // This binding's own bits are checked first; only when none are set does the child's
            // state decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so its views are rebuilt when this binding executes.
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeErrorView((ErrorViewBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because every pass does the same work: it
            // has errorView run its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(errorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorView
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code fragment_ranking} and binds its views. */
    public static ListFragmentBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated against root without attaching it, so root supplies only layout
        // params; root must be non-null when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_ranking, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ListFragmentBindingImpl(null, view);
    }
}
