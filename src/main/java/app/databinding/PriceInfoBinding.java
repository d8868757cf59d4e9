/*
 * Binds abstract_price. The root ConstraintLayout is kept privately, and the price, title and
 * value texts and a FrameLayout are exposed through AbstractPriceBinding. Nothing is bound from
 * data, so invalidateAll and executeBindings only set and clear one dirty flag that
 * hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PriceInfoBinding extends AbstractPriceBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Slots 1 to 4 of the five-entry bindings array come from these view ids. Slot 0 is the
        // root, located through its tag.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131363186, 1);
        VIEWS_WITH_IDS.put(2131362203, 2);
        VIEWS_WITH_IDS.put(2131362684, 3);
        VIEWS_WITH_IDS.put(2131362685, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PriceInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private PriceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow AbstractPriceBinding's parameter order: priceText is slot 2,
        // frameLayout slot 3, titleText slot 4 and valueText slot 1. Both slot 1 and slot 2 are
        // TextView, so swapping them would still compile but mismatch the views.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (FrameLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 1 and schedules a rebind. After executeBindings clears
        // the flag, hasPendingBindings returns false until the next invalidateAll.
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
        // Returns true for every id and stores nothing.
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

    /** Inflates {@code abstract_price} and binds its views. */
    public static PriceInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.abstract_price, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new PriceInfoBinding(null, view);
    }
}
