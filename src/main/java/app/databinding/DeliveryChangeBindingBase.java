/*
 * Abstract data-binding base that keeps one DeliveryChangeView, handed in by a subclass
 * constructor along with the binding component, root view and observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.itemdetail.DeliveryChangeView;

public abstract class DeliveryChangeBindingBase extends ViewDataBinding {

    public final DeliveryChangeView deliveryChangeView;

    protected DeliveryChangeBindingBase(Object obj, View view, int i, DeliveryChangeView deliveryChangeView2) {
        super(obj, view, i);
        this.deliveryChangeView = deliveryChangeView2;
    }
}
