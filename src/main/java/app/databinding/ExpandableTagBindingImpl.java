/*
 * Binds a data-free layout of a root LinearLayout, an ImageView and an ExpandableLayout.
 * mapBindings finds them in three slots and the constructor passes the two children to the base
 * class. A single dirty flag only says whether the first bind pass is pending, and inflate builds
 * view and binding together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ExpandableLayout;

public class ExpandableTagBindingImpl extends ExpandableTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its bindings slot, with the root at slot 0; this is the same
        // id-to-slot map as the expandable image binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362354, 1);
        sViewsWithIds.put(2131362356, 2);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ExpandableTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding
                        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExpandableTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the arrow image and slot 2 the expandable content, with 0 observable fields.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ExpandableLayout) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the root's binding tag, and setRootTag then links the root view back to this
        // binding.
        this.mRoot.setTag(null);
        ExpandableTagBindingImpl.this.setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until executeBindings runs.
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
            // No view is bound to data, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code view_sales_start} and binds its views. */
    public static ExpandableTagBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false lets root supply layout params, and the view is added
        // manually only when requested.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_sales_start, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ExpandableTagBindingImpl(null, view);
    }
}
