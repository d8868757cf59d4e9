/*
 * Binds a three-view layout with no variables: a LinearLayout root in slot 0 and two TextViews
 * found by id in slots 1 and 2. The TextViews are passed to CountBinding as slot 2 first, then
 * slot 1. The flag methods only track whether a rebind is pending, and executeBindings clears
 * that.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShopInfoBinding extends CountBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362300, 1);
        sViewsWithIds.put(2131362299, 2);
    }

    
    private final LinearLayout rootLayout;
    
    private long mDirtyFlags = -1L;

    public ShopInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShopInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first, so swapping these would hand each TextView to the other
        // constructor parameter.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, because no field holds a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId  ,
        Object viewModel,
        int fieldId        
    ) {
        return false;
    }

    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code view_error} and binds its views. */
    public static ShopInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_error, root, false);
        // root must be non-null when attachToRoot is true; the view is inflated detached so that
        // the binding wraps it rather than root.
        if (attachToRoot) {
            root.addView(view);
        }
        return new ShopInfoBinding(null, view);
    }
}
