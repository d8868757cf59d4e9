/*
 * Binds a scrollable row layout into typed fields, with no expressions to evaluate. The layout has
 * a LinearLayout root with a FrameLayout container, an icon, a label, a tab row, a
 * HorizontalScrollView, a caption and a footer. mapBindings fills an eight-slot array from
 * viewIds, and the private constructor casts the slots into base-class order. The dirty flag only
 * tells the runtime whether the first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollableRowBinding extends ScrollableRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Seven ids fill slots 1 to 7. One id here also appears in ButtonRowBinding's table, which
        // does not clash, because mapBindings looks ids up only under the root it is given.
        viewIds = new SparseIntArray();
        viewIds.put(2131361925, 1);
        viewIds.put(2131361926, 2);
        viewIds.put(2131363186, 3);
        viewIds.put(2131362506, 4);
        viewIds.put(2131362428, 5);
        viewIds.put(2131362136, 6);
        viewIds.put(2131361947, 7);
    }
    // views
    @NonNull
    private final LinearLayout root;

    private long mDirtyFlags = -1L;

    public ScrollableRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // Eight slots: the root plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ScrollableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order: slot 7 becomes label and slot 3 becomes footer, so viewIds
        // and these casts must change together.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (HorizontalScrollView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        this.root = (LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then ties this binding to the root view.
        this.root.setTag(null);

        setRootTag(root);
        // Leaves one pass pending so hasPendingBindings is true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so the pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    /** Inflates {@code criteo_scrollable_row} and binds its views. */
    public static ScrollableRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated detached, then added to root only when attachToRoot is true; root must be
        // non-null in that case.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.criteo_scrollable_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ScrollableRowBinding(null, view);
    }
}
