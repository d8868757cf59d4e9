/*
 * Binds a layout made of three AppCompatImageViews, a nested ConstraintLayout, a Space and an
 * AppCompatTextView under a ConstraintLayout root, with no data variables. mapBindings fills a
 * seven-slot array from the view tree. The constructor passes the six typed views to
 * ImageRowBinding and schedules a single rebind. Every later rebind does nothing except clear
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCardBinding2 extends ImageRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slots 1 to 6 come from these ids; the constructor's casts depend on these slot numbers,
        // so a slot change must be made in both places.
        sViewsWithIds.put(2131361924, 1);
        sViewsWithIds.put(2131362769, 2);
        sViewsWithIds.put(2131361891, 3);
        sViewsWithIds.put(2131362596, 4);
        sViewsWithIds.put(2131362402, 5);
        sViewsWithIds.put(2131362111, 6);
    }

    public ItemCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Arguments follow ImageRowBinding's constructor order, not slot order: slot 3 is
            // passed first and slot 2 last.
            super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (Space) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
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
                // Bit 0x1 is the only dirty state; hasPendingBindings reports true until
                // executeBindings clears it.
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
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code snackbar_roulette} and binds its views. */
    public static ItemCardBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated against root without attaching it, so root supplies only layout
        // params; when attachToRoot is true the view is added by hand, and root must then be
        // non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.snackbar_roulette, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemCardBinding2(null, view);
    }
}
