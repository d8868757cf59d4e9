/*
 * Binds one search result row to a ProductItemViewModel: the constructor maps the layout into a
 * 32-slot view array, and setViewModel registers the model in observation slot 0. Model changes
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and rewrites only the views whose mask matches. Bit 0x1 stands
 * for the whole view model, bits 0x2 to 0x100 each for one property, and 0x200 for a full refresh,
 * the only bit that attaches the click listeners.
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
import jp.lorbeza.app.R;
import jp.lorbeza.app.model.SearchItem;
import jp.lorbeza.app.view.customview.FavoriteView;
import jp.lorbeza.app.view.customview.ItemTagLabelView;
import jp.lorbeza.app.view.customview.LorbezaRatingBar;
import jp.lorbeza.app.viewmodel.ProductItemViewModel;

public class SearchItemBinding extends SearchItemLayoutBinding implements ViewClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Views this binding never updates are found by id and placed in slots 27 to 31; slot 0 is
        // the root, and slots 1 to 26 hold the views whose marker tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favoriteNameText, 27);
        sViewsWithIds.put(R.id.tagLabelLayout, 28);
        sViewsWithIds.put(R.id.tagLabelView, 29);
        sViewsWithIds.put(R.id.tagSpaceLeftTop, 30);
        sViewsWithIds.put(R.id.tagSpaceLeftLow, 31);
    }

    // views
    private final CardView cardView;
    private final ConstraintLayout rootLayout;
    /**
     * Slot 24; shares favoriteView's visibility, so it is gone whenever the rating info shows.
     */
    private final ConstraintLayout secondaryLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Guarded by this object's lock; the constructor's invalidateAll replaces the initial all-ones
     * value with 0x200, and executeBindings resets it to 0 at the start of each pass.
     */
    private long mDirtyFlags = -1L;

    public SearchItemBinding(DataBindingComponent bindingComponent, View root) {
        // 32 slots cover indices 0 to 31, the highest index used in sViewsWithIds being 31.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private SearchItemBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // Field count 1 is the single observation slot that setViewModel uses; views follow
        // SearchItemLayoutBinding's parameter order by position, so nameText gets slot 25 and
        // infoText the favoriteNameText view in slot 27.
        super(bindingComponent, root, 1
                , (TextView) bindings[25]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[14]
                , (ImageView) bindings[29]
                , (TextView) bindings[27]
                , (TextView) bindings[5]
                , (FavoriteView) bindings[26]
                , (View) bindings[23]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[20]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[28]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[16]
                , (AppCompatTextView) bindings[18]
                , (LorbezaRatingBar) bindings[17]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (AppCompatTextView) bindings[22]
                , (View) bindings[31]
                , (ItemTagLabelView) bindings[30]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[9]
        );
        // Each view found by its marker tag has that tag cleared once a field holds it.
        this.nameText.setTag(null);
        this.brandText.setTag(null);
        this.itemLayout.setTag(null);
        this.stockText.setTag(null);
        this.favoriteView.setTag(null);
        this.divider.setTag(null);
        this.ratingLabel.setTag(null);
        this.reviewLabel.setTag(null);
        this.countLabel.setTag(null);
        this.badgeImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.secondaryLayout = (ConstraintLayout) bindings[24];
        this.secondaryLayout.setTag(null);
        this.shopText.setTag(null);
        this.priceLabel.setTag(null);
        this.oldPriceText.setTag(null);
        this.discountText.setTag(null);
        this.couponLayout.setTag(null);
        this.couponText.setTag(null);
        this.ratingBar.setTag(null);
        this.shippingText.setTag(null);
        this.tagText.setTag(null);
        this.categoryText.setTag(null);
        this.soldText.setTag(null);
        this.stockLabel.setTag(null);
        this.statusLayout.setTag(null);
        this.saleText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ViewClickListener(this, 2);
        this.mCallback2 = new ViewClickListener(this, 3);
        this.mCallback3 = new ViewClickListener(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    /**
     * True while any bit waits for executeBindings, read under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites rather than ORs: every mask that guards a view update in executeBindings includes
     * 0x200, so this one bit refreshes all bound views and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; its value is cast, so an object of another type throws
     * ClassCastException, while null clears the model. Other ids return false to report that the
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * fieldId is the observation slot and bindingComponent the id of the property that changed;
     * slot 0, filled by setViewModel, is the only slot, so any other returns false.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object obj, int bindingComponent) {
        switch (fieldId) {
            case 0:
                return onViewModelChanged((ProductItemViewModel) obj, bindingComponent);
        }
        return false;
    }

    // Each changed property of the view model marks its own dirty bit.
    private boolean onViewModelChanged(ProductItemViewModel viewModel, int bindingComponent) {
        // Returning true makes ViewDataBinding schedule a rebind; an unknown property id returns
        // false and sets no bit. Id 0 sets 0x1, the bit a new view model sets, so every value the
        // model supplies is read again.
        switch (bindingComponent) {
            case 0:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // From here each id feeds one part of executeBindings: 63 image size, 136 stock text
            // visibility, 144 stock label visibility, 94 discount and sale color, 114 shipping and
            // tag visibility, 115 tag text, 130 old price color, 107 coupon visibility; the two
            // stock ids also feed the status row.
            case 63:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 136:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 144:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 94:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case 114:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case 115:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
            case 130:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
            case 107:
                {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setViewModel(ProductItemViewModel viewModel) {
        // Moves slot 0's observation from the old model to the new one, so changes on the old
        // model stop reaching onViewModelChanged.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(131);
        // Bit 0x1 makes the next pass reread every view model value; requestRebind schedules that
        // pass rather than running it here.
        super.requestRebind();
    }

    /**
     * Reads viewModel at click time, so a click reaches whatever model is current and does nothing
     * while it is null.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ProductItemViewModel viewModel_onPrimaryClick = viewModel;
                if (viewModel_onPrimaryClick != null) {
                    viewModel_onPrimaryClick.onPrimaryClick();
                }
                break;
            }
            case 2: {
                ProductItemViewModel viewModel_onSecondaryClick = viewModel;
                if (viewModel_onSecondaryClick != null) {
                    viewModel_onSecondaryClick.onSecondaryClick();
                }
                break;
            }
            case 3: {
                ProductItemViewModel viewModel_notifyWatchChanged = viewModel;
                if (viewModel_notifyWatchChanged != null) {
                    viewModel_notifyWatchChanged.notifyWatchChanged();
                }
                break;
            }
        }
    }

    @Override
  protected void executeBindings() {
    // Taking and clearing the flags in one locked step means a change that lands mid-pass sets
    // fresh bits and gets its own pass instead of being lost.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so the whole pass uses one model; with null, every value keeps its default, e.g.
    // ratingInfoVisible stays false, giving ratingInfoVisibility GONE and favoriteVisibility
    // VISIBLE.
    ProductItemViewModel viewModel = this.viewModel;
    // Int visibilities default to 0, which is View.VISIBLE, but each is applied only under the
    // mask that computed it.
    float rating = 0.0F;
    long stockLabelPrice = 0L;
    CharSequence couponTextValue = null;
    long discountPrice = 0L;
    String soldTextValue = null;
    String priceLabelText = null;
    boolean ratingInfoVisible = false;
    Spannable oldPriceTextValue = null;
    boolean soldTextVisible = false;
    Spannable brandTextValue = null;
    boolean nameTextVisible = false;
    String categoryTextValue = null;
    int bottomMargin = 0;
    String shopTextValue = null;
    String stockTextValue = null;
    String imageUrl = null;
    int oldPriceVisibility = 0;
    int ratingInfoVisibility = 0;
    int favoriteVisibility = 0;
    int priceLabelVisibility = 0;
    int soldTextVisibility = 0;
    int brandLayoutVisibility = 0;
    int discountTextColor = 0;
    int oldPriceTextColor = 0;
    String tagTextValue = null;
    int shippingVisibility = 0;
    int tagTextVisibility = 0;
    boolean stockLabelVisible = false;
    int stockLabelVisibility = 0;
    int couponLayoutVisibility = 0;
    int imageSize = 0;
    boolean stockTextVisible = false;
    int stockTextVisibility = 0;

    // Skips every view model read when none of the ten request bits, 0x1 through 0x200, is set.
    if ((dirtyFlags & 0x3ffL) != 0L) {
      // 0x201 means a new model, property id 0 or invalidateAll; this block reads every value the
      // views updated under 0x201 need.
      long viewModelDirty = dirtyFlags & 0x201L;
      if (viewModelDirty != 0L) {
        boolean oldPriceVisible = false;
        boolean priceLabelVisible = false;
        SearchItem.ImageUrls imageUrls = null;
        if (viewModel != null) {
          rating = viewModel.getRating();
          stockLabelPrice = viewModel.getStockLabelPrice();
          couponTextValue = viewModel.getCouponText();
          oldPriceVisible = viewModel.isOldPriceVisible();
          discountPrice = viewModel.getDiscountPrice();
          soldTextValue = viewModel.getSoldText();
          priceLabelText = viewModel.getPriceLabelText();
          ratingInfoVisible = viewModel.isRatingInfoVisible();
          oldPriceTextValue = viewModel.getOldPriceText();
          priceLabelVisible = viewModel.isPriceLabelVisible();
          soldTextVisible = viewModel.isSoldTextVisible();
          imageUrls = viewModel.getImageUrls();
          brandTextValue = viewModel.getBrandText();
          nameTextVisible = viewModel.isNameTextVisible();
          categoryTextValue = viewModel.getCategoryText();
          bottomMargin = viewModel.getBottomMargin();
          shopTextValue = viewModel.getShopText();
          stockTextValue = viewModel.getStockText();
        }
        if (viewModelDirty != 0L) {
          dirtyFlags |= oldPriceVisible ? 549755813888L : 274877906944L;
        }
        if ((dirtyFlags & 0x201L) != 0L) {
          dirtyFlags |= ratingInfoVisible ? 2147516416L : 1073758208L;
        }
        if ((dirtyFlags & 0x1000000000L) != 0L) {
          dirtyFlags |= ratingInfoVisible ? 34359738368L : 17179869184L;
        }
        if ((dirtyFlags & 0x201L) != 0L) {
          dirtyFlags |= priceLabelVisible ? 536870912L : 268435456L;
        }
        if ((dirtyFlags & 0x1000201L) != 0L) {
          if (soldTextVisible) {
            dirtyFlags |= 0x800000L;
          }
          else {
            dirtyFlags |= 0x400000L;
          }
        }
        if ((dirtyFlags & 0x201L) != 0L) {
          if (nameTextVisible) {
            dirtyFlags |= 0x2000000000L;
          }
          else {
            dirtyFlags |= 0x1000000000L;
          }
        }
        // GONE collapses a view; favoriteVisibility is the inverse of ratingInfoVisibility, so the
        // favorite view and secondary layout show exactly when the divider and rating labels are
        // gone.
        oldPriceVisibility = oldPriceVisible ? View.VISIBLE : View.GONE;
        ratingInfoVisibility = ratingInfoVisible ? View.VISIBLE : View.GONE;
        favoriteVisibility = ratingInfoVisible ? View.GONE : View.VISIBLE;
        priceLabelVisibility = priceLabelVisible ? View.VISIBLE : View.GONE;
        soldTextVisibility = soldTextVisible ? View.VISIBLE : View.GONE;
        // Only null hides the brand layout; an empty brand text keeps it VISIBLE.
        boolean hasBrandText = brandTextValue != null;
        if ((dirtyFlags & 0x201L) != 0L) {
          dirtyFlags |= hasBrandText ? 131072L : 65536L;
        }
        // imageUrls can be null even with a model; imageUrl then stays null, and null goes to
        // loadImage.
        if (imageUrls != null) {
          imageUrl = imageUrls.getL();
        }
        brandLayoutVisibility = hasBrandText ? View.VISIBLE : View.GONE;
      }
      // Each single-property read runs when its own bit, 0x1 or 0x200 is set, so bit 0x10 alone
      // rereads only getDiscountTextColor and skips the large block above.
      if ((dirtyFlags & 0x211L) != 0L && viewModel != null) {
        discountTextColor = viewModel.getDiscountTextColor();
      }
      if ((dirtyFlags & 0x281L) != 0L && viewModel != null) {
        oldPriceTextColor = viewModel.getOldPriceTextColor();
      }
      if ((dirtyFlags & 0x241L) != 0L && viewModel != null) {
        tagTextValue = viewModel.getTagText();
      }
      // Shipping and tag text take opposite visibilities: shipping shown makes tagText GONE,
      // shipping hidden makes it VISIBLE.
      long shippingDirty = dirtyFlags & 0x221L;
      if (shippingDirty != 0L) {
        boolean shippingVisible = false;
        if (viewModel != null) {
          shippingVisible = viewModel.isShippingVisible();
        }
        if (shippingDirty != 0L) {
          dirtyFlags |= shippingVisible ? 2621440L : 1310720L;
        }
        shippingVisibility = shippingVisible ? View.VISIBLE : View.GONE;
        tagTextVisibility = shippingVisible ? View.GONE : View.VISIBLE;
      }
      if ((dirtyFlags & 0x209L) != 0L) {
        if (viewModel != null) {
          stockLabelVisible = viewModel.isStockLabelVisible();
        }
        if ((dirtyFlags & 0x400L) != 0L) {
          if (stockLabelVisible) {
            dirtyFlags |= 0x2000000L;
          }
          else {
            dirtyFlags |= 0x1000000L;
          }
        }
        if ((dirtyFlags & 0x209L) != 0L) {
          if (stockLabelVisible) {
            dirtyFlags |= 0x8000000L;
          }
          else {
            dirtyFlags |= 0x4000000L;
          }
        }
        stockLabelVisibility = stockLabelVisible ? View.VISIBLE : View.GONE;
      }
      long couponDirty = dirtyFlags & 0x301L;
      if (couponDirty != 0L) {
        boolean couponVisible = false;
        if (viewModel != null) {
          couponVisible = viewModel.isCouponVisible();
        }
        if (couponDirty != 0L) {
          dirtyFlags |= couponVisible ? 8192L : 4096L;
        }
        couponLayoutVisibility = couponVisible ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x203L) != 0L && viewModel != null) {
        imageSize = viewModel.getImageSize();
      }
      // 0x20d also holds 0x8, so a stock label change rereads stockTextVisible for the status row,
      // though the stock text's own visibility is computed and applied only under 0x205.
      long stockTextDirty = dirtyFlags & 0x20dL;
      if (stockTextDirty != 0L) {
        if (viewModel != null) {
          stockTextVisible = viewModel.isStockTextVisible();
        }
        if (stockTextDirty != 0L) {
          if (stockTextVisible) {
            dirtyFlags |= 0x800L;
          }
          else {
            // 0x400 records that the stock text is hidden in this pass; it drives the stock label
            // reread and the status row below.
            dirtyFlags |= 0x400L;
          }
        }
        if ((dirtyFlags & 0x205L) != 0L) {
          dirtyFlags |= stockTextVisible ? 8589934592L : 4294967296L;
        }
        if ((dirtyFlags & 0x205L) != 0L) {
          stockTextVisibility = stockTextVisible ? View.VISIBLE : View.GONE;
        }
      }
    }
    // Used only when 0x201 is set and nameTextVisible is false: GONE if the rating info shows,
    // otherwise INVISIBLE, which keeps the name's space; e.g. name and rating info both hidden
    // gives INVISIBLE.
    int nameTextFallbackVisibility = (dirtyFlags & 0x1000000000L) != 0L ? (ratingInfoVisible ? View.GONE : View.INVISIBLE) : 0;
    long stockLabelDirty = dirtyFlags & 0x400L;
    // Rereads stockLabelVisible when the stock text is hidden, because a change to property 136
    // alone skips the 0x209 block above, yet the status row still needs the label's state.
    if (stockLabelDirty != 0L) {
      if (viewModel != null) {
        stockLabelVisible = viewModel.isStockLabelVisible();
      }
      if (stockLabelDirty != 0L) {
        if (stockLabelVisible) {
          dirtyFlags |= 0x2000000L;
        }
        else {
          dirtyFlags |= 0x1000000L;
        }
      }
      if ((dirtyFlags & 0x209L) != 0L) {
        if (stockLabelVisible) {
          dirtyFlags |= 0x8000000L;
        }
        else {
          dirtyFlags |= 0x4000000L;
        }
      }
    }
    // When 0x201 is clear this 0 is never applied, because nameText's visibility is set only under
    // that mask.
    int nameTextVisibility = (dirtyFlags & 0x201L) != 0L ? (nameTextVisible ? View.VISIBLE : nameTextFallbackVisibility) : 0;
    // 0x1000000 is set only when the stock text and stock label are both hidden; the sold text's
    // visibility is then read so the status row can copy it.
    if ((dirtyFlags & 0x1000000L) != 0L) {
      if (viewModel != null) {
        soldTextVisible = viewModel.isSoldTextVisible();
      }
      if ((dirtyFlags & 0x1000201L) != 0L) {
        if (soldTextVisible) {
          dirtyFlags |= 0x800000L;
        }
        else {
          dirtyFlags |= 0x400000L;
        }
      }
      soldTextVisibility = soldTextVisible ? View.VISIBLE : View.GONE;
    }
    // A trace: only property 136 changes, the stock text turns hidden, the stock label is hidden
    // and the sold text shown. Bit 0x4 sets 0x400, the label reread sets 0x1000000, and
    // soldTextVisible gives VISIBLE, so the status row shows. When the stock text or the stock
    // label is visible, the value is 0, View.VISIBLE.
    long statusDirty = dirtyFlags & 0x20dL;
    // The status row follows the sold text only while stock text and stock label are both hidden.
    int statusLayoutVisibility = statusDirty != 0L && !stockTextVisible
        ? ((dirtyFlags & 0x400L) != 0L && !stockLabelVisible ? soldTextVisibility : 0)
        : 0;
    // 0x200 comes only from invalidateAll, so listeners are attached on the first pass and after
    // each invalidateAll, never on a model change alone.
    if ((dirtyFlags & 0x200L) != 0) {
      this.nameText.setOnClickListener(this.mCallback1);
      this.favoriteView.setOnClickListener(this.mCallback2);
      this.cardView.setOnClickListener(this.mCallback3);
    }
    // Every value applied here comes from the 0x201 read block; TextViewBindingAdapter.setText
    // skips a text equal to the current one.
    if ((dirtyFlags & 0x201L) != 0) {
      this.nameText.setVisibility(nameTextVisibility);
      TextViewBindingAdapter.setText(this.brandText, brandTextValue);
      this.itemLayout.setVisibility(brandLayoutVisibility);
      this.stockText.setText(stockTextValue);
      this.favoriteView.setVisibility(favoriteVisibility);
      this.divider.setVisibility(ratingInfoVisibility);
      this.ratingLabel.setVisibility(ratingInfoVisibility);
      this.reviewLabel.setVisibility(ratingInfoVisibility);
      this.countLabel.setVisibility(ratingInfoVisibility);
      ViewBindingsKtKt.loadImage(this.badgeImage, imageUrl);
      ViewBindingsKtKt.setMarginBottom(this.rootLayout, bottomMargin);
      this.secondaryLayout.setVisibility(favoriteVisibility);
      TextViewBindingAdapter.setText(this.shopText, shopTextValue);
      TextViewBindingAdapter.setText(this.priceLabel, priceLabelText);
      this.priceLabel.setVisibility(priceLabelVisibility);
      TextViewBindingAdapter.setText(this.oldPriceText, oldPriceTextValue);
      this.oldPriceText.setVisibility(oldPriceVisibility);
      ViewBindingsKtKt.setFormattedPrice(this.discountText, discountPrice, null);
      TextViewBindingAdapter.setText(this.couponText, couponTextValue);
      RatingBarBindingAdapter.setRating(this.ratingBar, rating);
      TextViewBindingAdapter.setText(this.categoryText, categoryTextValue);
      TextViewBindingAdapter.setText(this.soldText, soldTextValue);
      this.soldText.setVisibility(soldTextVisibility);
      TextView stockLabel_1 = this.stockLabel;
      ViewBindingsKtKt.setFormattedPrice(stockLabel_1, stockLabelPrice, stockLabel_1.getResources().getString(R.string.common_separator));
    }
    // Kept apart from the text so that a change to property 136 alone updates this visibility
    // without redoing the 0x201 work.
    if ((dirtyFlags & 0x205L) != 0) {
      this.stockText.setVisibility(stockTextVisibility);
    }
    if ((dirtyFlags & 0x203L) != 0) {
      ViewBindingsKtKt.setSquareSize(this.badgeImage, imageSize);
    }
    if ((dirtyFlags & 0x281L) != 0) {
      ViewBindingsKtKt.setTextColorRes(this.oldPriceText, oldPriceTextColor);
    }
    if ((dirtyFlags & 0x211L) != 0) {
      ViewBindingsKtKt.setTextColorRes(this.discountText, discountTextColor);
      ViewBindingsKtKt.setTextColorRes(this.saleText, discountTextColor);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      this.couponLayout.setVisibility(couponLayoutVisibility);
    }
    if ((dirtyFlags & 0x221L) != 0) {
      this.shippingText.setVisibility(shippingVisibility);
      this.tagText.setVisibility(tagTextVisibility);
    }
    if ((dirtyFlags & 0x241L) != 0) {
      TextViewBindingAdapter.setText(this.tagText, tagTextValue);
    }
    if ((dirtyFlags & 0x209L) != 0) {
      this.stockLabel.setVisibility(stockLabelVisibility);
    }
    if (statusDirty != 0) {
        this.statusLayout.setVisibility(statusLayoutVisibility);
    }
  }

    /** Inflates {@code search_item_layout} and binds its views. */
    public static SearchItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating against root without attaching lets root supply layout parameters; the view is
        // added only when attachToRoot is true, and no binding component is passed.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.search_item_layout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SearchItemBinding(null, view);
    }
}
