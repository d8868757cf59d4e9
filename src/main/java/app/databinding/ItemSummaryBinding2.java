/*
 * Binds the item_calendar_week layout: seven text views are found by id and passed, together with
 * the root LinearLayout, to InfoTableBinding. No variables or observables are bound. The
 * dirty-flag cycle therefore carries only the single bit that invalidateAll sets and
 * executeBindings clears, and the views stay as inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class ItemSummaryBinding2 extends InfoTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 come from these ids and the root occupies slot 0, so mapBindings is asked
        // for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelText1, 1);
        sViewsWithIds.put(R.id.commentText, 2);
        sViewsWithIds.put(R.id.priceLabel, 3);
        sViewsWithIds.put(R.id.priceText, 4);
        sViewsWithIds.put(R.id.pointText, 5);
        sViewsWithIds.put(R.id.pointCountText, 6);
        sViewsWithIds.put(R.id.labelTextt, 7);
    }

    private long mDirtyFlags = -1L;

    public ItemSummaryBinding2(@NonNull
                               final DataBindingComponent bindingComponent, @NonNull
                               final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemSummaryBinding2(@NonNull
                                final DataBindingComponent bindingComponent, @NonNull
                                final View root, @Nullable
                                final Object[] bindings) {
        // The slots are passed out of numeric order (0, 6, 2, 7, 1, 5, 3, 4) because the
        // parameters are positional. Reordering either list binds text views to the wrong fields
        // without any compile error, since all seven share the TextView type.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // container is the root from slot 0; its tag is cleared before setRootTag attaches this
        // binding to root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass; executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /** Inflates {@code item_calendar_week} and binds its views. */
    public static ItemSummaryBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root must be non-null when attachToRoot is true, since addView is called on it.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_calendar_week, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemSummaryBinding2(null, view);
    }
}
