/*
 * Concrete binding for a tab with a progress indicator and a search list, driven by a
 * KeepSearchTabViewModel whose loading flag sets the progress view's visibility. The constructor
 * maps three slots, hands the progress view and list to the superclass, keeps the root frame and
 * declares one observed field. A change reported by the observed model goes through onFieldChange
 * to onModelFieldChanged, which sets a dirty bit. executeBindings then reads getLoading and shows
 * or hides the progress.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.home.tabs.search.KeepSearchTabViewModel;

public class KeepSearchTabBinding extends KeepSearchTabBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the search list has an id entry, at slot 2. The constructor still reads the
        // progress view from slot 1.
        int i = R.id.search_list;
        sViewsWithIds.put(i, 2);
    }

    private long mDirtyFlags = -1L;

    private final FrameLayout rootLayout;

    public KeepSearchTabBinding(DataBindingComponent component, View root) {
        // Three slots: the root, the progress view and the list.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private KeepSearchTabBinding(DataBindingComponent component, View root, Object[] objects) {
        // The 1 is the number of observed local fields, matching the single case in onFieldChange.
        super(component, root, 1,
                (LorbezaProgress) objects[1],
                (RecyclerView) objects[2]);

        int index = 0;
        rootLayout = (FrameLayout) objects[index++];
        rootLayout.setTag(null);

        progress.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Turns a model property id into a dirty bit: id 0 sets bit 1 and id 142 sets bit 2. Any other
     * id returns false, so no rebind follows.
     */
    private boolean onModelFieldChanged(KeepSearchTabViewModel model, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (i == 142) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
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
            // Bit 4 marks a full rebind. Mask 7 in executeBindings covers it together with the two
            // model bits.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value, so viewModel is not set here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        // Only local field 0 is observed, and it holds the view model.
        switch (i) {
            case 0 :
                return onModelFieldChanged((KeepSearchTabViewModel) object, i2);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during the pass set fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int hasLoadingBit = 0;

        KeepSearchTabViewModel model = viewModel;
        // Any of bits 1, 2 or 4 means the loading state may have changed. For example, after
        // invalidateAll dirtyFlags is 4, and 4 & 7 = 4, so the model is read.
        long loadingBit = dirtyFlags & 7L;
        if (loadingBit != 0L) {
            // A null model counts as not loading, so the progress view ends up GONE.
            boolean loading = model != null ? model.getLoading() : false;

            if (loadingBit != 0L) {
                if (loading != false) {
                    // Bits 16 and 8 mark the loading and not-loading branches. Only the bits in
                    // mask 7 decide the update below.
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // GONE rather than INVISIBLE, so the hidden progress view takes no space.
            hasLoadingBit = loading ? View.VISIBLE : View.GONE;
        }
        // Uses the same mask as above, so hasLoadingBit has always been computed before it is
        // applied.
        if ((dirtyFlags & 7L) != 0L) {
            progress.setVisibility(hasLoadingBit);
        }
    }

    /** Inflates {@code keep_search_tab} and binds its views. */
    public static KeepSearchTabBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.keep_search_tab, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new KeepSearchTabBinding(null, view);
    }
}
