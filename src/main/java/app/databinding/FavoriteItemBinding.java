/*
 * Concrete binding for a layout with an image, three text views and an animated favorite icon. It
 * keeps no bound variables, so a binding pass only clears the dirty flag. The public constructor
 * has mapBindings collect the views into a six-slot array. The private constructor then hands
 * slots 1 to 5 to the superclass, keeps slot 0 as the root, tags the root and schedules a first
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.FavoriteAnimationView;

public class FavoriteItemBinding extends FavoriteItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 holds the root,
     * so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.sub_title_view, 2);
        sViewsWithIds.put(R.id.time_sale_view, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.favorite_icon, 5);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public FavoriteItemBinding(DataBindingComponent component, View root) {
        // The 6 is the slot count: the root plus the five mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }
    private FavoriteItemBinding(DataBindingComponent component, View root, Object[] objects) {
        // Each cast must match the view type in its slot, or construction fails with
        // ClassCastException.
        super(component, root, 0, (FavoriteAnimationView) objects[5],
                (ImageView) objects[1], (AppCompatTextView) objects[4], (AppCompatTextView) objects[3],
                (AppCompatTextView) objects[2]);

        int index = 0;
        rootLayout = (ConstraintLayout) objects[index++];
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
            // Bit 1 is the only flag used here. requestRebind then schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing.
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

    /** Inflates {@code view_element_shop_cell} and binds its views. */
    public static FavoriteItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, then adds the view only when attachToRoot is true. In that
        // case root must be non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_element_shop_cell, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FavoriteItemBinding(null, view);
    }
}
