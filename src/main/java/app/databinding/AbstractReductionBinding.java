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
 * Base binding for the reduction layout. rateInfo and cashBackRateInfo share a type but are
 * distinct views, so a subclass must pass them in the right order. All references are set once at
 * construction.
 */
public abstract class AbstractReductionBinding extends ViewDataBinding {
    public final LinearLayout detailLayout;
    public final AuPayGoldCreditView auPayGoldCredit;
    public final ReductionRateInfoDetailView rateInfo;
    public final ReductionCashBackInfoDetailView cashBackInfo;
    public final TextView titleText;
    public final ReductionRateInfoDetailView cashBackRateInfo;
    public final ImageView iconImage;
    public final LinearLayout containerLayout;

    protected AbstractReductionBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout detailLayout, AuPayGoldCreditView auPayGoldCredit, ReductionRateInfoDetailView rateInfo, ReductionCashBackInfoDetailView cashBackInfo, TextView titleText, ReductionRateInfoDetailView cashBackRateInfo, ImageView iconImage, LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.detailLayout = detailLayout;
        this.auPayGoldCredit = auPayGoldCredit;
        this.rateInfo = rateInfo;
        this.cashBackInfo = cashBackInfo;
        this.titleText = titleText;
        this.cashBackRateInfo = cashBackRateInfo;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
    }
}
