/*
 * Maps the same two view ids to the same slots as ShopInfoBinding but passes them to
 * TwoTextBindingBase. It has no variables: invalidateAll sets mDirtyFlags to 1 and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShopNameBinding extends TwoTextBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // By the constructor's argument order, the view in slot 2 becomes labelText and the view
        // in slot 1 becomes valueText.
        sViewsWithIds.put(2131362300, 1);
        sViewsWithIds.put(2131362299, 2);
    }

    
    private final LinearLayout rootLayout;
    
    private long mDirtyFlags = -1L;

    public ShopNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShopNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Returns true for every id and stores nothing, because this binding holds no variable.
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

    /** Inflates {@code view_error_no_reload} and binds its views. */
    public static ShopNameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_error_no_reload, root, false);
        // root must be non-null when attachToRoot is true; the view is inflated detached and added
        // here.
        if (attachToRoot) {
            root.addView(view);
        }
        return new ShopNameBinding(null, view);
    }
}
