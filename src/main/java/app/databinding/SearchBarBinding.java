/*
 * Binds a layout rooted at a Toolbar, with no data variables. Unlike the single-root bindings
 * here, its constructor takes an array of root views. mapBindings searches every root, roots[0]
 * becomes the binding root and setRootTag tags each root. inflate wraps its one inflated view in a
 * one-element array. The Toolbar and four id-mapped views fill five slots, and rebinds only clear
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchBarBinding extends SearchBarBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 4; slot 0 is the Toolbar root.
        sViewsWithIds.put(2131362967, 1);
        sViewsWithIds.put(2131362966, 2);
        sViewsWithIds.put(2131362385, 3);
        sViewsWithIds.put(2131362962, 4);
    }

    public SearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
            // Only roots[0] is passed as the base root; with a single inflated view it is the same
            // Toolbar found in slot 0.
            super(bindingComponent, roots[0], 0
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[1]
            , (Toolbar) bindings[0]
            );
        // The Toolbar root's tag is cleared through the toolbar field.
        this.toolbar.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit and requests the first pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code toolbar_search} and binds its views. */
    public static SearchBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated against root without attaching it, so root supplies only layout
        // params; root must be non-null when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.toolbar_search, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Wrapped in an array to match the multi-root constructor.
        return new SearchBarBinding(null, new android.view.View[] {view});
    }
}
