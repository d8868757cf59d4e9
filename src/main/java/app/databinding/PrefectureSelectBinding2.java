/*
 * Binds the prefecture_select layout, which declares no variables, so the class only wires views
 * and tracks whether a rebind is pending. mapBindings fills a six-slot array with the root and
 * five id-tagged views, and the private constructor passes those views to the parent binding by
 * position. invalidateAll marks the binding dirty and requests a rebind; the framework's
 * executeBindings call then clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

/**
 * Binding for the delivery change layout. It has no variables, and executeBindings only resets
 * the flags.
 */
public class PrefectureSelectBinding2 extends PrefectureSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // Slots 1 to 5 index the array that mapBindings returns. The superclass receives them in
        // its own parameter order: for example, slot 2 (date_text) comes first and slot 1
        // (date_text_label) second.
        sViewsWithIds.put(R.id.date_text_label, 1);
        sViewsWithIds.put(R.id.date_text, 2);
        sViewsWithIds.put(R.id.prefecture, 3);
        sViewsWithIds.put(R.id.delivery_change_text, 4);
        sViewsWithIds.put(R.id.date_url, 5);
    }

    public PrefectureSelectBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private PrefectureSelectBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[2], (TextView) objArr[1], (LinearLayout) objArr[5], (TextView) objArr[4], (TextView) objArr[3]);
        this.rootLayout = (LinearLayout) objArr[0];
        // Clearing the root's layout tag after mapping and then calling setRootTag lets
        // DataBindingUtil find this binding from the view later.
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

    /** Inflates {@code prefecture_select} and binds its views. */
    public static PrefectureSelectBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root still supplies layout parameters during inflation; the view is attached only when
        // attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.prefecture_select, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new PrefectureSelectBinding2(null, view);
    }
}
