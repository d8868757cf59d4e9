/*
 * Binds a ProductItemViewModel to a product card: texts, prices, image, rating, and the visibility
 * of coupon, point, shipping, discount, furusato and JAN-code-dependent views. setViewModel
 * registers the model in observed slot 0. Each property change reported through onFieldChange sets
 * one low dirty bit, and requestRebind leads to executeBindings. executeBindings copies and clears
 * the flags under the lock, re-reads only the getters whose bits are set, records each boolean
 * outcome in a high bit, and writes only the views those bits cover. Click listeners are attached
 * on a full invalidation and route source ids 1 to 3 to onPrimaryClick, onSecondaryClick and
 * notifyWatchChanged; each call is skipped when no view model is set.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ViewClickListener;
import app.common.ViewBindingsKtKt;
import jp.lorbeza.app.model.SearchItem;
import jp.lorbeza.app.view.customview.FavoriteView;
import jp.lorbeza.app.view.customview.ItemTagLabelView;
import jp.lorbeza.app.view.customview.LorbezaRatingBar;
import jp.lorbeza.app.viewmodel.ProductItemViewModel;

public class ItemSearchResultBinding extends ProductItemBindingBase implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views with no binding expressions, keyed by resource id, fill slots 29 to 33 of the
     * 34-entry array that mapBindings builds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final CardView cardView;
    /**
     * Click listeners by source id: mCallback30 carries 2, mCallback32 carries 3 and mCallback31
     * carries 1, and onClick maps each id to a view model call.
     */
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback31;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x400. Bits 0x1
     * to 0x200 mark view model properties and 0x400 marks a full invalidation; higher bits are
     * only set inside executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363114, 29);
        sViewsWithIds.put(2131362218, 30);
        sViewsWithIds.put(2131362746, 31);
        sViewsWithIds.put(2131362157, 32);
        sViewsWithIds.put(2131363010, 33);
    }

    public ItemSearchResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ItemSearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observed field and 32 views to the base class. Slots 0 and 26 are kept here
        // as cardView and rootLayout.
        super(bindingComponent, root, 1
                , (TextView)bindings[27]
                , (TextView)bindings[15]
                , (ConstraintLayout)bindings[14]
                , (ImageView)bindings[32]
                , (TextView)bindings[22]
                , (AppCompatTextView)bindings[30]
                , (TextView)bindings[5]
                , (FavoriteView)bindings[28]
                , (View)bindings[25]
                , (AppCompatTextView)bindings[19]
                , (AppCompatTextView)bindings[21]
                , (AppCompatTextView)bindings[20]
                , (ImageView)bindings[1]
                , (ConstraintLayout)bindings[2]
                , (AppCompatTextView)bindings[3]
                , (ConstraintLayout)bindings[31]
                , (TextView)bindings[12]
                , (TextView)bindings[13]
                , (TextView)bindings[8]
                , (ConstraintLayout)bindings[16]
                , (AppCompatTextView)bindings[18]
                , (LorbezaRatingBar)bindings[17]
                , (TextView)bindings[10]
                , (TextView)bindings[11]
                , (AppCompatTextView)bindings[24]
                , (View)bindings[33]
                , (View)bindings[23]
                , (ItemTagLabelView)bindings[29]
                , (TextView)bindings[6]
                , (TextView)bindings[7]
                , (ConstraintLayout)bindings[4]
                , (TextView)bindings[9]
        );
        this.secondaryButton.setTag(null);
        this.couponText.setTag(null);
        this.couponLayout.setTag(null);
        this.deliveryLeadtimeText.setTag(null);
        this.originalPriceText.setTag(null);
        this.favoriteView.setTag(null);
        this.furusatoDivider.setTag(null);
        this.furusatoLabel1.setTag(null);
        this.furusatoLabel2.setTag(null);
        this.furusatoLabel3.setTag(null);
        this.itemImage.setTag(null);
        this.itemImageLayout.setTag(null);
        this.itemNameText.setTag(null);
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[26];
        this.rootLayout.setTag(null);
        this.pppdBenefitText.setTag(null);
        this.pointText.setTag(null);
        this.priceText.setTag(null);
        this.reviewLayout.setTag(null);
        this.reviewCountText.setTag(null);
        this.ratingBar.setTag(null);
        this.freeShippingText.setTag(null);
        this.shippingText.setTag(null);
        this.shopLabelText.setTag(null);
        this.furusatoWithoutLeadtimeView.setTag(null);
        this.offRateText.setTag(null);
        this.usualPriceText.setTag(null);
        this.offRateLayout.setTag(null);
        this.priceSuffixText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback30 = new ViewClickListener(this, 2);
        this.mCallback32 = new ViewClickListener(this, 3);
        this.mCallback31 = new ViewClickListener(this, 1);
        // invalidate target will rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x400. Every view write in executeBindings checks a
            // mask that contains 0x400, so this redoes all of them and also attaches the click
            // listeners.
            dirtyFlags = 0x400;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, registered by setViewModel, is observed.
                return onViewModelChange((ProductItemViewModel) object, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed property as dirty.
    private boolean onViewModelChange(ProductItemViewModel ViewModel, int fieldId) {
        // Each property id maps to one low bit that gates a group of getters and views. For
        // example, id 144 sets 0x8, which re-reads isDiscounted and isEgiftFlg and redraws
        // usualPriceText and offRateLayout. Id 0 sets 0x1, the same bit as a new view model, so
        // every value is re-read, but the listeners are not re-attached.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 63: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 136: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 144: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 94: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 114: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 115: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 130: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 107: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 7: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ProductItemViewModel ViewModel) {
        // Moves observation to this model in slot 0, so its property changes arrive through
        // onFieldChange and onViewModelChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass re-read every getter, like a full invalidation but
            // without re-attaching listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 1, 2 and 3 come from the listeners on cardView, secondaryButton and favoriteView.
        // Each case copies viewModel once and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProductItemViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPrimaryClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProductItemViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSecondaryClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ProductItemViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifyWatchChanged();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductItemViewModel viewModel = this.viewModel;
        // Bits above 0x7ff record the outcome of each condition evaluated in this pass.
        long discountedVisibleFlag = 0x40000000L;
        // 0 equals View.VISIBLE. offRateLayout gets this value when the egift flag is true.
        int defaultOffRateLayoutVisibility = 0;
        float viewModelRating = 0.0F;
        boolean viewModelIsFurusato;
        boolean viewModelHasOffRate;
        int viewModelIndentHeight;
        boolean viewModelHasJanCode;
        int pointTextVisibility;
        int viewModelTotalSpacing;
        boolean viewModelIsDiscounted;
        boolean viewModelIsEgiftFlg;
        long viewModelUsualPrice;
        String viewModelReviewCountText;
        String viewModelItemName;
        long viewModelPrice;
        String viewModelOffRate;
        String viewModelPppdPontaBenefitMessage;
        Spannable viewModelPointText;
        int pppdBenefitVisibility;
        String viewModelDeliveryLeadtimeMessage;
        String imageUrl;
        int furusatoWithoutLeadtimeVisibility;
        Spannable viewModelCouponText;
        String viewModelShopLabel;
        String viewModelDualPriceLabel;
        int couponVisibility;
        int deliveryLeadtimeVisibility;
        int viewModelPriceTextColor;
        String viewModelShippingText;
        int freeShippingVisibility;
        int notFreeShippingVisibility;
        int discountedVisibility;
        int reviewVisibility;
        int viewModelSpacingValue;
        int egiftVisibility;
        int offRateVisibility;
        int notFurusatoVisibility;
        int furusatoVisibility;
        int viewModelPriceColor;

        // Nothing is read unless one of the eleven low bits is pending. The final else leaves
        // every value at its zero default, and every view write below is then skipped because each
        // mask is made of low bits.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // A new view model (0x1) or a full invalidation (0x400) re-reads all the plain getters
            // at once; the property-specific bits are handled further down.
            long viewModelDirtyFlags = dirtyFlags & 0x401L;
            if (viewModelDirtyFlags != 0) {
                boolean viewModelIsPointTextVisible;
                boolean viewModelIsPppdBenefitVisible;
                SearchItem.ImageUrls viewModelImageUrls;
                boolean viewModelIsFurusatoWithoutLeadtime;
                if (viewModel != null) {
                    viewModelRating = viewModel.getRating();
                    viewModelUsualPrice = viewModel.getUsualPrice();
                    viewModelReviewCountText = viewModel.getReviewCountText();
                    viewModelItemName = viewModel.getItemName();
                    viewModelIsPointTextVisible = viewModel.isPointTextVisible();
                    viewModelPrice = viewModel.getPrice();
                    viewModelOffRate = viewModel.getOffRate();
                    viewModelPppdPontaBenefitMessage = viewModel.getPppdPontaBenefitMessage();
                    viewModelIsFurusato = viewModel.isFurusato();
                    viewModelPointText = viewModel.getPointText();
                    viewModelIsPppdBenefitVisible = viewModel.isPppdBenefitVisible();
                    viewModelDeliveryLeadtimeMessage = viewModel.getDeliveryLeadtimeMessage();
                    viewModelHasOffRate = viewModel.hasOffRate();
                    viewModelImageUrls = viewModel.getImageUrls();
                    viewModelIsFurusatoWithoutLeadtime = viewModel.isFurusatoWithoutLeadtime();
                    viewModelCouponText = viewModel.getCouponText();
                    viewModelIndentHeight = viewModel.getIndentHeight();
                    viewModelHasJanCode = viewModel.hasJanCode();
                    viewModelShopLabel = viewModel.getShopLabel();
                    viewModelDualPriceLabel = viewModel.getDualPriceLabel();
                } else {
                    viewModelUsualPrice = 0L;
                    viewModelPrice = 0L;
                    viewModelIsPointTextVisible = false;
                    viewModelIsFurusato = false;
                    viewModelIsPppdBenefitVisible = false;
                    viewModelHasOffRate = false;
                    viewModelIsFurusatoWithoutLeadtime = false;
                    viewModelIndentHeight = 0;
                    viewModelHasJanCode = false;
                    viewModelReviewCountText = null;
                    viewModelItemName = null;
                    viewModelOffRate = null;
                    viewModelPppdPontaBenefitMessage = null;
                    viewModelPointText = null;
                    viewModelDeliveryLeadtimeMessage = null;
                    viewModelImageUrls = null;
                    viewModelCouponText = null;
                    viewModelShopLabel = null;
                    viewModelDualPriceLabel = null;
                }
                if (viewModelDirtyFlags != 0) {
                    // Each ternary records which branch its value took as one bit of a pair; for
                    // instance, a visible point text sets 0x100000000000 and a hidden one sets
                    // 0x80000000000.
                    dirtyFlags |= viewModelIsPointTextVisible ? 0x100000000000L : 0x80000000000L;
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    dirtyFlags |= viewModelIsFurusato ? 0x400040000L : 0x200020000L;
                }
                if ((dirtyFlags & 0x20000000000L) != 0) {
                    dirtyFlags |= viewModelIsFurusato ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    dirtyFlags |= viewModelIsPppdBenefitVisible ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x8000401L) != 0) {
                    dirtyFlags |= viewModelHasOffRate ? 0x4000000L : 0x2000000L;
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    dirtyFlags |= viewModelIsFurusatoWithoutLeadtime ? 0x1000000000L : 0x800000000L;
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    dirtyFlags |= viewModelHasJanCode ? 0x40000000000L : 0x20000000000L;
                }
                pointTextVisibility = viewModelIsPointTextVisible ? View.VISIBLE : View.GONE;
                furusatoVisibility = viewModelIsFurusato ? View.VISIBLE : View.GONE;
                notFurusatoVisibility = viewModelIsFurusato ? View.GONE : View.VISIBLE;
                pppdBenefitVisibility = viewModelIsPppdBenefitVisible ? View.VISIBLE : View.GONE;
                // The coupon row is shown whenever getCouponText() is non-null, so an empty
                // Spannable still counts as present.
                boolean hasCouponText = true;
                // The leadtime row likewise hides only for a null message, never for an empty one.
                boolean deliveryLeadtimeMessageMissing = viewModelDeliveryLeadtimeMessage == null;
                offRateVisibility = viewModelHasOffRate ? View.VISIBLE : View.GONE;
                furusatoWithoutLeadtimeVisibility = viewModelIsFurusatoWithoutLeadtime ? View.VISIBLE : View.GONE;
                if (viewModelCouponText == null) {
                    hasCouponText = false;
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    dirtyFlags |= deliveryLeadtimeMessageMissing ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    dirtyFlags |= hasCouponText ? 0x100000L : 0x80000L;
                }
                // With no ImageUrls, the URL later passed to loadImage is null.
                if (viewModelImageUrls != null) {
                    imageUrl = viewModelImageUrls.getL();
                } else {
                    imageUrl = null;
                }
                deliveryLeadtimeVisibility = deliveryLeadtimeMessageMissing ? View.GONE : View.VISIBLE;
                couponVisibility = hasCouponText ? View.VISIBLE : View.GONE;
            } else {
                // These zero defaults are not written on this path: the setters that read them are
                // guarded by 0x401, which is clear here, and offRateVisibility is recomputed from
                // hasOffRate before offRateLayout can use it.
                viewModelUsualPrice = 0L;
                viewModelPrice = 0L;
                pointTextVisibility = 0;
                furusatoVisibility = 0;
                viewModelIsFurusato = false;
                pppdBenefitVisibility = 0;
                viewModelHasOffRate = false;
                furusatoWithoutLeadtimeVisibility = 0;
                viewModelIndentHeight = 0;
                viewModelHasJanCode = false;
                notFurusatoVisibility = 0;
                couponVisibility = 0;
                deliveryLeadtimeVisibility = 0;
                offRateVisibility = 0;
                viewModelReviewCountText = null;
                viewModelItemName = null;
                viewModelOffRate = null;
                viewModelPppdPontaBenefitMessage = null;
                viewModelPointText = null;
                viewModelDeliveryLeadtimeMessage = null;
                imageUrl = null;
                viewModelCouponText = null;
                viewModelShopLabel = null;
                viewModelDualPriceLabel = null;
            }
            // Each remaining getter is read only when its own bit or 0x401 is pending: price
            // colour with 0x10, price text colour with 0x80, shipping with 0x40 and total spacing
            // with 0x200.
            if ((dirtyFlags & 0x411L) != 0 && viewModel != null) {
                viewModelPriceColor = viewModel.getPriceColor();
            } else {
                viewModelPriceColor = 0;
            }
            if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                viewModelPriceTextColor = viewModel.getPriceTextColor();
            } else {
                viewModelPriceTextColor = 0;
            }
            if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                viewModelShippingText = viewModel.getShippingColor();
            } else {
                viewModelShippingText = null;
            }
            viewModelTotalSpacing = (dirtyFlags & 0x601L) != 0 && viewModel != null ? viewModel.getTotalSpacing() : 0;
            // Free shipping sets two bit pairs at once, and freeShippingText and shippingText
            // always receive opposite visibilities: a free item shows the first and hides the
            // second.
            long freeShippingDirtyFlags = dirtyFlags & 0x421L;
            if (freeShippingDirtyFlags != 0) {
                boolean viewModelIsFreeShipping;
                if (viewModel != null) {
                    viewModelIsFreeShipping = viewModel.isFreeShipping();
                } else {
                    viewModelIsFreeShipping = false;
                }
                if (freeShippingDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsFreeShipping ? 0x1400000L : 0xa00000L;
                }
                freeShippingVisibility = viewModelIsFreeShipping ? View.VISIBLE : View.GONE;
                notFreeShippingVisibility = viewModelIsFreeShipping ? View.GONE : View.VISIBLE;
            } else {
                freeShippingVisibility = 0;
                notFreeShippingVisibility = 0;
            }
            // isDiscounted is read on 0x8 or 0x401. usualPriceText becomes VISIBLE for a
            // discounted item and GONE otherwise.
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    viewModelIsDiscounted = viewModel.isDiscounted();
                } else {
                    viewModelIsDiscounted = false;
                }
                if ((dirtyFlags & 0x800L) != 0) {
                    dirtyFlags |= viewModelIsDiscounted ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x409L) != 0) {
                    dirtyFlags |= viewModelIsDiscounted ? 0x40000000L : 0x20000000L;
                }
                discountedVisibility = viewModelIsDiscounted ? View.VISIBLE : View.GONE;
            } else {
                viewModelIsDiscounted = false;
                discountedVisibility = 0;
            }
            // reviewLayout is GONE unless hasReviews() is true; the flag is read on 0x100 or
            // 0x401.
            long reviewDirtyFlags = dirtyFlags & 0x501L;
            if (reviewDirtyFlags != 0) {
                boolean viewModelHasReviews;
                if (viewModel != null) {
                    viewModelHasReviews = viewModel.hasReviews();
                } else {
                    viewModelHasReviews = false;
                }
                if (reviewDirtyFlags != 0) {
                    dirtyFlags |= viewModelHasReviews ? 0x10000L : 0x8000L;
                }
                reviewVisibility = !viewModelHasReviews ? View.GONE : View.VISIBLE;
            } else {
                reviewVisibility = 0;
            }
            // The square image size follows getSpacingValue(), read on 0x2 or 0x401.
            if ((dirtyFlags & 0x403L) != 0 && viewModel != null) {
                viewModelSpacingValue = viewModel.getSpacingValue();
            } else {
                viewModelSpacingValue = 0;
            }
            // isEgiftFlg is read on 0x4, 0x8 or 0x401, but egiftVisibility is only computed for
            // 0x405. A lone 0x8 change needs the egift flag for offRateLayout without rewriting
            // originalPriceText.
            long egiftDirtyFlags = dirtyFlags & 0x40dL;
            if (egiftDirtyFlags != 0) {
                if (viewModel != null) {
                    viewModelIsEgiftFlg = viewModel.isEgiftFlg();
                } else {
                    viewModelIsEgiftFlg = false;
                }
                if (egiftDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsEgiftFlg ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x405L) != 0) {
                    dirtyFlags |= viewModelIsEgiftFlg ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x405L) != 0) {
                    egiftVisibility = viewModelIsEgiftFlg ? View.VISIBLE : View.GONE;
                } else {
                    egiftVisibility = 0;
                }
            } else {
                viewModelIsEgiftFlg = false;
                egiftVisibility = 0;
            }
        } else {
            viewModelUsualPrice = 0L;
            viewModelPrice = 0L;
            pointTextVisibility = 0;
            viewModelIsFurusato = false;
            viewModelHasOffRate = false;
            viewModelIndentHeight = 0;
            viewModelHasJanCode = false;
            offRateVisibility = 0;
            viewModelTotalSpacing = 0;
            viewModelIsDiscounted = false;
            viewModelIsEgiftFlg = false;
            furusatoVisibility = 0;
            pppdBenefitVisibility = 0;
            furusatoWithoutLeadtimeVisibility = 0;
            notFurusatoVisibility = 0;
            couponVisibility = 0;
            deliveryLeadtimeVisibility = 0;
            viewModelPriceColor = 0;
            viewModelPriceTextColor = 0;
            freeShippingVisibility = 0;
            notFreeShippingVisibility = 0;
            discountedVisibility = 0;
            reviewVisibility = 0;
            viewModelSpacingValue = 0;
            egiftVisibility = 0;
            viewModelRating = 0.0F;
            viewModelItemName = null;
            viewModelReviewCountText = null;
            viewModelOffRate = null;
            viewModelPppdPontaBenefitMessage = null;
            viewModelPointText = null;
            viewModelDeliveryLeadtimeMessage = null;
            imageUrl = null;
            viewModelCouponText = null;
            viewModelShopLabel = null;
            viewModelDualPriceLabel = null;
            viewModelShippingText = null;
        }
        // Fallback for an item without a JAN code: GONE for furusato items and INVISIBLE
        // otherwise, so the button keeps its space. For example, hasJanCode false with isFurusato
        // false gives INVISIBLE, while hasJanCode true gives VISIBLE in the next step.
        int janCodeFallbackVisibility = (dirtyFlags & 0x20000000000L) != 0 ? (viewModelIsFurusato ? View.GONE : View.INVISIBLE) : 0;
        long egiftHiddenFlags = dirtyFlags & 0x800L;
        // 0x800 means the item is not an egift. isDiscounted is re-read here because a pass
        // triggered only by 0x4 skipped the discount block and left the value false.
        if (egiftHiddenFlags != 0) {
            if (viewModel != null) {
                viewModelIsDiscounted = viewModel.isDiscounted();
            }
            if (egiftHiddenFlags != 0) {
                dirtyFlags |= viewModelIsDiscounted ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x409L) != 0) {
                dirtyFlags |= !viewModelIsDiscounted ? 0x20000000L : discountedVisibleFlag;
            }
        }
        int janCodeVisibility = (dirtyFlags & 0x401L) != 0 ? (viewModelHasJanCode ? View.VISIBLE : janCodeFallbackVisibility) : 0;
        // 0x8000000 means neither egift nor discounted, the only case where offRateLayout mirrors
        // offRateVisibility. hasOffRate is re-read in case the 0x401 block did not run.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (viewModel != null) {
                viewModelHasOffRate = viewModel.hasOffRate();
            }
            if ((dirtyFlags & 0x8000401L) != 0) {
                dirtyFlags |= viewModelHasOffRate ? 0x4000000L : 0x2000000L;
            }
            offRateVisibility = viewModelHasOffRate ? View.VISIBLE : View.GONE;
        }
        long egiftFlags = 0x40dL & dirtyFlags;
        // For example, a non-egift, non-discounted item with hasOffRate false gives GONE, while an
        // egift item or a discounted one gives 0, which is View.VISIBLE.
        int offRateLayoutVisibility = egiftFlags != 0 && !viewModelIsEgiftFlg
                ? ((dirtyFlags & 0x800L) != 0 && !viewModelIsDiscounted ? offRateVisibility : 0)
                : defaultOffRateLayoutVisibility;
        // Set once per full invalidation; a new view model does not re-attach them.
        if ((dirtyFlags & 0x400L) != 0) {
            this.secondaryButton.setOnClickListener(this.mCallback30);
            this.favoriteView.setOnClickListener(this.mCallback32);
            this.cardView.setOnClickListener(this.mCallback31);
        }
        // Every value read in the 0x401 block is written together here, so a change to a single
        // property never overwrites these views.
        if ((dirtyFlags & 0x401L) != 0) {
            this.secondaryButton.setVisibility(janCodeVisibility);
            TextViewBindingAdapter.setText(this.couponText, viewModelCouponText);
            this.couponLayout.setVisibility(couponVisibility);
            TextViewBindingAdapter.setText(this.deliveryLeadtimeText, viewModelDeliveryLeadtimeMessage);
            this.deliveryLeadtimeText.setVisibility(deliveryLeadtimeVisibility);
            this.originalPriceText.setText(viewModelDualPriceLabel);
            // Furusato items hide favoriteView and rootLayout and show the divider and the three
            // labels; other items get the reverse.
            this.favoriteView.setVisibility(notFurusatoVisibility);
            this.furusatoDivider.setVisibility(furusatoVisibility);
            this.furusatoLabel1.setVisibility(furusatoVisibility);
            this.furusatoLabel2.setVisibility(furusatoVisibility);
            this.furusatoLabel3.setVisibility(furusatoVisibility);
            ViewBindingsKtKt.loadImage(this.itemImage, imageUrl);
            ViewBindingsKtKt.setMarginBottom(this.itemImageLayout, viewModelIndentHeight);
            TextViewBindingAdapter.setText(this.itemNameText, viewModelItemName);
            this.rootLayout.setVisibility(notFurusatoVisibility);
            TextViewBindingAdapter.setText(this.pppdBenefitText, viewModelPppdPontaBenefitMessage);
            this.pppdBenefitText.setVisibility(pppdBenefitVisibility);
            TextViewBindingAdapter.setText(this.pointText, viewModelPointText);
            this.pointText.setVisibility(pointTextVisibility);
            // priceText is formatted with a null third argument, whereas usualPriceText below
            // receives a string resource there.
            ViewBindingsKtKt.setFormattedPrice(this.priceText, viewModelPrice, null);
            TextViewBindingAdapter.setText(this.reviewCountText, viewModelReviewCountText);
            RatingBarBindingAdapter.setRating(this.ratingBar, viewModelRating);
            TextViewBindingAdapter.setText(this.shopLabelText, viewModelShopLabel);
            this.furusatoWithoutLeadtimeView.setVisibility(furusatoWithoutLeadtimeVisibility);
            TextViewBindingAdapter.setText(this.offRateText, viewModelOffRate);
            this.offRateText.setVisibility(offRateVisibility);
            TextView usualPriceText = this.usualPriceText;
            ViewBindingsKtKt.setFormattedPrice(usualPriceText, viewModelUsualPrice, usualPriceText.getResources().getString(2131887222));
        }
        // originalPriceText gets its text with 0x401, but its visibility follows the egift flag on
        // 0x405.
        if ((dirtyFlags & 0x405L) != 0) {
            this.originalPriceText.setVisibility(egiftVisibility);
        }
        if ((0x403L & dirtyFlags) != 0) {
            ViewBindingsKtKt.setSquareSize(this.itemImage, viewModelSpacingValue);
        }
        if ((0x601L & dirtyFlags) != 0) {
            // The start margin of rootLayout follows getTotalSpacing(), so a change to property 7
            // (0x200) moves it without the full 0x401 rewrite.
            ViewBindingsKtKt.setMarginStart(this.rootLayout, viewModelTotalSpacing);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // pointText takes getPriceTextColor(), while priceText and priceSuffixText share
            // getPriceColor().
            ViewBindingsKtKt.setTextColorRes(this.pointText, viewModelPriceTextColor);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            ViewBindingsKtKt.setTextColorRes(this.priceText, viewModelPriceColor);
            ViewBindingsKtKt.setTextColorRes(this.priceSuffixText, viewModelPriceColor);
        }
        if ((0x501L & dirtyFlags) != 0) {
            this.reviewLayout.setVisibility(reviewVisibility);
        }
        if ((0x421L & dirtyFlags) != 0) {
            this.freeShippingText.setVisibility(freeShippingVisibility);
            this.shippingText.setVisibility(notFreeShippingVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.shippingText, viewModelShippingText);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.usualPriceText.setVisibility(discountedVisibility);
        }
        // offRateLayout is written only when the egift flag was evaluated in this pass.
        if (egiftFlags != 0) {
            this.offRateLayout.setVisibility(offRateLayoutVisibility);
        }
    }

    /** Inflates {@code product_item} and binds its views. */
    public static ItemSearchResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated detached and added by hand only when attachToRoot is true, so root may be null
        // only when it is false.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.product_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemSearchResultBinding(null, view);
    }
}
