/*
 * Binding for a dialog layout with a header and six labels. It binds no values and only locates
 * the views so callers can set them. The constructor maps eight slots, clears the root tag and
 * schedules one pass, and that pass only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDetailBinding2 extends ItemInfoBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven views are found by resource id. The second number of each entry is the slot, from
        // 1 to 7, that the view fills.
        sViewsWithIds.put(2131362111, 1);
        sViewsWithIds.put(2131363186, 2);
        sViewsWithIds.put(2131362590, 3);
        sViewsWithIds.put(2131363009, 4);
        sViewsWithIds.put(2131363075, 5);
        sViewsWithIds.put(2131362282, 6);
        sViewsWithIds.put(2131363130, 7);
    }

    public ItemDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 is the root RelativeLayout located by tag, and the rest come from
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order fixes which slot each base field holds: slot 1 is the header, and slots
        // 6, 3, 4, 5, 7 and 2 become label1 to label6 in that order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[2]
            );
        // The root is kept in a private field because the base class exposes only the header and
        // the labels.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It is set here and cleared in executeBindings.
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
        // No observable fields (local field count 0), so nothing here reacts to model changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply. Clearing the flag makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0L;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code fragment_web_view_close_info_dialog} and binds its views. */
    public static ItemDetailBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached and adds the view to root only when asked, which then requires a
        // non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_web_view_close_info_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemDetailBinding2(null, view);
    }
}
