/*
 * Binds the progress_content layout: a root FrameLayout, a LinearLayout container, a
 * LorbezaProgress and an included view_home_error layout whose binding becomes errorLayout. It
 * declares no variables and writes no views itself. Its methods keep a small dirty flag and pass
 * invalidation, pending checks and execution on to the included binding. Build it with inflate or
 * the public constructor, which maps the views and ends with a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.LorbezaProgress;

public class HomeFragmentBinding extends ProgressContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 the root FrameLayout, 1 the included view_home_error binding, 2 container,
        // 3 progress; setIncludes says the include sits under slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_home_error"}, new int[]{1}, new int[]{R.layout.view_home_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    // views
    @Nullable
    private final FrameLayout frameLayout;

    /**
     * All bits are set until the constructor's invalidateAll; 0x2 marks a full pass, and 0x1 marks
     * a change reported by the included binding.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[2]
                , (ErrorViewBinding) bindings[1]
                , (LorbezaProgress) bindings[3]
        );
        // Registers errorLayout as contained in this binding, so executeBindingsOn below can run
        // its pending work during this binding's pass.
        this.setContainedBinding(errorLayout);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both rebind after a full invalidation.
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it, since there are no variables to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((ErrorViewBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets 0x1; any other id returns false and schedules nothing.
     */
    private boolean onChangeErrorView(ErrorViewBinding ErrorViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings; this binding itself has no views to write.
        executeBindingsOn(errorLayout);
    }

    /** Inflates {@code progress_content} and binds its views. */
    public static HomeFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so root only supplies layout parameters, then adds the view
        // itself when attachToRoot is true; root must then be non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.progress_content, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new HomeFragmentBinding(null, view);
    }
}
