/*
 * Holds typed references to the views of the button_row layout and connects them to the
 * data-binding runtime, with no expressions to bind. The public constructor has mapBindings walk
 * the root view and fill a 14-slot array: slot 0 is the root, and slots 1 to 13 are the views
 * whose ids appear in viewIds. The private constructor then passes those slots to the base-class
 * fields. The dirty-flag methods only track whether a rebind is still pending, because
 * executeBindings writes no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonRowBinding extends ButtonRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Maps each view resource id to its slot in the bindings array, so every slot number here
        // must lie in 1..13 to fit the array size given to mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(2131363186, 1);
        viewIds.put(2131361883, 2);
        viewIds.put(2131362419, 3);
        viewIds.put(2131362193, 4);
        viewIds.put(2131362199, 5);
        viewIds.put(2131361983, 6);
        viewIds.put(2131362420, 7);
        viewIds.put(2131362421, 8);
        viewIds.put(2131362194, 9);
        viewIds.put(2131362195, 10);
        viewIds.put(2131362200, 11);
        viewIds.put(2131362201, 12);
        viewIds.put(2131362109, 13);
    }
    // views
    @NonNull
    private final LinearLayout root;

    /**
     * Starts with every bit set, so the binding counts as pending from the start; the
     * constructor's invalidateAll then narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public ButtonRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // The count 14 must be one more than the largest slot in viewIds, because slot 0 is
        // reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: the view mapped to slot 2 becomes firstRow and slot
        // 1 becomes fourthLabel, so any change to viewIds means rechecking these casts. Zero local
        // fields means no observable object is registered.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (AppCompatButton) bindings[13]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        // Clears the tag left on the root for mapping; setRootTag then ties this binding to the
        // root so the library can find it from the view.
        this.root.setTag(null);

        setRootTag(root);
        // Forces a first pass so that hasPendingBindings reports work until executeBindings runs.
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
        // Reports every variable id as handled, although the class stores none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending state; no view is written.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /** Inflates {@code button_row} and binds its views. */
    public static ButtonRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so the binding is built on a detached view, then attaches by
        // hand; root must be non-null when attachToRoot is true, or addView throws.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.button_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ButtonRowBinding(null, view);
    }
}
