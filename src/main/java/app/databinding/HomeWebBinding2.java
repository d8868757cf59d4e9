/*
 * Cart web view binding that binds no values itself. It exposes a WebView, a refresh layout and a
 * progress view, and delegates all binding work to the included error layout binding held in
 * swipeHelper. invalidateAll, hasPendingBindings and executeBindings each forward to that included
 * binding after handling this binding's single flag word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public class HomeWebBinding2 extends WebRefreshBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The ConstraintLayout in slot 1 includes view_home_error, whose binding goes into slot 2.
        // The table size 5 matches the slot count passed to mapBindings.
        sIncludes.setIncludes(1, new String[] {"view_home_error"}, new int[] {2}, new int[] {2131558827});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363240, 3);
        // The WebView and the progress view are found by id, in slots 3 and 4.
        sViewsWithIds.put(2131362825, 4);
    }

    public HomeWebBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeWebBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root SwipeRefreshLayout. The WebView comes from slot 3 and the progress
        // view from slot 4.
        super(bindingComponent, root, 1
            , (ErrorViewBinding) bindings[2]
            , (LorbezaProgress) bindings[4]
            , (SwipeRefreshLayout) bindings[0]
            , (WebView) bindings[3]
            );
        // Registers swipeHelper as a contained binding of this one, so it is rebound as part of
        // this binding.
        setContainedBinding(this.swipeHelper);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Only the root layout and the refresh layout were found by tag, so only their tags are
        // cleared.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Propagates a full invalidate into the included binding, so both rebind together.
        this.swipeHelper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding reports pending work while the included binding still has any.
        if (swipeHelper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included error binding. Field id 0 (a whole-object change) sets
                // bit 0.
                return onChangeError(((ErrorViewBinding) object), fieldId);
        }
        return false;
    }

    private boolean onChangeError(ErrorViewBinding ErrorView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset without being inspected; no view of this binding reads them.
            mDirtyFlags = 0L;
        }
        // Executes the included binding's pending bindings now, in the same pass.
        ViewDataBinding.executeBindingsOn(this.swipeHelper);
    }
    /* flag mapping
        flag 0 (0x1L): swipeHelper
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code fragment_cart_webview} and binds its views. */
    public static HomeWebBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached and attaches only when attachToRoot is true, which requires a non-null
        // root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_cart_webview, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new HomeWebBinding2(null, view);
    }
}
