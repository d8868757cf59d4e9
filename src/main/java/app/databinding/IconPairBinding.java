/*
 * Binds the snackbar_concept layout, whose ConstraintLayout root holds two image views that are
 * passed up to ImagePairBinding. With no variables and no observed fields, binding does no view
 * work. The dirty flag only records whether a binding pass is still owed: invalidateAll sets it
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class IconPairBinding extends ImagePairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the two image ids are looked up by id. Together with the root in slot 0 they fill
        // the 3-slot array from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconLeftImage, 1);
        sViewsWithIds.put(R.id.iconRightImage, 2);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mRootView;

    public IconPairBinding(@NonNull
                           final DataBindingComponent bindingComponent, @NonNull
                           final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconPairBinding(@NonNull
                            final DataBindingComponent bindingComponent, @NonNull
                            final View root, @Nullable
                            final Object[] bindings) {
        // Arguments are positional: slot 2 (iconRightImage) is passed before slot 1
        // (iconLeftImage). Each cast throws if the view is not an AppCompatImageView.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]);
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // root.
        this.mRootView.setTag(null);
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
            // 1 is the only flag bit this class uses; any nonzero value makes hasPendingBindings
            // return true.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag, leaving both images as inflated.
            this.mDirtyFlags = 0;
        }
    }

    /** Inflates {@code snackbar_concept} and binds its views. */
    public static IconPairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is added to root only when asked, so a null root works only with attachToRoot
        // false.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.snackbar_concept, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new IconPairBinding(null, view);
    }
}
