/*
 * Concrete binding for the fragment_base layout. It fills the six FragmentBaseBinding views from a
 * seven-slot mapBindings array and keeps the root ConstraintLayout itself. It has no variables or
 * observed fields, so invalidateAll marks bit 1 and executeBindings only clears it.
 * hasPendingBindings reports true until that happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class ProductDetailBinding extends FragmentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the order listed here, starting at 1, because slot 0 is the root. The
        // constructor casts depend on these numbers.
        sViewsWithIds.put(R.id.footer_layout, 1);
        sViewsWithIds.put(R.id.item_review_link, 2);
        sViewsWithIds.put(R.id.item_shop_layout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.item_description_layout, 5);
        sViewsWithIds.put(R.id.head_layout, 6);
    }

    /**
     * Starts all-set, so the binding is pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public ProductDetailBinding(DataBindingComponent component, View root) {
        // The 7 is the root plus the six mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding(DataBindingComponent component, View root, Object[] objects) {
        // By position, headerLayout gets head_layout (slot 6), bodyLayout gets container (4),
        // titleText gets item_review_link (2), footerLayout gets item_shop_layout (3), badgeLayout
        // gets item_description_layout (5) and subtitleText gets footer_layout (1).
        super(component, root, 0, (FrameLayout) objects[6], (LinearLayout) objects[4],
                (TextView) objects[2], (LinearLayout) objects[3], (FrameLayout) objects[5],
                (TextView) objects[1]);

        int index = 0;
        rootLayout = (ConstraintLayout) objects[index++];
        // Clears the root's tag before setRootTag assigns the binding's own tag.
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
            // Bit 1 is the only flag used. requestRebind schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and keeps nothing.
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

    /** Inflates {@code fragment_base} and binds its views. */
    public static ProductDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates unattached and adds the view to root only when attachToRoot is true, which
        // needs a non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_base, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ProductDetailBinding(null, view);
    }
}
