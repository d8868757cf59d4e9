/*
 * Concrete binding for the activity_search_condition_delivery layout: a RelativeLayout root
 * holding a toolbar, a divider and a LinearLayout container, exposed through ToolbarBaseBinding.
 * The public constructor gets a four-slot array from mapBindings. The private one routes slots 3,
 * 2 and 1 to container, toolbar and divider, keeps slot 0 as the root, tags it and schedules a
 * first pass. That pass only clears the dirty flag, since no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class ToolbarActivityBinding extends ToolbarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 is the root. The constructor reads container from
        // slot 3, toolbar from slot 2 and divider from slot 1.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    /**
     * All bits set means pending until the first binding pass.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public ToolbarActivityBinding(DataBindingComponent component, View root) {
        // The 4 is the root plus three mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarActivityBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (LinearLayout) objects[3], (Toolbar) objects[2],
                (View) objects[1]);

        int index = 0;
        rootLayout = (RelativeLayout) objects[index++];
        // Clears the root's tag so that setRootTag can attach this binding to it.
        rootLayout.setTag(null);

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
            // Bit 1 is the only flag used. requestRebind leads to executeBindings, which zeroes
            // it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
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

    /** Inflates {@code activity_search_condition_delivery} and binds its views. */
    public static ToolbarActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates unattached and adds the view to root only if attachToRoot is true, which then
        // needs a non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_search_condition_delivery, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ToolbarActivityBinding(null, view);
    }
}
