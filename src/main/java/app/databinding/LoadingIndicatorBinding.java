/*
 * Binds a loading-indicator layout that declares no variables. mapBindings collects the root
 * FrameLayout and three id-tagged views into a four-slot array, and the private constructor passes
 * those three views to the parent binding by position. A single dirty flag records whether a
 * rebind is pending. The constructor ends with invalidateAll, so hasPendingBindings stays true
 * until the framework runs executeBindings, which only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import jp.lorbeza.app.R;

public class LoadingIndicatorBinding extends LottieLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;

    /**
     * Non-zero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.indicatorRoot, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    public LoadingIndicatorBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LoadingIndicatorBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[1], (AppCompatTextView) objArr[2], (LottieAnimationView) objArr[3]);
        this.rootLayout = (FrameLayout) objArr[0];
        // Clearing the root's layout tag and then calling setRootTag lets DataBindingUtil find
        // this binding from the root view later.
        this.rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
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
    protected boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /** Inflates {@code item_keep_search_error} and binds its views. */
    public static LoadingIndicatorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating with false still lets root supply layout parameters; the view is added to root
        // only when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_keep_search_error, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new LoadingIndicatorBinding(null, view);
    }
}
