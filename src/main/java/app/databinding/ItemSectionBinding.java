/*
 * Concrete binding for a linear text layout with a gap view and a link. It has no variables, so a
 * binding pass only resets the dirty flag. The public constructor gets a three-slot view array
 * from mapBindings and passes slots 0, 1 and 2 to the superclass. It then clears the tag on
 * container, tags the root and requests a first binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class ItemSectionBinding extends LinearTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The casts in the private constructor rely on these slots: slot 1 must hold a TextView
        // and slot 2 a LinearLayout, or construction fails with ClassCastException.
        sViewsWithIds.put(R.id.gap, 1);
        sViewsWithIds.put(R.id.link, 2);
    }

    /**
     * All bits set means a binding is pending until the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ItemSectionBinding(DataBindingComponent component, View root) {
        // The 3 covers the root plus the two mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSectionBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0,
                (LinearLayout) objects[0],
                (TextView) objects[1],
                (LinearLayout) objects[2]);

        // Clears the tag on the inherited container before the root receives its binding tag.
        container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used. requestRebind schedules executeBindings, which clears
            // it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /** Inflates {@code layout_lorbeza_linear_text} and binds its views. */
    public static ItemSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates unattached and adds the view to root only when asked. root must be non-null in
        // that case.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.layout_lorbeza_linear_text, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemSectionBinding(null, view);
    }
}
