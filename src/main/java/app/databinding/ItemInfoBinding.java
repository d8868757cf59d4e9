/*
 * Binds a five-view info row with no variables. Slot 0 is the ConstraintLayout root, and slots 1
 * to 4 are found by view id, one of them through R.id.select_prefecture. All are then handed to
 * ItemInfoBindingBase, and executeBindings only clears mDirtyFlags because nothing is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemInfoBinding extends ItemInfoBindingBase  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362432, 1);
        sViewsWithIds.put(2131362506, 2);
        sViewsWithIds.put(jp.lorbeza.app.R.id.select_prefecture, 3);
        sViewsWithIds.put(2131361883, 4);
    }

    
    private final ConstraintLayout rootLayout;
    
    /**
     * -1L until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes titleText, slot 1 becomes icon, slot 2 becomes valueText, and slot 3, the
        // select_prefecture id, becomes subText.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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

    /** Inflates {@code item_info} and binds its views. */
    public static ItemInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_info, root, false);
        // root must be non-null when attachToRoot is true; the view is added only after inflating
        // detached.
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemInfoBinding(null, view);
    }
}
