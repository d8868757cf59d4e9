/*
 * Binds a twelve-view layout with no variables and no observed fields: slot 0 is the
 * RelativeLayout root, and slots 1 to 11 are found by view id and then passed to
 * ItemDetailBindingBase. With no expressions to evaluate, executeBindings only clears mDirtyFlags,
 * and hasPendingBindings reports whether that clear is still outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDetailBinding extends ItemDetailBindingBase  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363186, 1);
        sViewsWithIds.put(2131362383, 2);
        sViewsWithIds.put(2131362639, 3);
        sViewsWithIds.put(2131362640, 4);
        sViewsWithIds.put(2131362951, 5);
        sViewsWithIds.put(2131362856, 6);
        sViewsWithIds.put(2131362136, 7);
        sViewsWithIds.put(2131362855, 8);
        sViewsWithIds.put(2131361991, 9);
        sViewsWithIds.put(2131361992, 10);
        sViewsWithIds.put(2131362857, 11);
    }

    
    private final RelativeLayout rootLayout;
    
    /**
     * -1L until the constructor's invalidateAll sets it to 1; only executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for example
        // topLayout is slot 9, titleText is slot 10 and descriptionText is slot 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (ScrollView) bindings[5]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then tags root with this binding.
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

    /** Inflates {@code fragment_price_breakdown_dialog} and binds its views. */
    public static ItemDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_price_breakdown_dialog, root, false);
        // root must be non-null when attachToRoot is true; the view is inflated detached and added
        // here so that the binding wraps the new view.
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemDetailBinding(null, view);
    }
}
