/*
 * Binds a layout without data made of a ConstraintLayout root, a FrameLayout and a
 * CoordinatorLayout. mapBindings places them in three slots, the constructor hands the two
 * children to the base class, and one dirty flag only tracks whether the first bind pass has run.
 * inflate returns the new view's binding.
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

public class FrameCoordinatorBindingImpl extends FrameCoordinatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its bindings slot, where the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362136, 1);
        sViewsWithIds.put(2131362730, 2);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public FrameCoordinatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding
                        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrameCoordinatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the FrameLayout and slot 2 the CoordinatorLayout, and 0 observable fields
        // are registered.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (CoordinatorLayout) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag before setRootTag stores this binding on the root view.
        this.mRoot.setTag(null);
        FrameCoordinatorBindingImpl.this.setRootTag(root);
        // Sets the flag, so hasPendingBindings stays true until the first executeBindings.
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
            // Nothing here is bound to data, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code activity_program_play} and binds its views. */
    public static FrameCoordinatorBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated detached so root supplies only layout params, then added by hand when
        // attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_program_play, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FrameCoordinatorBindingImpl(null, view);
    }
}
