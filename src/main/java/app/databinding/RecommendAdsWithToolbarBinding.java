/*
 * Binds the activity_search_keyword layout, which includes a toolbar_search layout through a
 * nested binding and has no variables of its own. mapBindings fills a twelve-slot array in which
 * slot 2 holds the included binding. The private constructor hands the slots to the base by
 * position and registers that binding as contained. Invalidation, the pending check and execution
 * are all forwarded to it. The only observed field is the included binding, and a whole-object
 * change reported on it marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.ElementTile;
import jp.lorbeza.app.view.customview.RecommendAdsView;

public class RecommendAdsWithToolbarBinding extends RecommendAdsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        // The include sits under the root (slot 0); its single binding lands in slot 2 and is
        // built from R.layout.toolbar_search.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"toolbar_search"}, new int[]{2}, new int[]{R.layout.toolbar_search});
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.toolbarPlaceholder, 1);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.headerLayout, 5);
        sViewsWithIds.put(R.id.tileContainer, 6);
        sViewsWithIds.put(R.id.tileView, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.adsContainer, 9);
        sViewsWithIds.put(R.id.cardView, 10);
        sViewsWithIds.put(R.id.moreText, 11);
    }

    public RecommendAdsWithToolbarBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private RecommendAdsWithToolbarBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 tells the base that one field is observed: the included binding, under field id 0.
        // The other arguments are slot casts, and each one throws ClassCastException if the
        // inflated view has a different class.
        super(dataBindingComponent, view, 1, (TextView) objArr[11], (RelativeLayout) objArr[8], (LinearLayout) objArr[10], (AppCompatTextView) objArr[9],
                (RecommendAdsView) objArr[7], (FrameLayout) objArr[6], (ElementTile) objArr[5], (LinearLayout) objArr[4], (CardView) objArr[3], (View) objArr[1], (SearchBarBindingBase) objArr[2]);
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Makes the included binding report to this one, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.toolbarSearchBinding);

        setRootTag(view);

        invalidateAll();
    }

    private boolean onChangeToolbarBinding(SearchBarBindingBase toolbarSearchBinding2, int i) {
        // Only property id 0 counts here; any other property id from the included binding leaves
        // the flags untouched and reports no change.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding also counts, so a clean outer flag alone is not
        // enough to answer false.
        if (this.toolbarSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 rather than bit 0, so the flags show a full invalidation instead of a
            // toolbar change. Either non-zero value makes hasPendingBindings true.
            this.mDirtyFlags = 2;
        }
        this.toolbarSearchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeToolbarBinding((SearchBarBindingBase) object, i2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // This binding sets no views itself, so a bind pass clears its flags and then runs the
        // included toolbar binding's pending work.
        ViewDataBinding.executeBindingsOn(this.toolbarSearchBinding);
    }

    /** Inflates {@code activity_search_keyword} and binds its views. */
    public static RecommendAdsWithToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_search_keyword, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new RecommendAdsWithToolbarBinding(null, view);
    }
}
