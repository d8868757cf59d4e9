/*
 * Binds a two-slot layout that has no variables: a FrameLayout root in slot 0 and an ImageView in
 * slot 1, found by its view id, both passed up to ImageBaseBinding. mDirtyFlags only tracks
 * whether a rebind is pending, and executeBindings just clears it because there are no expressions
 * to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageBannerBinding extends ImageBaseBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363266, 1);
    }

    
    /**
     * -1L marks everything dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ImageBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.imageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No field holds a variable, so the value is dropped, and the result is true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId  ,
        Object viewModel,
        int fieldId        
    ) {
        return false;
    }

    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code view_splash} and binds its views. */
    public static ImageBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_splash, root, false);
        // root must be non-null when attachToRoot is true; the view is inflated detached so that
        // the binding wraps the new view rather than root.
        if (attachToRoot) {
            root.addView(view);
        }
        return new ImageBannerBinding(null, view);
    }
}
