/*
 * Binds an ItemSummaryViewModel to a product card. setViewModel registers the model as observed
 * field 0, sets bit 0x1 and requests a rebind; later changes reported by the model come through
 * onFieldChange and set the same bit, while invalidateAll sets 0x2. executeBindings swaps the
 * flags out under the lock and reads every value from one snapshot of the model and its item. It
 * then derives the visibilities and writes all the card's views in one block. Taps on the card
 * reach onClick through a ViewClickListener, which opens the item detail through the current
 * model.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ViewClickListener;
import app.common.ViewBindingsKtKt;
import jp.lorbeza.app.model.MiddleItem;
import jp.lorbeza.app.view.customview.ItemTagLabelView;
import jp.lorbeza.app.view.customview.LorbezaRatingBar;
import jp.lorbeza.app.viewmodel.ItemSummaryViewModel;
import jp.lorbeza.app.viewmodel.ViewUtilsKt;

/**
 * Implements ClickHandler so that the single ViewClickListener built in the constructor can call
 * back into onClick.
 */
public class ItemCardBinding extends ItemProductBinding implements ViewClickListener.ClickHandler {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 16 is found by view id; mapBindings fills slots 0 to 15 without an entry here,
        // and slot 0 is the root card.
        sViewsWithIds.put(2131362805, 16);
    }

    
    /**
     * One listener serves the whole card; executeBindings attaches it to cardView only when bit
     * 0x2 is set, and onClick does not look at its source id 1.
     */
    private final View.OnClickListener mCallback;
    
    /**
     * Bit 0x1 means the view model was replaced or reported a change; bit 0x2 means invalidateAll
     * ran. It starts at -1L until the constructor's invalidateAll sets it to 0x2, and it is only
     * touched under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the one observed slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (FrameLayout) bindings[15]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (ItemTagLabelView) bindings[16]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[12]
            , (LorbezaRatingBar) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.cardView.setTag(null);
        this.imageContainer.setTag(null);
        this.itemImage.setTag(null);
        this.itemName.setTag(null);
        this.pointText.setTag(null);
        this.priceText.setTag(null);
        this.reviewText.setTag(null);
        this.reviewView.setTag(null);
        this.timeSaleEnd.setTag(null);
        this.timesaleCouponDiscountLabel.setTag(null);
        this.timesaleShipDate.setTag(null);
        this.timesaleShipDateFree.setTag(null);
        this.timesaleShipFreeText.setTag(null);
        this.timesaleStoreName.setTag(null);
        this.couponText.setTag(null);
        this.timesalenUsualPriceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((ItemSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId  ,
        Object viewModel,
        int fieldId        
    ) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ItemSummaryViewModel) viewModel, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the card dirty with bit 0x1; any other field id returns false, so the
     * binding reports no change for it.
     */
    private boolean onChangeViewModel(ItemSummaryViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ItemSummaryViewModel viewModel) {
        // Registers the new model as observed field 0 before storing it, so its later changes come
        // back through onFieldChange; a null model is accepted, and the next pass then resets the
        // card to its defaults.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own property listeners under that id, then schedules
        // executeBindings.
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    /**
     * Reads this.viewModel once into a local so the null check and the call see the same object. A
     * click before a model is set, or with a null view, does nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel
        ItemSummaryViewModel viewModel = this.viewModel;
        if (viewModel != null && view != null) {
            view.getContext();
            // viewModel.openItemDetail
            viewModel.openItemDetail(view.getContext());
        }
    }
    
    /**
     * Runs on the rebind pass, and every local starts at null, 0 or false. With no model, for
     * example, the texts get null, the price is 0, and the review, discount label, usual price,
     * ship date, free-shipping date and time-sale end are set GONE, while the ship-fee text stays
     * VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change marked while the views are
        // being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this.viewModel is read once, and every value below comes from this snapshot even if
        // setViewModel runs meanwhile.
        ItemSummaryViewModel viewModel = this.viewModel;
        Spannable viewModelPointSpannable = null;
        float viewModelReviewRating = 0.0f;
        int viewModelPriceColorResId = 0;
        String viewModelTimeSaleEndText = null;
        int viewModelPointColor = 0;
        String viewModelShipFeeText = null;
        String viewModelDiscountLabelText = null;
        String viewModelReviewText = null;
        LinearLayout viewModelBuildPaymentLayout = null;
        String viewModelItemName = null;
        long viewModelItemPrice = 0;
        String viewModelItemShipDate = null;
        String viewModelItemShopName = null;
        String viewModelItemImageUrlM = null;
        long viewModelItemUsualPrice = 0;
        int timesaleUsualPriceVisibility = 0;
        int discountLabelVisibility = 0;
        int reviewVisibility = 0;
        int shipDateFreeVisibility = 0;
        int shipFeeTextVisibility = 0;
        int shipDateVisibility = 0;
        int timeSaleEndVisibility = 0;

        // Values are read only when bit 0x1 or 0x2 is set; otherwise every local keeps its default
        // and the view writes below are skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelHasTimeSaleDiscount = false;
            boolean viewModelHasDiscountLabel = false;
            boolean viewModelHasReview = false;
            MiddleItem viewModelItem = null;

                // The point text, point color, time-sale end text, ship fee text, discount label
                // and payment layout are all computed with the root view's context.
                if (viewModel != null) {
                    // read viewModel.pointSpannable
                    viewModelPointSpannable = viewModel.getPointSpannable(getRoot().getContext());
                    // read viewModel.reviewRating
                    viewModelReviewRating = viewModel.getReviewRating();
                    // read viewModel.hasTimeSaleDiscount
                    viewModelHasTimeSaleDiscount = viewModel.hasTimeSaleDiscount();
                    // read viewModel.priceColorResId
                    viewModelPriceColorResId = viewModel.getPriceColorResId();
                    // read viewModel.getTimeSaleEndText(view.getContext())
                    viewModelTimeSaleEndText = viewModel.getTimeSaleEndText(getRoot().getContext());
                    // read viewModel.pointColor
                    viewModelPointColor = viewModel.getPointColor(getRoot().getContext());
                    // read viewModel.hasDiscountLabel
                    viewModelHasDiscountLabel = viewModel.hasDiscountLabel(getRoot().getContext());
                    // read viewModel.getShipFeeText(view.getContext())
                    viewModelShipFeeText = viewModel.getShipFeeText(getRoot().getContext());
                    // read viewModel.$item
                    viewModelItem = viewModel.getItem();
                    // read viewModel.discountLabel
                    viewModelDiscountLabelText = viewModel.getDiscountLabel(getRoot().getContext());
                    // read viewModel.hasReview
                    viewModelHasReview = viewModel.hasReview();
                    // read viewModel.getReviewText()
                    viewModelReviewText = viewModel.getReviewText();
                    // read viewModel.buildPaymentLayout(view.getContext())
                    viewModelBuildPaymentLayout = viewModel.buildPaymentLayout(getRoot().getContext());
                }
            // These branches record outcomes only in the local copy of dirtyFlags, as bit pairs:
            // 0x8/0x4 for time-sale discount, 0x8000/0x4000 for discount label, 0x20/0x10 for
            // review, and later 0x880/0x440, 0x2000/0x1000 and 0x200/0x100. The view writes test
            // only 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasTimeSaleDiscount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasDiscountLabel) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasReview) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Each flag maps to VISIBLE when true and GONE when false, so a missing model
                // hides the usual-price, discount-label and review views.
                if(viewModelHasTimeSaleDiscount) {
                    timesaleUsualPriceVisibility = View.VISIBLE;
                }
                else {
                    timesaleUsualPriceVisibility = View.GONE;
                }
                if(viewModelHasDiscountLabel) {
                    discountLabelVisibility = View.VISIBLE;
                }
                else {
                    discountLabelVisibility = View.GONE;
                }
                if(viewModelHasReview) {
                    reviewVisibility = View.VISIBLE;
                }
                else {
                    reviewVisibility = View.GONE;
                }

                MiddleItem.Shop viewModelItemShop = null;
                boolean viewModelItemVisibleShipFree = false;
                MiddleItem.Image viewModelItemImage = null;
                MiddleItem.TimeSale viewModelItemTimesale = null;
                    // Item fields are read only when the model returned an item; a null item
                    // leaves the name, price, ship date, shop, image and time-sale values at their
                    // defaults.
                    if (viewModelItem != null) {
                        // read viewModel.$item.shop
                        viewModelItemShop = viewModelItem.getShop();
                        // read viewModel.$item.price
                        viewModelItemPrice = viewModelItem.getPrice();
                        // read viewModel.$item.shipDate
                        viewModelItemShipDate = viewModelItem.getShipDate();
                        // read viewModel.$item.visibleShipFree
                        viewModelItemVisibleShipFree = viewModelItem.visibleShipFree();
                        // read viewModel.$item.image
                        viewModelItemImage = viewModelItem.getImage();
                        // read viewModel.$item.timesale
                        viewModelItemTimesale = viewModelItem.getTimesale();
                        // read viewModel.$item.name
                        viewModelItemName = viewModelItem.getName();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemVisibleShipFree) {
                        dirtyFlags |= 0x880L;
                }
                else {
                        dirtyFlags |= 0x440L;
                }
            }
                    // The shop name stays null when either the item or its shop is missing.
                    if (viewModelItemShop != null) {
                        // read viewModel.$item.shop.shopName
                        viewModelItemShopName = viewModelItemShop.getShopName();
                    }
                // Only a null ship date hides the ship-date view; any non-null value shows it.
                boolean viewModelItemShipDateIsNull = viewModelItemShipDate == null;
                // Exactly one of the free-shipping date and the ship-fee text is VISIBLE: true
                // shows the first and false shows the second.
                if(viewModelItemVisibleShipFree) {
                    shipDateFreeVisibility = View.VISIBLE;
                }
                else {
                    shipDateFreeVisibility = View.GONE;
                }
                if(viewModelItemVisibleShipFree) {
                    shipFeeTextVisibility = View.GONE;
                }
                else {
                    shipFeeTextVisibility = View.VISIBLE;
                }
                if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemShipDateIsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                    if (viewModelItemImage != null) {
                        // read viewModel.$item.image.imageUrlM
                        viewModelItemImageUrlM = viewModelItemImage.getImageUrlM();
                    }
                String viewModelItemTimesaleEndDatetime = null;
                    // Without a timesale block the usual price stays 0 and the end datetime stays
                    // null, which hides the time-sale end text.
                    if (viewModelItemTimesale != null) {
                        // read viewModel.$item.timesale.usualPrice
                        viewModelItemUsualPrice = viewModelItemTimesale.getUsualPrice();
                        // read viewModel.$item.timesale.timesaleEndDatetime
                        viewModelItemTimesaleEndDatetime = viewModelItemTimesale.getTimesaleEndDatetime();
                    }
                if(viewModelItemShipDateIsNull) {
                    shipDateVisibility = View.GONE;
                }
                else {
                    shipDateVisibility = View.VISIBLE;
                }
                // Whether the time-sale end text is visible depends only on an end datetime
                // existing, while its content comes from the model's getTimeSaleEndText.
                boolean viewModelItemHasTimesaleEnd = viewModelItemTimesaleEndDatetime != null;
                if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemHasTimesaleEnd) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if(viewModelItemHasTimesaleEnd) {
                    timeSaleEndVisibility = View.VISIBLE;
                }
                else {
                    timeSaleEndVisibility = View.GONE;
                }

        }

        // The listener never changes after construction, so it is attached only on a full
        // invalidation; a model swap that sets only bit 0x1 leaves it as it is.
        if ((dirtyFlags & 0x2L) != 0) {
                this.cardView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Views are written only when bit 0x1 or 0x2 is set, using the values read above
                // from one snapshot of this.viewModel.
                ViewUtilsKt.replaceContent(this.imageContainer, viewModelBuildPaymentLayout);
                // loadImage receives null when the item or its image is missing.
                ViewBindingsKtKt.loadImage(this.itemImage, viewModelItemImageUrlM);
                TextViewBindingAdapter.setText(this.itemName, viewModelItemName);
                TextViewBindingAdapter.setText(this.pointText, viewModelPointSpannable);
                this.pointText.setTextColor(viewModelPointColor);
                // The same color resource is applied to both priceText and
                // timesalenUsualPriceText.
                ViewBindingsKtKt.setTextColorRes(this.priceText, viewModelPriceColorResId);
                // priceText gets the item price with null as the third argument, while couponText
                // below gets the time-sale usual price with a string resource in that position.
                ViewBindingsKtKt.setFormattedPrice(this.priceText, viewModelItemPrice, null);
                TextViewBindingAdapter.setText(this.reviewText, viewModelReviewText);
                RatingBarBindingAdapter.setRating(this.reviewView, viewModelReviewRating);
                this.reviewView.setVisibility(reviewVisibility);
                TextViewBindingAdapter.setText(this.timeSaleEnd, viewModelTimeSaleEndText);
                this.timeSaleEnd.setVisibility(timeSaleEndVisibility);
                TextViewBindingAdapter.setText(this.timesaleCouponDiscountLabel, viewModelDiscountLabelText);
                this.timesaleCouponDiscountLabel.setVisibility(discountLabelVisibility);
                TextViewBindingAdapter.setText(this.timesaleShipDate, viewModelItemShipDate);
                this.timesaleShipDate.setVisibility(shipDateVisibility);
                this.timesaleShipDateFree.setVisibility(shipDateFreeVisibility);
                TextViewBindingAdapter.setText(this.timesaleShipFreeText, viewModelShipFeeText);
                this.timesaleShipFreeText.setVisibility(shipFeeTextVisibility);
                TextViewBindingAdapter.setText(this.timesaleStoreName, viewModelItemShopName);
                // couponText is shown only when the model has a time-sale discount, using the
                // visibility computed from hasTimeSaleDiscount.
                this.couponText.setVisibility(timesaleUsualPriceVisibility);
                ViewBindingsKtKt.setFormattedPrice(this.couponText, viewModelItemUsualPrice, this.couponText.getResources().getString(2131887222));
                ViewBindingsKtKt.setTextColorRes(this.timesalenUsualPriceText, viewModelPriceColorResId);
        }
    }

    /** Inflates {@code item_product} and binds its views. */
    public static ItemCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_product, root, false);
        // root must be non-null when attachToRoot is true; the view is inflated detached so that
        // the binding is built on the new view.
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemCardBinding(null, view);
    }
}
