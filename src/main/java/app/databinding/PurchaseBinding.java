/*
 * Binds a layout whose root is a PurchaseNumberView containing a SelectNumberView, with no data
 * variables. mapBindings fills a two-slot array, and the constructor passes both typed views to
 * PurchaseBindingBase. It then clears the root's tag, tags the root with this binding and
 * schedules a first rebind. That rebind, like every later one, only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.SelectNumberView;
import jp.lorbeza.app.view.customview.itemdetail.PurchaseNumberView;

public class PurchaseBinding extends PurchaseBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The SelectNumberView's id maps to slot 1; the root takes slot 0 without an entry.
        sViewsWithIds.put(2131362984, 1);
    }

    public PurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the SelectNumberView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (PurchaseNumberView) bindings[0]
            , (SelectNumberView) bindings[1]
            );
        // The root is exposed as purchaseNumberView, so its tag is cleared through that field.
        this.purchaseNumberView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit and requests the first pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No view depends on data; clearing the flag ends the pending state.
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code card_purchase_number} and binds its views. */
    public static PurchaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated against root without attaching it, so root supplies only layout
        // params; when attachToRoot is true the view is added by hand, and root must then be
        // non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.card_purchase_number, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new PurchaseBinding(null, view);
    }
}
