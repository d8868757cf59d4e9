/*
 * Holds the two typed views of its layout: the PurchaseNumberView root and a SelectNumberView. A
 * subclass resolves them and passes them with its observable-slot count. The count goes to
 * ViewDataBinding, and the views are stored in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.SelectNumberView;
import jp.lorbeza.app.view.customview.itemdetail.PurchaseNumberView;

public abstract class PurchaseBindingBase extends ViewDataBinding {

    // views for binding
    @NonNull
    public final PurchaseNumberView purchaseNumberView;
    @NonNull
    public final SelectNumberView selectNumberView;

    protected PurchaseBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , PurchaseNumberView purchaseNumberView
        , SelectNumberView selectNumberView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.purchaseNumberView = purchaseNumberView;
        this.selectNumberView = selectNumberView;
    }
}
