/*
 * Binds a layout holding a LorbezaCheckBox, a TextView, two Space views and a plain View, with no
 * data variables. The constructor collects the root and the five id-mapped views into a six-slot
 * array, hands the typed views to CheckBoxRowBindingBase and schedules a first rebind. With
 * nothing bound, setVariable accepts any id, onFieldChange reports no change and executeBindings
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaCheckBox;

public class CheckBoxRowBinding2 extends CheckBoxRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Each entry maps a layout view id to a slot in the bindings array; slot 0 is the root, so
        // these ids fill slots 1 to 5.
        sViewsWithIds.put(2131363056, 1);
        sViewsWithIds.put(2131362019, 2);
        sViewsWithIds.put(2131363135, 3);
        sViewsWithIds.put(2131362917, 4);
        sViewsWithIds.put(2131362228, 5);
    }

    public CheckBoxRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 must cover the root plus every slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckBoxRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Zero observable slots, which is why onFieldChange can always return false.
            super(bindingComponent, root, 0
            , (LorbezaCheckBox) bindings[2]
            , (View) bindings[5]
            , (Space) bindings[4]
            , (Space) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer leaves every bit set; this narrows the flag to a single bit and
        // requests the first pass.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is pushed to the views; clearing the flag is what makes
                // hasPendingBindings report false afterwards.
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code item_category_check_box} and binds its views. */
    public static CheckBoxRowBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false lets the inflater take layout params from it while
        // returning the inflated view itself; root must be non-null when attachToRoot is true,
        // since addView is called on it.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_category_check_box, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new CheckBoxRowBinding2(null, view);
    }
}
