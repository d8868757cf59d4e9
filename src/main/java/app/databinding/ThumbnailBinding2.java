/*
 * Binds a small layout that has views but no variables or observed fields, so the binding only
 * finds the views and keeps its dirty state consistent. The views are mapped into four slots: the
 * root in slot 0 and three views found by id in slots 1 to 3. They are then passed to the
 * superclass by position.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class ThumbnailBinding2 extends ItemFavoriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.itemName, 1);
        viewsWithIds.put(R.id.actionLayout, 2);
        viewsWithIds.put(R.id.deleteView, 3);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor reduces it to 0x1, the only bit
     * this class sets.
     */
    private long dirtyFlags = -1L;

    public ThumbnailBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ThumbnailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, since nothing is ever registered for observation.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        // Only the root carries a binding tag to clear; the other three views are found by id.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled but stores nothing, since this binding declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flag makes hasPendingBindings return false until
        // the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /** Inflates {@code view_login_text} and binds its views. */
    public static ThumbnailBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_login_text, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ThumbnailBinding2(null, view);
    }
}
