/*
 * Binds the bottom_nav layout, whose root is a RelativeLayout, by finding its toolbar, divider,
 * RecyclerView, progress view, container and AHBottomNavigation bar through their ids and handing
 * them to BottomNavBinding. No variables or observed fields are bound. invalidateAll sets a
 * pending flag, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.LorbezaProgress;

public class NavHomeBindingImpl extends BottomNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 1–6 are looked up by view id; slot 0, the root, is found through its binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbarDivider, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.bottom_navigation, 3);
        viewsWithIds.put(R.id.recyclerView, 4);
        viewsWithIds.put(R.id.progress, 5);
        viewsWithIds.put(R.id.container, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public NavHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private NavHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        // Observed-field count 0, so no registrations exist for onFieldChange to route.
        super(bindingComponent, view, 0, (AHBottomNavigation) objects[3], (LorbezaProgress) objects[5], (RecyclerView) objects[4], (Toolbar) objects[2], (View) objects[1], (LinearLayout) objects[6]);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so no view changes as a result.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view properties are bound; the pass only clears the pending flag.
            mDirtyFlags = 0L;
        }
    }

    /** Inflates {@code bottom_nav} and binds its views. */
    public static NavHomeBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached so the binding receives the RelativeLayout root, then adds it to root
        // only when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.bottom_nav, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new NavHomeBindingImpl(null, view);
    }
}
