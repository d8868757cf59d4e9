/*
 * Binds the fragment_timeline_tutorial_dialog layout, whose root is a ConstraintLayout, by finding
 * its icons, titles, TabLayout and ViewPager2 through view ids and handing them to
 * TabPagerBinding. Nothing is bound to data: invalidateAll marks a pending pass and
 * executeBindings clears it. setVariable and onFieldChange do no work.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.lorbeza.app.R;

public class TabPagerBindingImpl extends TabPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 1–6 are looked up by id; slot 0, the root, is found through its binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iconSecond, 1);
        viewsWithIds.put(R.id.titleSecond, 2);
        viewsWithIds.put(R.id.iconFirst, 3);
        viewsWithIds.put(R.id.pager, 4);
        viewsWithIds.put(R.id.tabLayout, 5);
        viewsWithIds.put(R.id.titleFirst, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        // Observed-field count 0, so no observer registrations exist for onFieldChange to handle.
        super(bindingComponent, view, 0, (ImageView) objects[3], (TabLayout) objects[5], (TextView) objects[6], (ImageView) objects[1], (TextView) objects[2], (ViewPager2) objects[4]);
        rootLayout = (ConstraintLayout) objects[0];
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
            // Makes hasPendingBindings return true until executeBindings clears the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view property is written.
            mDirtyFlags = 0;

        }

    }

    /** Inflates {@code fragment_timeline_tutorial_dialog} and binds its views. */
    public static TabPagerBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached so the binding receives the ConstraintLayout root, then adds it to
        // root only when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_timeline_tutorial_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new TabPagerBindingImpl(null, view);
    }
}
