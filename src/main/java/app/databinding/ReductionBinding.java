/*
 * Binds layout_reduction_rate: a root LinearLayout kept privately, plus eight child views exposed
 * through AbstractReductionBinding, two of them ReductionRateInfoDetailView. No variable or
 * observable is bound. The dirty flag set by invalidateAll is only cleared by executeBindings and
 * read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ReductionCashBackInfoDetailView;
import jp.lorbeza.app.view.customview.ReductionRateInfoDetailView;
import jp.lorbeza.app.view.customview.itemdetail.AuPayGoldCreditView;

public class ReductionBinding extends AbstractReductionBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Every child slot, 1 through 8 of the nine-entry bindings array, is filled from a view id
        // here. Only the root in slot 0 comes from a tag.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131362885, 1);
        VIEWS_WITH_IDS.put(2131362883, 2);
        VIEWS_WITH_IDS.put(2131362760, 3);
        VIEWS_WITH_IDS.put(2131361976, 4);
        VIEWS_WITH_IDS.put(2131361884, 5);
        VIEWS_WITH_IDS.put(2131362705, 6);
        VIEWS_WITH_IDS.put(2131361909, 7);
        VIEWS_WITH_IDS.put(2131362003, 8);
    }
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ReductionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array: the root plus the eight mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private ReductionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not the slot order. For example,
        // bundleRate comes from slot 3 and pointRate from slot 4, and both have the same
        // type, so swapping them would still compile but put data in the wrong view.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (AuPayGoldCreditView) bindings[7]
                , (ReductionRateInfoDetailView) bindings[4]
                , (ReductionCashBackInfoDetailView) bindings[8]
                , (TextView) bindings[6]
                , (ReductionRateInfoDetailView) bindings[3]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the one tagged view, so its tag is the only one cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags from -1 to 1 and requests a rebind; that pass only resets the flag to
        // 0.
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
        // Accepts every variable id and stores nothing, since this binding holds no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields exist, so there is never a change to report.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code layout_reduction_rate} and binds its views. */
    public static ReductionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated unattached, and addView attaches it when attachToRoot is true,
        // which needs a non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.layout_reduction_rate, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ReductionBinding(null, view);
    }
}
