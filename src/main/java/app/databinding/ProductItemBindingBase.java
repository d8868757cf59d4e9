/*
 * Declares the typed view fields of a product list item (name, image, price, shop, rating, review,
 * coupon, shipping, stock and label views) together with the ProductItemViewModel that a subclass
 * binds them from. All 32 view fields are final and assigned once in the constructor from the
 * views the subclass found. The model field is protected and is set through the abstract
 * setViewModel, so storing the model and scheduling a rebind are left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.FavoriteView;
import jp.lorbeza.app.view.customview.ItemTagLabelView;
import jp.lorbeza.app.view.customview.LorbezaRatingBar;
import jp.lorbeza.app.viewmodel.ProductItemViewModel;

public abstract class ProductItemBindingBase extends ViewDataBinding {

    @NonNull
    public final  TextView itemNameText;
    @NonNull
    public final  TextView pppdBenefitText;
    /**
     * The ConstraintLayout around the image is a separate field from itemImage, so the frame and
     * the image can each be changed on their own.
     */
    @NonNull
    public final  ConstraintLayout itemImageLayout;
    @NonNull
    public final  ImageView itemImage;
    @NonNull
    public final  TextView priceText;
    /**
     * AppCompatTextView rather than plain TextView, so AppCompat features such as auto-size text
     * apply to this view.
     */
    @NonNull
    public final  AppCompatTextView originalPriceText;
    @NonNull
    public final  TextView shopLabelText;
    @NonNull
    public final  FavoriteView favoriteView;
    /**
     * Typed as a plain View, so any view class in the layout satisfies the field, and callers get
     * only View methods without a cast.
     */
    @NonNull
    public final  View furusatoDivider;
    @NonNull
    public final  AppCompatTextView reviewCountText;
    @NonNull
    public final  AppCompatTextView ratingCountText;
    @NonNull
    public final  AppCompatTextView pointText;
    /**
     * Declared as an ImageView, so any click behaviour depends on a listener set on it from
     * outside.
     */
    @NonNull
    public final  ImageView secondaryButton;
    @NonNull
    public final  ConstraintLayout offRateLayout;
    @NonNull
    public final  AppCompatTextView offRateText;
    @NonNull
    public final  ConstraintLayout furusatoWithoutLeadtimeView;
    @NonNull
    public final  TextView deliveryLeadtimeText;
    @NonNull
    public final  TextView freeShippingText;
    @NonNull
    public final  TextView stockText;
    @NonNull
    public final  ConstraintLayout couponLayout;
    @NonNull
    public final  AppCompatTextView couponText;
    @NonNull
    public final  LorbezaRatingBar ratingBar;
    @NonNull
    public final  TextView shippingText;
    @NonNull
    public final  TextView priceSuffixText;
    @NonNull
    public final  AppCompatTextView soldOutText;
    /**
     * furusatoLabel1 and furusatoLabel2 are plain Views while furusatoLabel3 is a TextView, so
     * only the third can take text without a cast.
     */
    @NonNull
    public final  View furusatoLabel1;
    @NonNull
    public final  View furusatoLabel2;
    /**
     * Custom label view; its content API is defined by its own class, not by this binding.
     */
    @NonNull
    public final  ItemTagLabelView tagLabelView;
    @NonNull
    public final  TextView usualPriceText;
    @NonNull
    public final  TextView campaignText;
    @NonNull
    public final  ConstraintLayout reviewLayout;
    @NonNull
    public final  TextView furusatoLabel3;


    /**
     * Not assigned in this class; a subclass stores it in setViewModel, and the annotation on that
     * setter allows null.
     */
    protected ProductItemViewModel viewModel;

    /**
     * Takes thirty-two view arguments, stored in declaration order under the same names. A
     * subclass must pass them in exactly this order: several share the type TextView or
     * AppCompatTextView, so a swap would still compile but bind the wrong view.
     */
    protected ProductItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView itemNameText
        , @NonNull TextView pppdBenefitText
        , @NonNull ConstraintLayout itemImageLayout
        , @NonNull ImageView itemImage
        , @NonNull TextView priceText
        , @NonNull AppCompatTextView originalPriceText
        , @NonNull TextView shopLabelText
        , @NonNull FavoriteView favoriteView
        , @NonNull View furusatoDivider
        , @NonNull AppCompatTextView reviewCountText
        , @NonNull AppCompatTextView ratingCountText
        , @NonNull AppCompatTextView pointText
        , @NonNull ImageView secondaryButton
        , @NonNull ConstraintLayout offRateLayout
        , @NonNull AppCompatTextView offRateText
        , @NonNull ConstraintLayout furusatoWithoutLeadtimeView
        , @NonNull TextView deliveryLeadtimeText
        , @NonNull TextView freeShippingText
        , @NonNull TextView stockText
        , @NonNull ConstraintLayout couponLayout
        , @NonNull AppCompatTextView couponText
        , @NonNull LorbezaRatingBar ratingBar
        , @NonNull TextView shippingText
        , @NonNull TextView priceSuffixText
        , @NonNull AppCompatTextView soldOutText
        , @NonNull View furusatoLabel1
        , @NonNull View furusatoLabel2
        , @NonNull ItemTagLabelView tagLabelView
        , @NonNull TextView usualPriceText
        , @NonNull TextView campaignText
        , @NonNull ConstraintLayout reviewLayout
        , @NonNull TextView furusatoLabel3
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.itemNameText = itemNameText;
        this.pppdBenefitText = pppdBenefitText;
        this.itemImageLayout = itemImageLayout;
        this.itemImage = itemImage;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.shopLabelText = shopLabelText;
        this.favoriteView = favoriteView;
        this.furusatoDivider = furusatoDivider;
        this.reviewCountText = reviewCountText;
        this.ratingCountText = ratingCountText;
        this.pointText = pointText;
        this.secondaryButton = secondaryButton;
        this.offRateLayout = offRateLayout;
        this.offRateText = offRateText;
        this.furusatoWithoutLeadtimeView = furusatoWithoutLeadtimeView;
        this.deliveryLeadtimeText = deliveryLeadtimeText;
        this.freeShippingText = freeShippingText;
        this.stockText = stockText;
        this.couponLayout = couponLayout;
        this.couponText = couponText;
        this.ratingBar = ratingBar;
        this.shippingText = shippingText;
        this.priceSuffixText = priceSuffixText;
        this.soldOutText = soldOutText;
        this.furusatoLabel1 = furusatoLabel1;
        this.furusatoLabel2 = furusatoLabel2;
        this.tagLabelView = tagLabelView;
        this.usualPriceText = usualPriceText;
        this.campaignText = campaignText;
        this.reviewLayout = reviewLayout;
        this.furusatoLabel3 = furusatoLabel3;
    }


    /**
     * Accepts null; the implementing subclass must store the model and request a rebind for the
     * views to reflect it.
     */
    public abstract void setViewModel(@Nullable ProductItemViewModel samplings);
}
