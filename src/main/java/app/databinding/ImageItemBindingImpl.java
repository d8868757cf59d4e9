/*
 * Binds the image_item layout, whose root view is the ImageView itself, and keeps the dirty-flag
 * state that ViewDataBinding queries. setViewModel stores the ProductItemViewModel reference.
 * executeBindings clears the flags without writing anything to the image, so no view property is
 * set from the view model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.viewmodel.ProductItemViewModel;

public class ImageItemBindingImpl extends ImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the only view, the ImageView root, is found at slot 0 through its binding tag.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // One slot: the root view, which is the ImageView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    private ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        super(bindingComponent, view, 1, (ImageView) objects[0]);
        // Clears the binding tag now that the view is held in the image field.
        image.setTag(null);
        setRootTag(view);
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
            // Bit 2 marks a full refresh; it only keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object viewModel, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModel((ProductItemViewModel) viewModel, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ProductItemViewModel viewModel, int i) {
        // i is a property id from the generated BR class
        switch (i) {
            // Property id 0 sets bit 1, which executeBindings clears without reading.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable ProductItemViewModel viewModel) {
        // Only stores the reference; executeBindings does not read it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags ends the pending state, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0L;
        }
    }

    /** Inflates {@code image_item} and binds its views. */
    public static ImageItemBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached so the binding receives the ImageView itself, then adds it to root
        // only when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.image_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ImageItemBindingImpl(null, view);
    }
}
