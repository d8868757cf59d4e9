/*
 * Binds the view_home_error layout: slot 0 is its root LinearLayout, and slot 1 is the text view
 * found by R.id.textView, which is handed to ErrorViewBinding. It has no variables, so its methods
 * only track whether its one dirty bit is set. HomeFragmentBinding includes the same layout and
 * calls invalidateAll and pending checks on its ErrorViewBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import jp.lorbeza.app.R;

public class TextContainerBinding extends ErrorViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.textView to slot 1; with 2 slots passed to mapBindings, slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView, 1);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TextContainerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextContainerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero observed local fields; the text view in slot 1 becomes ErrorViewBinding's textView.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 0x1 marks the single pending pass, which
            // executeBindings clears without writing to any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set while storing nothing, since this binding has no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code view_home_error} and binds its views. */
    public static TextContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so root only supplies layout parameters, then adds the view
        // when attachToRoot is true; root must then be non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_home_error, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new TextContainerBinding(null, view);
    }
}
