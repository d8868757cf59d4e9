/*
 * Binds the views of one inflated layout that carries no data. mapBindings fills a three-slot
 * array, the constructor casts the slots into the base class fields, and a single dirty flag only
 * tracks whether the first bind pass has run. inflate creates the view and the binding together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CoordinatorFrameBindingImpl extends CoordinatorFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array, where slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363183, 1);
        sViewsWithIds.put(2131362730, 2);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public CoordinatorFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding
                        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CoordinatorFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the CoordinatorLayout and slot 1 the FrameLayout, and 0 observable fields
        // are registered.
        super(bindingComponent, root, 0,
                (CoordinatorLayout) bindings[2],
                (FrameLayout) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // setRootTag then records this binding on the root view.
        this.mRoot.setTag(null);
        CoordinatorFrameBindingImpl.this.setRootTag(root);
        // Sets the flag, so hasPendingBindings stays true until executeBindings clears it.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the flag is the whole bind pass.
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code fragment_home_timeline_compose} and binds its views. */
    public static CoordinatorFrameBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false lets root supply layout params, and the view is added
        // by hand only when asked.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_home_timeline_compose, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new CoordinatorFrameBindingImpl(null, view);
    }
}
