/*
 * Maps the views of a layout with no data expressions into the typed fields of
 * CheckBoxBarrierBinding, and keeps its own root layout. Nothing is observed and no variables
 * exist. So invalidateAll, hasPendingBindings and executeBindings only set, test and clear a
 * single flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCompareBindingImpl extends CheckBoxBarrierBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Four views are found by id and placed in slots 1 to 4,
        // with slot 0 holding the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.lorbeza.app.R.id.labelCompare, 1);
        sViewsWithIds.put(jp.lorbeza.app.R.id.checkCompare, 2);
        sViewsWithIds.put(jp.lorbeza.app.R.id.stockView, 3);
        sViewsWithIds.put(jp.lorbeza.app.R.id.shippingView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCompareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCompareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, since onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (jp.lorbeza.app.view.customview.LorbezaCheckBox) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It stays set until the next pass clears it, so
                // hasPendingBindings reports true in between.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code view_live_qualoty_check_box} and binds its views. */
    public static ItemCompareBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The layout is inflated without attaching and then added to root when asked, so root must
        // be non-null in that case.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_live_qualoty_check_box, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemCompareBindingImpl(null, view);
    }
}
