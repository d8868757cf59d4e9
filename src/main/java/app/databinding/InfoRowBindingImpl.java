/*
 * Binds info_row: the constructor fills the base fields from the mapped slots, tags the root and
 * schedules a first pass, which has nothing to set and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

/**
 * The info row has no variables; the binding only maps its four views by id.
 */
public class InfoRowBindingImpl extends InfoRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.value, 3);
        // Slots 1 to 4 go to the id views and 0 to the root, hence 5 in the mapBindings call.
        sViewsWithIds.put(R.id.caption, 4);
    }

    private final LinearLayout mboundView0;

    public InfoRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InfoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so caption comes from slot
        // 4, then icon from 1, label from 2 and value from 3.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the sole dirty bit; executeBindings sets it back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code info_row} and binds its views. */
    public static InfoRowBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating unattached returns the row itself rather than the parent, which the binding
        // needs; it is attached by hand afterwards.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.info_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new InfoRowBindingImpl(null, view);
    }
}
