/*
 * Holds the check-box row's views in final public fields that a subclass sets once through the
 * protected constructor; callers read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaCheckBox;

/**
 * Base binding of the quality check-box row: a check box, the barrier beside it and two texts.
 */
public abstract class CheckBoxBarrierBinding extends ViewDataBinding {
    public final Barrier checkCompare;
    public final LorbezaCheckBox labelCompare;
    public final TextView shippingView;
    public final TextView stockView;

    /**
     * The views arrive in alphabetical field order, not layout order, and are stored as given;
     * localFieldCount passes straight to ViewDataBinding.
     */
    protected CheckBoxBarrierBinding(Object bindingComponent, View root, int localFieldCount, Barrier checkCompare,
            LorbezaCheckBox labelCompare, TextView shippingView, TextView stockView) {
        super(bindingComponent, root, localFieldCount);
        this.checkCompare = checkCompare;
        this.labelCompare = labelCompare;
        this.shippingView = shippingView;
        this.stockView = stockView;
    }
}
