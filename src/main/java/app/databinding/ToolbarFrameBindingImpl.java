/*
 * Binds a layout without data made of a RelativeLayout root, a divider view, a Toolbar and a
 * FrameLayout container. mapBindings finds them in four slots, and the constructor hands the three
 * children to the base class. A dirty flag only records whether the first bind pass has run, and
 * inflate returns the new view's binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarFrameBindingImpl extends ToolbarFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its bindings slot, with the root at slot 0; slot 3 is keyed by
        // R.id.container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363192, 1);
        sViewsWithIds.put(2131363191, 2);
        sViewsWithIds.put(jp.lorbeza.app.R.id.container, 3);
    }

    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1L;

    public ToolbarFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding
                        .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the container, slot 2 the Toolbar and slot 1 the divider view, and 0
        // observable fields are registered.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[3],
                (Toolbar) bindings[2],
                (View) bindings[1]);
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's binding tag, and setRootTag then records this binding on the root.
        this.mRoot.setTag(null);
        ToolbarFrameBindingImpl.this.setRootTag(root);
        // Sets the flag, so hasPendingBindings reports true until executeBindings clears it.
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
            // No view is bound to data, so the pass consists only of this reset.
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code toolbar_frame} and binds its views. */
    public static ToolbarFrameBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false lets root supply layout params, and the view is added
        // manually only when asked.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.toolbar_frame, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ToolbarFrameBindingImpl(null, view);
    }
}
