/*
 * Binds the program header layout, which has no variables. The constructor collects 13 views by
 * slot, hands twelve of them to ProgramHeaderBinding and keeps the RelativeLayout root, then
 * queues one binding pass that only clears the dirty flags. Views are reached through the public
 * fields, and nothing here writes to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public class ProgramHeaderBindingImpl extends ProgramHeaderBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // All of slots 1 to 12 are found by view id and slot 0 is the root, so every view this
        // binding holds is listed here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(jp.lorbeza.app.R.id.program_header_info_layout, 1);
        viewsWithIds.put(jp.lorbeza.app.R.id.header_image, 2);
        viewsWithIds.put(jp.lorbeza.app.R.id.header_container, 3);
        viewsWithIds.put(jp.lorbeza.app.R.id.program_header_info, 4);
        viewsWithIds.put(jp.lorbeza.app.R.id.program_header_separator, 5);
        viewsWithIds.put(jp.lorbeza.app.R.id.program_header_title_layout, 6);
        viewsWithIds.put(jp.lorbeza.app.R.id.program_header_title, 7);
        viewsWithIds.put(jp.lorbeza.app.R.id.program_tag_view, 8);
        viewsWithIds.put(jp.lorbeza.app.R.id.program_header_description, 9);
        viewsWithIds.put(jp.lorbeza.app.R.id.program_tag, 10);
        viewsWithIds.put(jp.lorbeza.app.R.id.header_divider, 11);
        viewsWithIds.put(jp.lorbeza.app.R.id.program_price_layout, 12);
    }
    // views
    @androidx.annotation.NonNull
    private final RelativeLayout mboundView0;

    public ProgramHeaderBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size 13 covers the root plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }
    private ProgramHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of slots 1 to 12 is handed over exactly once, in the order of the superclass
        // parameters rather than in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (View) bindings[11]
            , (AppCompatTextView) bindings[7]
            , (HorizontalScrollView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LorbezaProgress) bindings[4]
            , (AppCompatTextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it keeps hasPendingBindings true until the empty
                // pass runs.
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
     * There are no variables; any id returns true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero observable slots, no field change ever arrives.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass binds nothing and only resets the flags.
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

    /** Inflates {@code item_keep_search} and binds its views. */
    public static ProgramHeaderBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching and adds the view by hand only when asked; a null root with
        // attachToRoot true throws NullPointerException at addView.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_keep_search, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ProgramHeaderBindingImpl(null, view);
    }
}
