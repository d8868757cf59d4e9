/*
 * Binds the home screen layout and carries no data variables of its own. It locates six views and
 * one included error-view binding in a seven-slot array and hands them to HomeBindingBase. The one
 * observed field is the included homeError binding: a change reported there sets bit 0x1 of
 * mDirtyFlags, and invalidateAll sets the flags to 0x2. executeBindings clears the flags and then
 * runs homeError's pending bindings. mDirtyFlags is read and written only inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.LorbezaProgress;

public class HomeBinding extends HomeBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Seven slots: slot 0 is the root, whose include of view_home_error goes into slot 2, and
        // slots 1 and 3 to 6 are located by the view ids put below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"view_home_error"}, new int[] {2}, new int[] {R.layout.view_home_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_contents, 1);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.drawer_layout, 4);
        sViewsWithIds.put(R.id.navigation_layout, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }

    
    private final RelativeLayout rootLayout;
    
    /**
     * Starts at -1L, all bits set, so the binding counts as pending from the start; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (ErrorViewBinding) bindings[2]
            , (LorbezaProgress) bindings[6]
            , (Toolbar) bindings[3]
            , (View) bindings[1]
            , (TextView) bindings[5]
            );
        // Attaches the included binding to this one before invalidateAll runs, because
        // invalidateAll also invalidates homeError.
        setContainedBinding(this.homeError);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Pending work in the included binding counts as pending here, since executeBindings is
        // what runs it.
        if (homeError.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        homeError.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId  ,
        Object viewModel,
        int fieldId        
    ) {
        switch (localFieldId) {
        case 0 :
            return onChangeHomeError((ErrorViewBinding) viewModel, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the included binding marks this one dirty with bit 0x1; any other id
     * returns false and leaves the flags alone.
     */
    private boolean onChangeHomeError(ErrorViewBinding HomeError, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // The flags are cleared before the child runs, so a change marked during the child's pass
        // stays set for the next rebind.
        executeBindingsOn(this.homeError);
    }

    /** Inflates {@code activity_search_condition_shop} and binds its views. */
    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_search_condition_shop, root, false);
        // Inflating with attachToRoot true would return root instead of the new view, so the view
        // is inflated detached and added here; root must be non-null in that case.
        if (attachToRoot) {
            root.addView(view);
        }
        return new HomeBinding(null, view);
    }
}
