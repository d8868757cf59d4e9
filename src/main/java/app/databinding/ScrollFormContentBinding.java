/*
 * Binding for a scrolling form layout that binds no values. It locates five views, four by id and
 * the root by tag, assigns them to the base class fields and runs a binding pass that only clears
 * its single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollFormContentBinding extends ScrollFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views are found by id. The second number of each entry is the slot, 1 to 4, the
        // view lands in.
        sViewsWithIds.put(2131363186, 1);
        sViewsWithIds.put(2131362955, 2);
        sViewsWithIds.put(2131362203, 3);
        sViewsWithIds.put(2131362109, 4);
    }

    public ScrollFormContentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root ConstraintLayout, which becomes formLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScrollFormContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes titleView, slot 3 subtitleView, slot 2 scrollView and slot 1 footerView.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ScrollView) bindings[2]
            , (TextView) bindings[1]
            );
        // Only the root was found by tag, so only its tag is cleared.
        this.formLayout.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag bit, cleared in executeBindings.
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
        // No observable fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass just resets the flag.
            mDirtyFlags = 0L;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code scroll_form} and binds its views. */
    public static ScrollFormContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached and attaches only on request, which requires a non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.scroll_form, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ScrollFormContentBinding(null, view);
    }
}
