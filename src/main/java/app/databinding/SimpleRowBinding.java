/*
 * Row binding for a sub-category cell that binds no values. It locates a label and a divider by id
 * and the root by tag, keeps the root privately, and its binding pass only clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleRowBinding extends SeparatorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label and the divider are found by id and go into slots 1 and 2.
        sViewsWithIds.put(2131363151, 1);
        sViewsWithIds.put(2131361935, 2);
    }

    public SimpleRowBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root RelativeLayout and the other two come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes divider and slot 1 becomes labelView.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (TextView) bindings[1]
            );
        // The root is held privately, since the base class exposes only the divider and the label.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag bit, reset by executeBindings.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so only the flag is reset.
            mDirtyFlags = 0L;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code item_sub_category_cell} and binds its views. */
    public static SimpleRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached and then attaches only when attachToRoot is true, which requires a
        // non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_sub_category_cell, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SimpleRowBinding(null, view);
    }
}
