/*
 * Declares typed fields for a checkable row (a custom check box, its ConstraintLayout container,
 * and name and price TextViews) plus a ToggleViewModel slot for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaCheckBox;
import jp.lorbeza.app.viewmodel.ToggleViewModel;

public abstract class CheckableItemBindingBase extends ViewDataBinding {

    @NonNull
    public final  LorbezaCheckBox checkBox;
    @NonNull
    public final  ConstraintLayout container;
    @NonNull
    public final  TextView nameText;
    @NonNull
    public final  TextView priceText;


    /**
     * No setter exists in this class, so only a subclass assigns it and decides when the views
     * rebind from it.
     */
    protected ToggleViewModel viewModel;

    /**
     * Views are stored unchanged and never reassigned after construction.
     */
    protected CheckableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull LorbezaCheckBox checkBox
        , @NonNull ConstraintLayout container
        , @NonNull TextView nameText
        , @NonNull TextView priceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.checkBox = checkBox;
        this.container = container;
        this.nameText = nameText;
        this.priceText = priceText;
    }
}
