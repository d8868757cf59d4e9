/*
 * Binds frame_image: the constructor maps the image, tags the root with this binding and schedules
 * a first pass, which only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

/**
 * The image frame has no variables; the binding only maps its image by id.
 */
public class FrameImageBindingImpl extends FrameImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1 and the root slot 0, hence the array size of 2 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.image_view, 1);
    }

    private final FrameLayout mboundView0;

    public FrameImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit; executeBindings resets it, after which hasPendingBindings
            // reports false.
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

    /**
     * All bits start set; the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code frame_image} and binds its views. */
    public static FrameImageBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating unattached returns the layout's own root rather than the parent, which the
        // binding needs; attaching is done by hand afterwards.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.frame_image, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FrameImageBindingImpl(null, view);
    }
}
