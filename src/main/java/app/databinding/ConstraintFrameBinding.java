/*
 * Binds the view_item_detail_description layout, a ConstraintLayout root whose main_frame
 * FrameLayout is handed to SingleFrameBinding. No variables or bound expressions are declared. The
 * dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings therefore only sets
 * and clears a single flag and never touches a view.
 */
package app.databinding;

import android.view.View;

import jp.lorbeza.app.R;

public class ConstraintFrameBinding extends SingleFrameBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // main_frame goes to slot 1 and the root fills slot 0, giving the array size of 2 used
        // below.
        sViewsWithIds.put(R.id.main_frame, 1);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConstraintFrameBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ConstraintFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding marker tag once mapping is done, and setRootTag then
        // associates this binding with the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag is the static-bindings flag, so a full invalidate is always 0x1.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted and nothing is stored, since this layout has
        // no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags only makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code view_item_detail_description} and binds its views. */
    public static ConstraintFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached, then adds the view itself when attachToRoot is true; root must be
        // non-null in that case.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_item_detail_description, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ConstraintFrameBinding(null, view);
    }
}
