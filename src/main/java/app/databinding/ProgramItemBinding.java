/*
 * Binds the item_program layout: a ConstraintLayout root plus twelve child views that mapBindings
 * finds through the static id table. The private constructor casts the thirteen filled slots to
 * their view types and hands them to the base class. No variables are bound, so the dirty flag
 * only records whether the first binding pass has run: invalidateAll sets it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ProgramLabelTextView;
import jp.lorbeza.app.view.customview.ProgramReserveButtonView;

public class ProgramItemBinding extends ProgramItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Each put pairs a key with a slot of the array that mapBindings fills. The slots run from
        // 1 to 12, with slot 0 reserved for the root, which is why the array size passed below is
        // 13.
        viewsWithIds = new SparseIntArray();
        SparseIntArray sparseIntArray = viewsWithIds;
        sparseIntArray.put(2131362440, 1);
        sparseIntArray.put(2131362438, 2);
        sparseIntArray.put(2131361889, 3);
        sparseIntArray.put(2131362732, 4);
        sparseIntArray.put(2131362545, 5);
        sparseIntArray.put(2131362895, 6);
        sparseIntArray.put(2131361928, 7);
        sparseIntArray.put(2131363186, 8);
        sparseIntArray.put(2131363009, 9);
        sparseIntArray.put(2131362515, 10);
        sparseIntArray.put(2131362428, 11);
        sparseIntArray.put(2131362479, 12);
    }

    public ProgramItemBinding(DataBindingComponent bindingComponent, View view) {
        // 13 must stay one more than the highest slot in viewsWithIds, or mapBindings would have
        // no room for slot 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includedLayouts, viewsWithIds));
    }

    private ProgramItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The base constructor takes the views in its own order, not in slot order (slot 3 first,
        // slot 8 last). Each cast must therefore match the view type held at that slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, view, 0, (TextView) objArr[3], (Barrier) objArr[7], (HorizontalScrollView) objArr[11],
                (ImageView) objArr[2], (FrameLayout) objArr[1], (LinearLayout) objArr[12], (TextView) objArr[10],
                (ProgramLabelTextView) objArr[5], (ImageView) objArr[4], (ProgramReserveButtonView) objArr[6],
                (TextView) objArr[9], (TextView) objArr[8]);
        // Assigned after super() because the field has no initializer. The value -1 sets every
        // bit, so bindings count as pending until executeBindings runs.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the tag that mapBindings used to locate the root, leaving the tag free for other
        // use.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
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
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /** Inflates {@code item_program} and binds its views. */
    public static ProgramItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so the binding is built before the view joins root. A null
        // root combined with attachToRoot set to true would fail at addView.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_program, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ProgramItemBinding(null, view);
    }
}
