package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ItemTagLabelView;
import jp.lorbeza.app.view.customview.LorbezaRatingBar;
import jp.lorbeza.app.viewmodel.ItemSummaryViewModel;

/**
 * Product card binding holding seventeen views and an ItemSummaryViewModel.
 */
public abstract class ItemProductBinding extends ViewDataBinding {

    public final CardView cardView;

    public final FrameLayout imageContainer;

    public final ImageView productImage;

    public final TextView nameText;

    public final TextView priceText;

    public final ItemTagLabelView tagLabel;

    public final TextView pointText;

    public final AppCompatTextView discountText;

    public final LorbezaRatingBar ratingBar;

    public final TextView stockText;

    public final TextView soldCountText;

    public final TextView rankText;

    public final TextView shopLabelText;

    public final TextView reviewCountText;

    public final TextView shopNameText;

    public final TextView couponText;

    public final TextView shippingText;

    /**
     * Protected so subclasses can store the model given to setViewModel and read it when binding.
     */
    protected ItemSummaryViewModel viewModel;


    /**
     * Each view argument is stored in the field of the same name. Callers must follow this order,
     * because neighbouring TextView parameters can be swapped without a compile error.
     */
    protected ItemProductBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, FrameLayout imageContainer, ImageView productImage, TextView nameText, TextView priceText, ItemTagLabelView tagLabel, TextView pointText, AppCompatTextView discountText, LorbezaRatingBar ratingBar, TextView stockText, TextView soldCountText, TextView rankText, TextView shopLabelText, TextView reviewCountText, TextView shopNameText, TextView couponText, TextView shippingText) {
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.tagLabel = tagLabel;
        this.pointText = pointText;
        this.discountText = discountText;
        this.ratingBar = ratingBar;
        this.stockText = stockText;
        this.soldCountText = soldCountText;
        this.rankText = rankText;
        this.shopLabelText = shopLabelText;
        this.reviewCountText = reviewCountText;
        this.shopNameText = shopNameText;
        this.couponText = couponText;
        this.shippingText = shippingText;
    }

    public abstract void setViewModel(ItemSummaryViewModel viewModel);
}
