/*
 * Binds one item view model to a compact item cell. It maps the cell's views into slots, observes
 * the view model, and pushes prices, texts, image, rating, colours and visibilities into the
 * views. setViewModel and onFieldChange only set bits in dirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and refreshes only the view
 * groups whose bits are set. Clicks on the root frame are forwarded to the current view model.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.ViewBindingsKtKt;
import jp.lorbeza.app.R;
import jp.lorbeza.app.viewmodel.ItemViewModel;

public class ItemSummaryBinding extends ItemCompareCardBinding implements callback.ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to binding slots 13 to 17 for views found by id. Slots 0 to 12 come from the
     * root and the tagged views, which gives the 18 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.countView, 13);
        viewsWithIds.put(R.id.actionLayout, 14);
        viewsWithIds.put(R.id.brandView, 15);
        viewsWithIds.put(R.id.centerLine, 16);
        viewsWithIds.put(R.id.favoriteView, 17);
    }
    /**
     * Slot 0, the root view. It is kept here rather than in the superclass, and it is the target
     * of the click listener.
     */
    @NonNull
    private final FrameLayout rootFrame;
    @Nullable
    private final View.OnClickListener buyClickListener;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40 alone.
     * Bits 0x1 to 0x20 mark view model changes and 0x40 marks a full rebind, and every group mask
     * in executeBindings contains 0x40.
     */
    private long dirtyFlags = -1L;
    
    public ItemSummaryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest slot, 17, in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
    }
    
    private ItemSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: slot 0, which setViewModel uses for the view
        // model. The casts hand the mapped views to the superclass constructor by position, so
        // each index must match the slot the layout gives that view.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[15], (android.view.View) bindings[16], (jp.lorbeza.app.view.customview.FavoriteView) bindings[17],
                (android.widget.TextView) bindings[9], (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2], (android.widget.TextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[11],
                (jp.lorbeza.app.view.customview.LorbezaRatingBar) bindings[10], (android.widget.TextView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[12],
                (jp.lorbeza.app.view.customview.ItemTagLabelView) bindings[13], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.TextView) bindings[7]);
        // Clears the binding tags left on the views during mapping; setRootTag then marks the root
        // as belonging to this binding.
        this.priceView.setTag(null);
        this.imageView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.brandView.setTag(null);
        this.discountView.setTag(null);
        this.shopView.setTag(null);
        this.ratingBar.setTag(null);
        this.reviewCountView.setTag(null);
        this.stockView.setTag(null);
        this.shippingView.setTag(null);
        this.pointView.setTag(null);
        this.actionLayout.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // This is the only click listener, with id 1. onClick relies on that and ignores
        // clickId.
        this.buyClickListener = new callback.ViewClickListener(this, 1);
        // Marks a full rebind before the first executeBindings, so the views are filled even if
        // setViewModel is never called.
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
                // Overwrites rather than ORs. Pending view model bits are dropped, because 0x40
                // alone makes every group in executeBindings refresh.
                dirtyFlags = 64L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((jp.lorbeza.app.viewmodel.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, and setViewModel registers it.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((jp.lorbeza.app.viewmodel.ItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(jp.lorbeza.app.viewmodel.ItemViewModel ViewModel, int fieldId) {
        // fieldId 0 sets bit 0x1, which is part of every group mask, so it refreshes all views;
        // each other id sets one bit for one group. For example, id 114 sets 0x8, which only the
        // 0x49 mask tests, so only reviewCountView's visibility is recomputed. An unknown id
        // returns false and sets nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(@Nullable jp.lorbeza.app.viewmodel.ItemViewModel ViewModel) {
        // Moves the observer from the previous view model to this one, so field changes on an old
        // model stop setting bits.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
                // With bit 0x1 alone, every value group refreshes, but the click listener step,
                // which only 0x40 enables, is skipped.
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    
    @Override
    public final void onClick(int clickId, View view) {
        jp.lorbeza.app.viewmodel.ItemViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.invokeClickListener();
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a bit set while binding runs is kept for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemViewModel viewModel = this.mViewModel;
        int goneVisibility = View.GONE;
        boolean hasDiscount;
        float rating;
        boolean onSale;
        long usualPrice;
        String reviewText;
        String shopName2;
        Spannable priceText;
        long price;
        String imageUrl;
        String discountRate;
        String name;
        int onSaleVisibility;
        int hasReviewVisibility;
        int reviewTextColor;
        int shippingVisibility;
        int pointColorRes;
        int hasRatingVisibility;
        
        // 0x7f covers every bit a caller can set; when none is set, all locals fall to their
        // defaults and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Group 0x41, a new model or a full rebind, reads all the text, price, image and
            // rating values at once; without a view model, numbers become 0 and texts null.
            if ((dirtyFlags & 0x41L) != 0) {
                Float ratingValue;
                if (viewModel != null) {
                    ratingValue = viewModel.getRating();
                    usualPrice = viewModel.getUsualPrice();
                    hasDiscount = viewModel.getHasDiscount();
                    reviewText = viewModel.getReviewText();
                    shopName2 = viewModel.getShopName();
                    priceText = viewModel.getPriceText();
                    price = viewModel.getPrice();
                    imageUrl = viewModel.getImageUrl();
                    discountRate = viewModel.getDiscountRate();
                    name = viewModel.getName();
                } else {
                    usualPrice = 0L;
                    price = 0L;
                    ratingValue = null;
                    hasDiscount = false;
                    reviewText = null;
                    shopName2 = null;
                    priceText = null;
                    imageUrl = null;
                    discountRate = null;
                    name = null;
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (hasDiscount) {
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // safeUnbox turns a null rating into 0f, so the bar is set to 0 rather than
                // failing.
                rating = ViewDataBinding.safeUnbox(ratingValue);
                shippingVisibility = hasDiscount ? View.VISIBLE : View.GONE;
            } else {
                price = 0L;
                rating = 0f;
                hasDiscount = false;
                reviewText = null;
                shopName2 = null;
                priceText = null;
                imageUrl = null;
                discountRate = null;
                name = null;
                shippingVisibility = 0;
                usualPrice = 0L;
            }
        
            // onSale is recomputed for a new model, a full rebind, or field id 144 (bit 0x2).
            long onSaleFlags = dirtyFlags & 0x43L;
            if (onSaleFlags != 0) {
                if (viewModel != null) {
                    onSale = viewModel.getOnSale();
                } else {
                    onSale = false;
                }
                if (onSaleFlags != 0) {
                    // Not on sale adds 0x280, which includes 0x80 and so triggers the hasDiscount
                    // read below; on sale adds 0x500, which does not.
                    dirtyFlags |= onSale ? 0x500L : 0x280L;
                }
                onSaleVisibility = onSale ? View.VISIBLE : View.GONE;
            } else {
                onSaleVisibility = 0;
                onSale = false;
            }
        
            // getTextColor feeds discountView and countView and is refreshed by bit 0x4 (field id
            // 94).
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                pointColorRes = viewModel.getTextColor();
            } else {
                pointColorRes = 0;
            }
        
            long hasReviewFlags = dirtyFlags & 0x49L;
            if (hasReviewFlags != 0) {
                boolean hasReview;
                if (viewModel != null) {
                    hasReview = viewModel.getHasReview();
                } else {
                    hasReview = false;
                }
                if (hasReviewFlags != 0) {
                    dirtyFlags |= hasReview ? 0x4000L : 0x2000L;
                }
                hasReviewVisibility = hasReview ? View.VISIBLE : View.GONE;
            } else {
                hasReviewVisibility = 0;
            }
        
            // hasRating reads getHasReview like hasReview above, but it is refreshed by field id
            // 107 (bit 0x20) and drives shopView and ratingBar. hasReview follows id 114 and
            // drives reviewCountView.
            long hasRatingFlags = dirtyFlags & 0x61L;
            if (hasRatingFlags != 0) {
                boolean hasRating;
                if (viewModel != null) {
                    hasRating = viewModel.getHasReview();
                } else {
                    hasRating = false;
                }
                if (hasRatingFlags != 0) {
                    dirtyFlags |= hasRating ? 0x1000L : 0x800L;
                }
                hasRatingVisibility = hasRating ? View.VISIBLE : View.GONE;
            } else {
                hasRatingVisibility = 0;
            }
        
            // getPointColor feeds priceView's text colour and is refreshed by bit 0x10 (field id
            // 59).
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                reviewTextColor = viewModel.getPointColor();
            } else {
                reviewTextColor = 0;
            }
        } else {
            // Defaults are never applied, because each view update below is guarded by the same
            // mask that computed its value.
            usualPrice = 0L;
            price = 0L;
            rating = 0f;
            imageUrl = null;
            reviewText = null;
            shopName2 = null;
            priceText = null;
            hasDiscount = false;
            shippingVisibility = 0;
            onSale = false;
            discountRate = null;
            name = null;
            onSaleVisibility = 0;
            pointColorRes = 0;
            hasReviewVisibility = 0;
            hasRatingVisibility = 0;
            reviewTextColor = 0;
        }
        // needed for the action layout when the item is not on sale
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                // If only onSale changed, the 0x41 group was skipped and hasDiscount still holds
                // false, so it is read again here; with a null view model the earlier value stays.
                hasDiscount = viewModel.getHasDiscount();
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (hasDiscount) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
            shippingVisibility = hasDiscount ? View.VISIBLE : goneVisibility;
        }
        long onSaleDirty = 0x43L & dirtyFlags;
        // Example: onSale false and hasDiscount true give 0x280, the re-read yields VISIBLE, and
        // actionLayout stays visible; with both false it becomes GONE. The 0 fallback is never
        // applied, because the setter below needs the same mask.
        int actionVisibility = onSaleDirty != 0 ? (onSale ? View.VISIBLE : shippingVisibility) : 0;
        
        if ((dirtyFlags & 0x41L) != 0) {
            // Values go to views as this code assigns them, not by name: reviewText to shopView,
            // shopName2 to stockView, name to brandView and discountRate to shippingView.
            TextViewBindingAdapter.setText(this.priceView, priceText);
            ViewBindingsKtKt.loadImage(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.brandView, name);
            // discountView shows price with no extra text, while pointView below shows usualPrice
            // with a string resource passed as the third argument.
            ViewBindingsKtKt.setFormattedPrice(this.discountView, price, null);
            TextViewBindingAdapter.setText(this.shopView, reviewText);
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
            TextViewBindingAdapter.setText(this.stockView, shopName2);
            TextViewBindingAdapter.setText(this.shippingView, discountRate);
            this.shippingView.setVisibility(shippingVisibility);
            ViewBindingsKtKt.setFormattedPrice(this.pointView, usualPrice, this.pointView.getResources().getString(2131887222));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingsKtKt.setTextColorRes(this.priceView, reviewTextColor);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is attached only on a full invalidate. A later setViewModel does not
            // reattach it, which works because onClick reads the view model at click time.
            this.rootFrame.setOnClickListener(buyClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ViewBindingsKtKt.setTextColorRes(this.discountView, pointColorRes);
            ViewBindingsKtKt.setTextColorRes(this.countView, pointColorRes);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.shopView.setVisibility(hasRatingVisibility);
            this.ratingBar.setVisibility(hasRatingVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.reviewCountView.setVisibility(hasReviewVisibility);
        }
        if (onSaleDirty != 0) {
            this.pointView.setVisibility(onSaleVisibility);
            this.actionLayout.setVisibility(actionVisibility);
        }
    }

    /** Inflates {@code program_item_view_cell} and binds its views. */
    public static ItemSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false lets the inflater build layout params from root
        // without attaching; the view is then added by hand. root must be non-null when
        // attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.program_item_view_cell, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemSummaryBinding(null, view);
    }
}
