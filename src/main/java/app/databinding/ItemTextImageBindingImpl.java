/*
 * Maps an icon-and-title layout's views into the fields of ItemTextImageBinding and keeps its own
 * reference to the outermost view. There are no variables and nothing is observed, so the flag
 * logic only marks and clears a single pending bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTextImageBindingImpl extends ItemTextImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three views are found by id and placed in slots 1 to 3. Slot 0 is the root, which is
        // kept in rootLayout2, separate from the parent's rootLayout field.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.lorbeza.app.R.id.stockView, 1);
        sViewsWithIds.put(jp.lorbeza.app.R.id.titleView, 2);
        sViewsWithIds.put(jp.lorbeza.app.R.id.iconView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout2;

    public ItemTextImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTextImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a pass as pending; executeBindings clears it without touching any
                // view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code home_recommend_campaign} and binds its views. */
    public static ItemTextImageBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, root must be non-null, since the view is added to it after
        // inflation.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.home_recommend_campaign, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemTextImageBindingImpl(null, view);
    }
}
