/*
 * Concrete binding for a search-condition form with "more" and "sort" sections. It maps eleven
 * slots, passes ten views (a text view, layouts, two spinners, frames and a line view) to the
 * superclass in its parameter order, and keeps the root LinearLayout. There are no variables or
 * observed fields, so a binding pass only clears the dirty flag. No static inflate helper exists
 * here, so callers build it with the public constructor from an already inflated root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class SearchConditionBinding extends SpinnerFormBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 in listing order. The casts rely on each slot's view type; for example,
        // slots 3 (more_contents_alias) and 8 (sort_title) must be Spinners, and slot 1 (more) a
        // RelativeLayout.
        sViewsWithIds.put(R.id.more, 1);
        sViewsWithIds.put(R.id.more_contents, 2);
        sViewsWithIds.put(R.id.more_contents_alias, 3);
        sViewsWithIds.put(R.id.more_title, 4);
        sViewsWithIds.put(R.id.more_title_alias, 5);
        sViewsWithIds.put(R.id.sort, 6);
        sViewsWithIds.put(R.id.sort_contents, 7);
        sViewsWithIds.put(R.id.sort_title, 8);
        sViewsWithIds.put(R.id.sort_title_alias, 9);
        sViewsWithIds.put(R.id.sort_top_line, 10);
    }

    /**
     * All bits set keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public SearchConditionBinding(DataBindingComponent component, View root) {
        // The 11 is the root plus the ten mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchConditionBinding(DataBindingComponent component, View root, Object[] objects) {
        // Arguments follow the superclass's parameter order, not slot order, so each cast must
        // match both the slot's view and the parameter's type.
        super(component, root, 0, (TextView) objects[5], (LinearLayout) objects[4],
                (RelativeLayout) objects[1], (Spinner) objects[3], (FrameLayout) objects[6],
                (FrameLayout) objects[2], (Spinner) objects[8], (FrameLayout) objects[9],
                (FrameLayout) objects[7], (View) objects[10]);

        int index = 0;
        rootLayout = (LinearLayout) objects[index++];
        // Clears the root's tag before setRootTag sets the binding tag.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used. The rebind it requests just resets it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
