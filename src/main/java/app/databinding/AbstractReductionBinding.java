package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ReductionCashBackInfoDetailView;
import jp.lorbeza.app.view.customview.ReductionRateInfoDetailView;
import jp.lorbeza.app.view.customview.itemdetail.AuPayGoldCreditView;

/**
 * Base binding for the reduction layout. pointRate and bundleRate share a type but are
 * distinct views, so a subclass must pass them in the right order. All references are set once at
 * construction.
 */
public abstract class AbstractReductionBinding extends ViewDataBinding {
    public final LinearLayout detailButton;
    public final AuPayGoldCreditView aupayView;
    public final ReductionRateInfoDetailView pointRate;
    public final ReductionCashBackInfoDetailView cashbackView;
    public final TextView otherPointLink;
    public final ReductionRateInfoDetailView bundleRate;
    public final ImageView ksIcon;
    public final LinearLayout messageLayout;

    protected AbstractReductionBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout detailButton, AuPayGoldCreditView aupayView, ReductionRateInfoDetailView pointRate, ReductionCashBackInfoDetailView cashbackView, TextView otherPointLink, ReductionRateInfoDetailView bundleRate, ImageView ksIcon, LinearLayout messageLayout) {
        super(bindingComponent, root, localFieldCount);
        this.detailButton = detailButton;
        this.aupayView = aupayView;
        this.pointRate = pointRate;
        this.cashbackView = cashbackView;
        this.otherPointLink = otherPointLink;
        this.bundleRate = bundleRate;
        this.ksIcon = ksIcon;
        this.messageLayout = messageLayout;
    }
}
