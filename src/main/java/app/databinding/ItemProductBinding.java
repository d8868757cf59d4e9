/*
 * Abstract binding for a product card. It stores seventeen views (card, image, name, price,
 * premium label, points, rating and review texts, and time-sale and coupon fields) plus an item
 * view model that a concrete subclass binds. The constructor only assigns the views handed in by
 * that subclass, after ViewDataBinding records the component, the root and the number of observed
 * fields.
 */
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

public abstract class ItemProductBinding extends ViewDataBinding {

    public final CardView cardView;

    public final FrameLayout imageContainer;

    public final ImageView itemImage;

    public final TextView itemName;

    public final TextView priceText;

    public final ItemTagLabelView premiumView;

    public final TextView pointText;

    public final AppCompatTextView timesaleCouponDiscountLabel;

    public final LorbezaRatingBar reviewView;

    public final TextView timeSaleEnd;

    public final TextView timesaleShipDate;

    public final TextView timesaleShipDateFree;

    public final TextView timesaleShipFreeText;

    public final TextView reviewText;

    public final TextView timesaleStoreName;

    public final TextView couponText;

    public final TextView timesalenUsualPriceText;

    /**
     * Protected so the concrete subclass can read it while binding. It starts null, and any code
     * that reads it must handle that.
     */
    protected ItemSummaryViewModel viewModel;


    /**
     * Assigns each parameter to the field of the same name. Many parameters share the TextView
     * type, so a subclass that passes them in the wrong order still compiles but wires the wrong
     * views.
     */
    protected ItemProductBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, FrameLayout imageContainer, ImageView itemImage, TextView itemName, TextView priceText, ItemTagLabelView premiumView, TextView pointText, AppCompatTextView timesaleCouponDiscountLabel, LorbezaRatingBar reviewView, TextView timeSaleEnd, TextView timesaleShipDate, TextView timesaleShipDateFree, TextView timesaleShipFreeText, TextView reviewText, TextView timesaleStoreName, TextView couponText, TextView timesalenUsualPriceText) {
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.imageContainer = imageContainer;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.priceText = priceText;
        this.premiumView = premiumView;
        this.pointText = pointText;
        this.timesaleCouponDiscountLabel = timesaleCouponDiscountLabel;
        this.reviewView = reviewView;
        this.timeSaleEnd = timeSaleEnd;
        this.timesaleShipDate = timesaleShipDate;
        this.timesaleShipDateFree = timesaleShipDateFree;
        this.timesaleShipFreeText = timesaleShipFreeText;
        this.reviewText = reviewText;
        this.timesaleStoreName = timesaleStoreName;
        this.couponText = couponText;
        this.timesalenUsualPriceText = timesalenUsualPriceText;
    }

    /**
     * Abstract, so the concrete binding decides how the model reaches the views listed above.
     */
    public abstract void setViewModel(ItemSummaryViewModel viewModel);
}
