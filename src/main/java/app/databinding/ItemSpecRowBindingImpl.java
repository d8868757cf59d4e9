/*
 * Binds a table row layout that carries no data. mapBindings fills six slots, with the TableRow
 * root at slot 0 and five id-matched views after it, and the constructor hands those five to the
 * base class. One dirty flag records only whether the first bind pass has run, and inflate creates
 * the row and its binding together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSpecRowBindingImpl extends ShopInfoBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final TableRow mRow;
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its bindings slot; slot 1 holds the image view and the other slots
        // hold text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362769, 1);
        sViewsWithIds.put(2131362884, 2);
        sViewsWithIds.put(2131362132, 3);
        sViewsWithIds.put(2131362852, 4);
        sViewsWithIds.put(2131361881, 5);
    }

    public ItemSpecRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding
                        .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSpecRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in slot order 5, 3, 1, 4, 2, and 0 observable fields are
        // registered.
        super(bindingComponent, root, 0,
                (TextView) bindings[5],
                (TextView) bindings[3],
                (AppCompatImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        this.mRow = (TableRow) bindings[0];
        this.mRow.setTag(null);
        ItemSpecRowBindingImpl.this.setRootTag(root);
        // Leaves the flag set, so hasPendingBindings reports true until executeBindings clears it.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing depends on data, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code view_reduction_rate_table_row} and binds its views. */
    public static ItemSpecRowBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated detached so root only provides layout params, then added by hand when
        // attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_reduction_rate_table_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemSpecRowBindingImpl(null, view);
    }
}
