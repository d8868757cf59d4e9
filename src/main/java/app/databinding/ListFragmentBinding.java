/*
 * Binds a list layout whose root is a SwipeRefreshLayout, with no data variables. Eight id-mapped
 * views and the root fill a nine-slot array: two LinearLayouts, three AppCompatTextViews, a
 * CoordinatorLayout, a LorbezaProgress and a RecyclerView. The constructor passes them to
 * RecyclerBinding in that class's argument order. Rebinds do nothing beyond clearing mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public class ListFragmentBinding extends RecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 8 in order; the casts in the constructor must agree with these
        // slot numbers.
        sViewsWithIds.put(2131362862, 1);
        sViewsWithIds.put(2131362825, 2);
        sViewsWithIds.put(2131363282, 3);
        sViewsWithIds.put(2131363283, 4);
        sViewsWithIds.put(2131362293, 5);
        sViewsWithIds.put(2131362295, 6);
        sViewsWithIds.put(2131362294, 7);
        sViewsWithIds.put(2131362730, 8);
    }

    public ListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The SwipeRefreshLayout in slot 0 is the inflated root itself; it is passed on as a
            // typed field rather than kept privately.
            super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (CoordinatorLayout) bindings[8]
            , (LorbezaProgress) bindings[2]
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        // Because the root is a base-class field here, its tag is cleared through refreshLayout
        // before setRootTag replaces it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flag to one bit and requests the first pass.
        invalidateAll();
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No view depends on data; clearing the flag ends the pending state.
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code fragment_home_tab_history} and binds its views. */
    public static ListFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated against root without attaching it, so root supplies only layout
        // params; when attachToRoot is true the view is added by hand, and root must then be
        // non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_home_tab_history, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ListFragmentBinding(null, view);
    }
}
