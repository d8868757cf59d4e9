/*
 * Binding for a layout with a toolbar, bottom navigation and a content frame. It binds no values:
 * it maps seven views into slots, passes them to the base class fields, and its binding pass only
 * sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class MainActivityBinding extends CoordinatorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views are located by id. The second number of each entry is the slot the view fills.
        sViewsWithIds.put(2131363192, 1);
        sViewsWithIds.put(2131363191, 2);
        sViewsWithIds.put(2131363242, 3);
        sViewsWithIds.put(2131362293, 4);
        sViewsWithIds.put(2131362730, 5);
        sViewsWithIds.put(2131361948, 6);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the tagged root RelativeLayout, and slots 1 to 6 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AHBottomNavigation) bindings[6]
            , (TextView) bindings[4]
            , (CoordinatorLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            , (Toolbar) bindings[2]
            , (View) bindings[1]
            , (FrameLayout) bindings[3]
            );
        // Clears the one tag mapBindings used, on the root view in slot 0.
        this.bottomContainer.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit, cleared again by executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields (local field count 0), so no change notice causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flag.
            mDirtyFlags = 0L;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code activity_cart_webview} and binds its views. */
    public static MainActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached, then attaches when attachToRoot is true, which requires a non-null
        // root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_cart_webview, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new MainActivityBinding(null, view);
    }
}
