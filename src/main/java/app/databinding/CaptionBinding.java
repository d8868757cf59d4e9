/*
 * Binds layout_caption, whose root is the caption TextView itself, and holds no variables or
 * observed objects. invalidateAll sets the dirty flag and executeBindings clears it. A rebind
 * writes nothing to the views, so the flag only tracks pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CaptionBinding extends AbstractCaptionBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Both are null: mapBindings finds the single view through its binding tag, with no
        // includes and no views found by id.
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    private long mDirtyFlags = -1L;

    public CaptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    private CaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, so onFieldChange never has a case to
        // handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.captionText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with 1 and requests a rebind. hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, though nothing is stored, since this binding holds no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code layout_caption} and binds its views. */
    public static CaptionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.layout_caption, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new CaptionBinding(null, view);
    }
}
