/*
 * Binds the activity_search_condition_deal layout, a RelativeLayout root whose four id-mapped
 * children are passed to ToolbarProgressBinding. No variables or expressions are bound.
 * setVariable accepts any id without storing it, and executeBindings only clears the single flag
 * that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import jp.lorbeza.app.R;

public class RelativeToolbarBinding extends ToolbarProgressBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four ids map to slots 1 through 4 and the root fills slot 0, hence the array size of 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.layout_container, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RelativeToolbarBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RelativeToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ToolbarProgressBinding's parameter order: container, progress,
        // toolbar, separator. Each cast throws ClassCastException if the view in that slot has
        // another type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (jp.lorbeza.app.view.customview.LorbezaProgress) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding marker once mapping is done, and setRootTag then links this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts every id and ignores the value, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only clears the flag, so hasPendingBindings turns false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code activity_search_condition_deal} and binds its views. */
    public static RelativeToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached and adds the view itself when asked; root must be non-null when
        // attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_search_condition_deal, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new RelativeToolbarBinding(null, view);
    }
}
