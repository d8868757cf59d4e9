/*
 * Binds a toolbar layout that has no variables. The constructor collects four views by slot,
 * passes three to ToolbarBinding and keeps the RelativeLayout root, then queues one pass that only
 * clears the dirty flags. Every view is reached through the public fields, and nothing here writes
 * to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBindingImpl extends ToolbarBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by id; slot 0 is the root.
        viewsWithIds.put(jp.lorbeza.app.R.id.toolbar_view, 1);
        viewsWithIds.put(jp.lorbeza.app.R.id.toolbar_line, 2);
        viewsWithIds.put(jp.lorbeza.app.R.id.container, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final RelativeLayout mboundView0;

    public ToolbarBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size 4 covers the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (Toolbar) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it keeps hasPendingBindings true until the empty
                // pass runs.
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

    /**
     * There are no variables; any id returns true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero observable slots, no field change ever arrives.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass binds nothing and only resets the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): initial binding
    flag mapping end*/

    /** Inflates {@code activity_search_condition_sort} and binds its views. */
    public static ToolbarBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching and adds the view by hand only when asked; a null root with
        // attachToRoot true throws NullPointerException at addView.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_search_condition_sort, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ToolbarBindingImpl(null, view);
    }
}
