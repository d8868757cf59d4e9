/*
 * Connects the list layout's views to their typed fields and keeps the included error layout's
 * binding in step with this one. It has no variables of its own; its only observed source is the
 * included binding. Each pass therefore just clears its flags and runs the include's bindings. The
 * constructor ends with invalidateAll, which schedules the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentListBindingImpl extends ContentListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root view, slot 0, holds the include, whose binding is stored at slot 1 of the
        // six-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_home_error"},
            new int[] {1},
            new int[] {jp.lorbeza.app.R.layout.view_home_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.lorbeza.app.R.id.refreshLayout, 2);
        sViewsWithIds.put(jp.lorbeza.app.R.id.recyclerView, 3);
        sViewsWithIds.put(jp.lorbeza.app.R.id.coordinatorTop, 4);
        sViewsWithIds.put(jp.lorbeza.app.R.id.coordinatorBottom, 5);
    }

    public ContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the included binding, at slot 0, is observed.
        super(bindingComponent, root, 1
            , (ErrorViewBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        
        setContainedBinding(this.errorInclude);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is set when the included binding reports a
                // change.
                mDirtyFlags = 0x2L;
        }
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and ignored, and true is returned for
        // all of them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorStateChanged((ErrorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change in the include marks this binding pending and, by returning true, asks for a
     * rebind. Other ids are ignored.
     */
    private boolean onErrorStateChanged(ErrorViewBinding ErrorInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because the only work is running the included
        // binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(errorInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code fragment_home_main} and binds its views. */
    public static ContentListBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The root is used only for layout parameters. When attachToRoot is true, root must be
        // non-null, since the view is added to it directly.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_home_main, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ContentListBindingImpl(null, view);
    }
}
