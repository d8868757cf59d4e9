/*
 * Binds a layout whose root view is a DeliveryChangeView and which has no binding variables, so
 * the only state is whether the first binding pass is still pending. inflate or the public
 * constructor fills a one-slot view array through mapBindings, and the private constructor passes
 * that root to the base class. invalidateAll then sets the single dirty bit, which executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.itemdetail.DeliveryChangeView;

public class DeliveryChangeBinding extends DeliveryChangeBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports pending work from
     * construction until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DeliveryChangeBinding(DataBindingComponent bindingComponent, View view) {
        // The count 1 sizes the array that mapBindings returns. Only slot 0, the root, gets
        // filled, because neither an id table nor an included layout is given.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewsWithIds));
    }

    private DeliveryChangeBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (DeliveryChangeView) objArr[0]);
        // mapBindings has already used the view's tag to find it, so the tag is cleared and the
        // view starts with an empty tag.
        this.deliveryChangeView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /** Inflates {@code layout_delivery_change} and binds its views. */
    public static DeliveryChangeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching so the binding can be built first. root must not be null when
        // attachToRoot is true, because addView is then called on it.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.layout_delivery_change, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new DeliveryChangeBinding(null, view);
    }
}
