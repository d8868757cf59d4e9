/*
 * Declares typed fields for a card-based form (a CardView, an AppCompatEditText input, title, hint
 * and label text views, a divider and a Space) plus a PaidOptionViewModel that subclasses supply
 * through setViewModel. Each view field is final and set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import jp.lorbeza.app.viewmodel.PaidOptionViewModel;

public abstract class ReviewFormBindingBase extends ViewDataBinding {

    @NonNull
    public final  CardView card;
    @NonNull
    public final  AppCompatEditText input;
    @NonNull
    public final  TextView titleText;
    @NonNull
    public final  TextView hintText;
    /**
     * Typed as a plain View, so any view class in the layout can fill it.
     */
    @NonNull
    public final  View divider;
    @NonNull
    public final  AppCompatTextView label;
    /**
     * The androidx.legacy Space, an invisible view that only takes up room in the layout.
     */
    @NonNull
    public final  Space spacer;


    /**
     * Assigned by subclasses; this class never reads it.
     */
    protected PaidOptionViewModel viewModel;

    protected ReviewFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull CardView card
        , @NonNull AppCompatEditText input
        , @NonNull TextView titleText
        , @NonNull TextView hintText
        , @NonNull View divider
        , @NonNull AppCompatTextView label
        , @NonNull Space spacer
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.card = card;
        this.input = input;
        this.titleText = titleText;
        this.hintText = hintText;
        this.divider = divider;
        this.label = label;
        this.spacer = spacer;
    }


    /**
     * Null is allowed; the implementation decides what the views show without a model.
     */
    public abstract void setViewModel(@Nullable PaidOptionViewModel samplings);
}
