/*
 * Binds the expandable_section layout. It finds its views once, hands four of them to
 * ExpandableSectionBinding and keeps the root LinearLayout itself. There are no variables or
 * observed fields, so the dirty-flag cycle only records whether a binding pass is still owed:
 * invalidateAll marks it, and executeBindings clears it without touching any view.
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
import jp.lorbeza.app.view.customview.ExpandableLayout;

public class ExpandableBinding extends ExpandableSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 1 to 4 of the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.itemLayout, 3);
        sViewsWithIds.put(R.id.stockLabel, 4);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRootView;

    public ExpandableBinding(@NonNull
                             final DataBindingComponent bindingComponent, @NonNull
                             final View root) {
        // mapBindings walks the inflated tree once and returns the 5 views it found; the private
        // constructor then casts them and passes them on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpandableBinding(@NonNull
                              final DataBindingComponent bindingComponent, @NonNull
                              final View root, @Nullable
                              final Object[] bindings) {
        // The casts assume the layout matches: slot 3 must be a LinearLayout, slot 2 an
        // ExpandableLayout and so on, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[4], (ExpandableLayout) bindings[2], (LinearLayout) bindings[1]);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 2, so hasPendingBindings reports
        // true until the first executeBindings.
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does, which ends the pending state reported by
            // hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    /** Inflates {@code expandable_section} and binds its views. */
    public static ExpandableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false and adds the view itself, so root may be null only when
        // attachToRoot is false.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.expandable_section, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ExpandableBinding(null, view);
    }
}
