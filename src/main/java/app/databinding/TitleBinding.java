/*
 * Binds item_program_empty, whose root view is the title TextView, with no variables and no
 * observed objects. invalidateAll sets mDirtyFlags to 1 and executeBindings clears it without
 * writing anything, so the flag only drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBinding extends AbstractTitleBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Both are null: the single view is found through its binding tag rather than by id or
        // through an include.
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    private long mDirtyFlags = -1L;

    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // Clears the binding tag that mapBindings used to find the view, before setRootTag ties
        // this binding to the root.
        this.titleText.setTag(null);
        setRootTag(root);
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
        // Returns true for any id and keeps nothing, so callers see every variable as accepted.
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

    /** Inflates {@code item_program_empty} and binds its views. */
    public static TitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false lets root supply layout params; addView then attaches
        // the view if asked. root must be non-null when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_program_empty, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new TitleBinding(null, view);
    }
}
