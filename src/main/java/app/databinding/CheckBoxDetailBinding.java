/*
 * Binds the views of the view_item_option_charges_choice_check_box layout into typed fields, with
 * no expression bindings. mapBindings fills a seven-slot array, with slot 0 holding the
 * ConstraintLayout root and slots 1 to 6 holding the views keyed in viewIds. The private
 * constructor casts each slot to the type the base class expects. The remaining methods only keep
 * a dirty flag so the runtime can tell whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaCheckBox;

public class CheckBoxDetailBinding extends CheckBoxDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Six ids fill slots 1 to 6; adding a view needs both an entry here and a larger count in
        // the mapBindings call.
        viewIds = new SparseIntArray();
        viewIds.put(2131362019, 1);
        viewIds.put(2131361928, 2);
        viewIds.put(2131363135, 3);
        viewIds.put(2131362812, 4);
        viewIds.put(2131362809, 5);
        viewIds.put(2131362811, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    private long mDirtyFlags = -1L;

    public CheckBoxDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // Seven slots: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private CheckBoxDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the custom check box and slot 2 the Barrier, so these casts must follow
        // viewIds rather than the parameter order; a mismatch fails with ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (Barrier) bindings[2]
            , (LorbezaCheckBox) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag links this binding to the root.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id as set, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /** Inflates {@code view_item_option_charges_choice_check_box} and binds its views. */
    public static CheckBoxDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached and attaches afterwards only when asked; a null root with attachToRoot
        // true throws.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_item_option_charges_choice_check_box, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new CheckBoxDetailBinding(null, view);
    }
}
