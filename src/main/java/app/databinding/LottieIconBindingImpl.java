/*
 * Binds a layout that has no variables. The constructor gathers three views by slot, passes two of
 * them to LottieIconBinding and keeps the root FrameLayout, then queues a single binding pass.
 * That pass only clears the dirty flags, so the class supplies view references and never writes to
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LottieIconBindingImpl extends LottieIconBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Only slots 1 and 2 are found by id; slot 0 is the root.
        viewsWithIds.put(jp.lorbeza.app.R.id.lottie_animation_view, 1);
        viewsWithIds.put(jp.lorbeza.app.R.id.lottie_icon_view, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final FrameLayout mboundView0;

    public LottieIconBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private LottieIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial-binding bit, so hasPendingBindings reports true until the empty pass
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * There are no variables to store; the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so clearing the flags is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): initial binding
    flag mapping end*/

    /** Inflates {@code lottie_icon} and binds its views. */
    public static LottieIconBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching and adds the view by hand only when asked; a null root with
        // attachToRoot true throws NullPointerException at addView.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.lottie_icon, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new LottieIconBindingImpl(null, view);
    }
}
