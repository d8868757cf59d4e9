/*
 * Wraps the activity_update_nickname layout, whose root is a FrameLayout, as a binding with no
 * child views, no variables and no observed fields. Because viewIds is null, mapBindings fills
 * only slot 0 with the root. The remaining methods just track whether the initial rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends BaseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no child view is mapped, which is why the array passed to mapBindings has a
     * single slot.
     */
    @Nullable
    private static final SparseIntArray viewIds = null;

    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 always holds the root view; the cast fails if the layout's root is not a
        // FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks one pending pass, so executeBindings runs once and clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, although no variable is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /** Inflates {@code activity_update_nickname} and binds its views. */
    public static FrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates into a detached view and attaches it only when asked; root must not be null in
        // that case.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_update_nickname, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FrameBinding(null, view);
    }
}
