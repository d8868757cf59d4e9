/*
 * Declares typed handles for an item card's views, among them text, image, rating, favorite and
 * tag views, plus the ItemViewModel they are meant to show. All binding work is left to a concrete
 * subclass. That subclass passes each view through the protected constructor, which stores it in a
 * final field. It also implements setViewModel, while getViewModel reads the stored model back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemCompareCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final jp.lorbeza.app.view.customview.FavoriteView favoriteButton;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView brandView;
    @NonNull
    public final android.widget.TextView discountView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView shopView;
    @NonNull
    public final jp.lorbeza.app.view.customview.LorbezaRatingBar ratingBar;
    @NonNull
    public final android.widget.TextView reviewCountView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stockView;
    @NonNull
    public final jp.lorbeza.app.view.customview.ItemTagLabelView tagLabelView;
    @NonNull
    public final android.widget.TextView shippingView;
    @NonNull
    public final android.widget.TextView pointView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    @NonNull
    public final android.widget.TextView countView;
    // variables
    @Nullable
    protected jp.lorbeza.app.viewmodel.ItemViewModel mViewModel;

    /**
     * Forwards the binding component, root and observed-source count to ViewDataBinding, then
     * stores each view in the matching final field in the order listed.
     */
    protected ItemCompareCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameView
        , android.view.View divider
        , jp.lorbeza.app.view.customview.FavoriteView favoriteButton
        , android.widget.TextView priceView
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout infoLayout
        , androidx.appcompat.widget.AppCompatTextView brandView
        , android.widget.TextView discountView
        , androidx.appcompat.widget.AppCompatTextView shopView
        , jp.lorbeza.app.view.customview.LorbezaRatingBar ratingBar
        , android.widget.TextView reviewCountView
        , androidx.appcompat.widget.AppCompatTextView stockView
        , jp.lorbeza.app.view.customview.ItemTagLabelView tagLabelView
        , android.widget.TextView shippingView
        , android.widget.TextView pointView
        , androidx.constraintlayout.widget.ConstraintLayout actionLayout
        , android.widget.TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.divider = divider;
        this.favoriteButton = favoriteButton;
        this.priceView = priceView;
        this.imageView = imageView;
        this.infoLayout = infoLayout;
        this.brandView = brandView;
        this.discountView = discountView;
        this.shopView = shopView;
        this.ratingBar = ratingBar;
        this.reviewCountView = reviewCountView;
        this.stockView = stockView;
        this.tagLabelView = tagLabelView;
        this.shippingView = shippingView;
        this.pointView = pointView;
        this.actionLayout = actionLayout;
        this.countView = countView;
    }

    /**
     * The concrete binding decides how the model is stored and which of its changes it observes;
     * the parameter may be null.
     */
    public abstract void setViewModel(@Nullable jp.lorbeza.app.viewmodel.ItemViewModel viewModel);

    /**
     * Returns whatever was last stored in mViewModel. This is null until a view model is set, or
     * after null is set.
     */
    @Nullable
    public jp.lorbeza.app.viewmodel.ItemViewModel getViewModel() {
        return mViewModel;
    }
}
