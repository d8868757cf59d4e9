/*
 * Web tab binding with no bound values of its own. It wraps an included error layout binding held
 * in swipeHelper and forwards invalidation, pending checks and binding passes to it. The
 * constructor maps five slots, marks swipeHelper as a contained binding, clears tags and schedules
 * a first bind. executeBindings only clears its own flags and then runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.home.tabs.web.HomeTabCustomWebView;

public class HomeTabWebBinding extends HomeWebBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        // Slot 1, the ConstraintLayout, contains one included layout named view_home_error, whose
        // binding lands in slot 2. The table size 5 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"view_home_error"}, new int[] {2}, new int[] {2131558827});
        sViewsWithIds = new SparseIntArray();
        // Two views are found by id and placed in slots 3 and 4.
        sViewsWithIds.put(2131362426, 3);
        sViewsWithIds.put(2131362825, 4);
    }

    public HomeTabWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeTabWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observable slot. onFieldChange treats slot 0 as an
        // ErrorViewBinding.
        super(bindingComponent, root, 1
            , (ErrorViewBinding) bindings[2]
            , (HomeTabCustomWebView) bindings[3]
            , (LorbezaProgress) bindings[4]
            , (SwipeRefreshLayout) bindings[0]
            );
        // Makes swipeHelper a child of this binding, so rebinds driven from here reach it.
        setContainedBinding(this.swipeHelper);
        this.rootLayout = (ConstraintLayout) bindings[1];
        // The root layout is kept only privately. Its tag and the refresh layout's tag are cleared
        // because mapBindings located them by tag.
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. The included binding is invalidated as well, so a
                // full rebind here redoes it too.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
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
        // Local slot 0 holds the included error binding. A whole-object notice (field id 0) from
        // it sets bit 0 and returns true.
        switch (localFieldId) {
            case 0 :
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
        // The flags are cleared without being read, since no view here depends on them.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work inside this pass, so one pass updates both.
        ViewDataBinding.executeBindingsOn(this.swipeHelper);
    }
    /* flag mapping
        flag 0 (0x1L): swipeHelper
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code home_tab_web_view} and binds its views. */
    public static HomeTabWebBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached, attaches only when asked, and needs a non-null root in that case.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.home_tab_web_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new HomeTabWebBinding(null, view);
    }
}
