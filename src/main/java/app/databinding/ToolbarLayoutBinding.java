/*
 * Binds the activity_search_detail layout. mapBindings fills four slots: the root RelativeLayout
 * at 0 and the divider, toolbar and container views at 1 to 3 by id, and those last three go to
 * BaseToolbarBinding. With no variables or observed fields, its methods only set and clear one
 * dirty bit, so a rebind writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import jp.lorbeza.app.R;

public class ToolbarLayoutBinding extends BaseToolbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ToolbarLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // 4 slots is one more than the highest slot used, 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot order runs against the parameter order: container (3) becomes frameLayout, toolbar
        // (2) becomes toolbar and divider (1) becomes divider.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (Toolbar) bindings[2]
                , (View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; executeBindings later clears the bit
            // without touching any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set while storing nothing, since this binding has no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code activity_search_detail} and binds its views. */
    public static ToolbarLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so root only supplies layout parameters, then adds the view
        // when attachToRoot is true; root must then be non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_search_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ToolbarLayoutBinding(null, view);
    }
}
