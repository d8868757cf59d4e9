/*
 * Exposes the check-box detail views as final public fields, each set once in the constructor: a
 * ConstraintLayout Barrier, a custom check box and four TextViews for title, subtitle, price and
 * stock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaCheckBox;

public abstract class CheckBoxDetailBindingBase extends ViewDataBinding {

    /**
     * A Barrier only positions other views against the edge of a group and shows no content
     * itself.
     */
    @NonNull
    public final  Barrier barrier;
    @NonNull
    public final  LorbezaCheckBox checkBox;
    @NonNull
    public final  TextView titleText;
    @NonNull
    public final  TextView subtitleText;
    @NonNull
    public final  TextView priceText;
    @NonNull
    public final  TextView stockText;

    /**
     * Stores each view exactly as passed; the subclass decides which mapped slot feeds which
     * parameter.
     */
    protected CheckBoxDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull Barrier barrier
        , @NonNull LorbezaCheckBox checkBox
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull TextView priceText
        , @NonNull TextView stockText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.barrier = barrier;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.stockText = stockText;
    }
}
