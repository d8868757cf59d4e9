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

/**
 * Holds 32 view references for a product row, plus the bound view model. Every view field is final
 * and assigned once, in constructor order; nothing here reads or changes them afterwards.
 */
public abstract class ProductItemBindingBase extends ViewDataBinding {

    @NonNull
    public final  TextView titleText;
    @NonNull
    public final  TextView subtitleText;
    @NonNull
    public final  ConstraintLayout infoLayout;
    @NonNull
    public final  ImageView thumbnail;
    @NonNull
    public final  TextView priceText;
    @NonNull
    public final  AppCompatTextView originalPriceText;
    @NonNull
    public final  TextView shopText;
    @NonNull
    public final  FavoriteView favoriteView;
    @NonNull
    public final  View divider;
    @NonNull
    public final  AppCompatTextView reviewCountText;
    @NonNull
    public final  AppCompatTextView ratingCountText;
    @NonNull
    public final  AppCompatTextView pointText;
    @NonNull
    public final  ImageView badgeImage;
    @NonNull
    public final  ConstraintLayout badgeLayout;
    @NonNull
    public final  AppCompatTextView badgeText;
    @NonNull
    public final  ConstraintLayout deliveryLayout;
    @NonNull
    public final  TextView deliveryText;
    @NonNull
    public final  TextView deliveryDateText;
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
    public final  TextView taxText;
    @NonNull
    public final  AppCompatTextView soldOutText;
    @NonNull
    public final  View topDivider;
    @NonNull
    public final  View bottomDivider;
    @NonNull
    public final  ItemTagLabelView tagLabelView;
    @NonNull
    public final  TextView limitText;
    @NonNull
    public final  TextView campaignText;
    @NonNull
    public final  ConstraintLayout campaignLayout;
    @NonNull
    public final  TextView footerText;


    /**
     * Written through a subclass's setViewModel. It may be null, because that setter accepts null.
     */
    protected ProductItemViewModel viewModel;

    protected ProductItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull ConstraintLayout infoLayout
        , @NonNull ImageView thumbnail
        , @NonNull TextView priceText
        , @NonNull AppCompatTextView originalPriceText
        , @NonNull TextView shopText
        , @NonNull FavoriteView favoriteView
        , @NonNull View divider
        , @NonNull AppCompatTextView reviewCountText
        , @NonNull AppCompatTextView ratingCountText
        , @NonNull AppCompatTextView pointText
        , @NonNull ImageView badgeImage
        , @NonNull ConstraintLayout badgeLayout
        , @NonNull AppCompatTextView badgeText
        , @NonNull ConstraintLayout deliveryLayout
        , @NonNull TextView deliveryText
        , @NonNull TextView deliveryDateText
        , @NonNull TextView stockText
        , @NonNull ConstraintLayout couponLayout
        , @NonNull AppCompatTextView couponText
        , @NonNull LorbezaRatingBar ratingBar
        , @NonNull TextView shippingText
        , @NonNull TextView taxText
        , @NonNull AppCompatTextView soldOutText
        , @NonNull View topDivider
        , @NonNull View bottomDivider
        , @NonNull ItemTagLabelView tagLabelView
        , @NonNull TextView limitText
        , @NonNull TextView campaignText
        , @NonNull ConstraintLayout campaignLayout
        , @NonNull TextView footerText
    ) {
        // _localFieldCount sizes the observable slots the base class tracks. It must be at least
        // the highest slot a subclass registers plus one.
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.thumbnail = thumbnail;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.shopText = shopText;
        this.favoriteView = favoriteView;
        this.divider = divider;
        this.reviewCountText = reviewCountText;
        this.ratingCountText = ratingCountText;
        this.pointText = pointText;
        this.badgeImage = badgeImage;
        this.badgeLayout = badgeLayout;
        this.badgeText = badgeText;
        this.deliveryLayout = deliveryLayout;
        this.deliveryText = deliveryText;
        this.deliveryDateText = deliveryDateText;
        this.stockText = stockText;
        this.couponLayout = couponLayout;
        this.couponText = couponText;
        this.ratingBar = ratingBar;
        this.shippingText = shippingText;
        this.taxText = taxText;
        this.soldOutText = soldOutText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.tagLabelView = tagLabelView;
        this.limitText = limitText;
        this.campaignText = campaignText;
        this.campaignLayout = campaignLayout;
        this.footerText = footerText;
    }


    /**
     * Null is allowed; the subclass decides what a null model shows.
     */
    public abstract void setViewModel(@Nullable ProductItemViewModel samplings);
}
