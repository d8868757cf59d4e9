/*
 * Binds the fragment_timeline_content layout's ConstraintLayout root, one ImageView and one
 * TextView into typed fields, with no expressions to evaluate. mapBindings fills a three-slot
 * array from viewIds, and the private constructor passes slot 1 as the icon and slot 2 as the
 * title. The dirty flag only records whether a rebind pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextItemBinding extends ImageTextBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Two ids fill slots 1 and 2; slot 0 stays reserved for the root.
        viewIds = new SparseIntArray();
        viewIds.put(2131362439, 1);
        viewIds.put(2131363141, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    private long mDirtyFlags = -1L;

    public ImageTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // Three slots: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag associates this binding with it.
        this.root.setTag(null);

        setRootTag(root);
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
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no view value depends on data.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /** Inflates {@code fragment_timeline_content} and binds its views. */
    public static ImageTextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached, then attaches by hand when attachToRoot is true; a null root then
        // throws.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_timeline_content, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ImageTextItemBinding(null, view);
    }
}
