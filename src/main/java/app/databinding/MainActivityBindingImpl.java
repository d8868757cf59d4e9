/*
 * Binds activity_home: the constructor maps the toolbar, search box, title, tab container and
 * bottom navigation by id, takes the included splash as a child binding, and schedules a first
 * pass. Dirty bit 0x1 tracks the splash as the one observed field and 0x2 a full refresh; each
 * pass clears both and runs the splash's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import jp.lorbeza.app.R;

/**
 * Binds the home screen. It has no variables of its own; the included splash is a child binding.
 */
public class MainActivityBindingImpl extends MainActivityBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The splash is included on the root and lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"view_splash"}, new int[] {6}, new int[] {R.layout.view_splash});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.bottom_navigation, 5);
    }

    private final RelativeLayout mboundView0;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, five id views and the splash binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the splash binding, as local field 0.
        super(bindingComponent, root, 1
            , (AHBottomNavigation) bindings[5]
            , (FrameLayout) bindings[4]
            , (View) bindings[2]
            , (ImageBaseBinding) bindings[6]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            );
        // Makes the splash send its rebind requests through this binding, so both are bound in one
        // pass.
        setContainedBinding(this.splash);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The splash is invalidated too, so a full refresh reaches the included layout.
        splash.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Nothing pending here still counts as pending when the splash has unbound changes.
        return splash.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            // The included splash binding changed as a whole.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true lets ViewDataBinding schedule a rebind; any other field change
            // returns false and schedules nothing.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The splash's pending bindings run now, inside this pass.
        executeBindingsOn(splash);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates {@code activity_home} and binds its views. */
    public static MainActivityBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating unattached returns the layout's own root, not the parent, for the binding to
        // map; attaching follows by hand.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_home, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new MainActivityBindingImpl(null, view);
    }
}
