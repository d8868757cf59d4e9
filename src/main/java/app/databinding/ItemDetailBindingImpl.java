/*
 * Binds the item detail screen's layout to an ItemDetailViewModel and an ItemDetailView handler.
 * Setters and view-model property callbacks each set a bit in mDirtyFlags under the object lock
 * and request a rebind. executeBindings then takes and clears those bits, reads only the
 * view-model values whose group is dirty, and pushes them into views through visibility calls and
 * static binding helpers. Ten ViewClickListener instances are attached once after construction and
 * dispatch by numeric id to onClick, which reads the current handler and view model at click time.
 * The view model must be set through setViewModel so that its property changes reach
 * onChangeViewModel.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import java.util.List;
import java.util.Map;

import callback.ViewClickListener;
import jp.lorbeza.app.R;
import jp.lorbeza.app.constant.SaleStatus;
import jp.lorbeza.app.data.BottomNavigationInfo;
import jp.lorbeza.app.data.DeliveryChange;
import jp.lorbeza.app.data.ItemDetailData;
import jp.lorbeza.app.data.OptionSelectStateValue;
import jp.lorbeza.app.data.OptionsSelectInfo;
import jp.lorbeza.app.data.PremiumRegisterFlow;
import jp.lorbeza.app.data.PriceInfo;
import jp.lorbeza.app.data.SelectedItemOptions;
import jp.lorbeza.app.data.ShopCloseInfo;
import jp.lorbeza.app.data.ShopData;
import jp.lorbeza.app.data.UIReviewInfo;
import jp.lorbeza.app.model.Category;
import jp.lorbeza.app.model.DigiconItemInfo;
import jp.lorbeza.app.model.Item;
import jp.lorbeza.app.model.RealPrice;
import jp.lorbeza.app.model.ReductionRateInfoV2;
import jp.lorbeza.app.view.activity.ItemDetailView;
import jp.lorbeza.app.view.customview.CommonDisplayBannerView;
import jp.lorbeza.app.view.customview.DeliveryLeadtimeView;
import jp.lorbeza.app.view.customview.DeliveryLeadtimeViewKtKt;
import jp.lorbeza.app.view.customview.ErrorView;
import jp.lorbeza.app.view.customview.MultipleImageView;
import jp.lorbeza.app.view.customview.MultipleImageViewKtKt;
import jp.lorbeza.app.view.customview.NotifyingScrollView;
import jp.lorbeza.app.view.customview.NotifyingScrollViewKtKt;
import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.customview.itemdetail.AboutStoreCardView;
import jp.lorbeza.app.view.customview.itemdetail.AddedCartView;
import jp.lorbeza.app.view.customview.itemdetail.AddedCartViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.AuWalletCreditView;
import jp.lorbeza.app.view.customview.itemdetail.CampaignBannerView;
import jp.lorbeza.app.view.customview.itemdetail.CampaignBannerViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.CategoryInfoView;
import jp.lorbeza.app.view.customview.itemdetail.CategoryInfoViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.CloseInfoView;
import jp.lorbeza.app.view.customview.itemdetail.CloseInfoViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.CombineShipNgView;
import jp.lorbeza.app.view.customview.itemdetail.CombineShipNgViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.CouponInfoView;
import jp.lorbeza.app.view.customview.itemdetail.CouponInfoViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.DescriptionCardView;
import jp.lorbeza.app.view.customview.itemdetail.EndOfSaleView;
import jp.lorbeza.app.view.customview.itemdetail.EndOfSaleViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.EntryCampaignInfoView;
import jp.lorbeza.app.view.customview.itemdetail.EntryCampaignInfoViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.ExchangePointsView;
import jp.lorbeza.app.view.customview.itemdetail.ExchangePointsViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.ItemDetailTableLayout;
import jp.lorbeza.app.view.customview.itemdetail.OptionsSelectMenuView;
import jp.lorbeza.app.view.customview.itemdetail.OptionsSelectMenuViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.PaidOptionCardView;
import jp.lorbeza.app.view.customview.itemdetail.PremiumInfoView;
import jp.lorbeza.app.view.customview.itemdetail.PremiumInfoViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.PremiumRegisterFlowView;
import jp.lorbeza.app.view.customview.itemdetail.PremiumRegisterFlowViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.PriceInfoView;
import jp.lorbeza.app.view.customview.itemdetail.PriceInfoViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.ProgramsView;
import jp.lorbeza.app.view.customview.itemdetail.ProgramsViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.PurchaseNumberCardView;
import jp.lorbeza.app.view.customview.itemdetail.RealPriceView;
import jp.lorbeza.app.view.customview.itemdetail.RecommendedItemView;
import jp.lorbeza.app.view.customview.itemdetail.RecommendedItemViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.ReductionSaleAppealView;
import jp.lorbeza.app.view.customview.itemdetail.ReviewInfoView;
import jp.lorbeza.app.view.customview.itemdetail.ReviewInfoViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.ReviewListView;
import jp.lorbeza.app.view.customview.itemdetail.ReviewListViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.SaleInfoView;
import jp.lorbeza.app.view.customview.itemdetail.SaleInfoViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.SaleRestrictionsView;
import jp.lorbeza.app.view.customview.itemdetail.SalesStartView;
import jp.lorbeza.app.view.customview.itemdetail.SelectedOptionsView;
import jp.lorbeza.app.view.customview.itemdetail.SelectedOptionsViewKtKt;
import jp.lorbeza.app.view.customview.itemdetail.ShareItemView;
import jp.lorbeza.app.view.customview.itemdetail.SoldTextView;
import jp.lorbeza.app.view.customview.itemdetail.StoreView;
import jp.lorbeza.app.view.customview.itemdetail.footer.ItemDetailFooterViewLayout;
import jp.lorbeza.app.viewmodel.ItemDetailViewModel;
import jp.lorbeza.usecase.data.ItemDetailRecommendList;
import jp.lorbeza.usecase.data.LiveFeature;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * This class binds ItemDetailViewModel and ItemDetailView to the item detail layout. All of its
 * click listeners are ViewClickListener instances that route back to onClick by a numeric id.
 */
public class ItemDetailBindingImpl extends ItemDetailBaseBinding implements ViewClickListener.ClickHandler {

    /**
     * Null because mapBindings gets no included-layout table. Every view is reached through the
     * flat bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views found by their resource id to their slot in the bindings array, so
     * mapBindings can place them there. The four entries fill slots 78 to 81, the top of the
     * 82-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 78 to 81 are then read in the super call as the sale-appeal view, the
        // accessibility frame, the review overlay and the popup frame. Changing an index here
        // requires the same change there.
        sViewsWithIds.put(R.id.tutorial_back_ground, 78);
        sViewsWithIds.put(R.id.accessibilityMarkView, 79);
        sViewsWithIds.put(R.id.reviewOptionOverlay, 80);
        sViewsWithIds.put(R.id.popupView, 81);
    }

    /**
     * Views that only this class touches are kept as private finals. The views the base binding
     * exposes are passed up through the super call instead and used through inherited fields.
     */
    private final ConstraintLayout constraintRoot;
    private final TextView titleText;
    private final Space topSpacer;
    private final AppCompatTextView bannerLabel;
    private final SoldTextView soldText;
    private final EndOfSaleView endOfSaleView;
    private final SaleInfoView saleInfoView;
    private final View dividerTop;
    private final View dividerBottom;

    private final LinearLayout actionLayout;
    private final TextView messageText;

    private final TextView noteText;
    private final RealPriceView realPriceView;
    private final CommonDisplayBannerView bannerView;
    private final View leadtimeDivider;

    private final FrameLayout noticeFrame;
    private final StoreView storeView;
    private final View noticeDivider;
    private final AppCompatTextView noticeText2;
    private final ShareItemView shareView;

    /**
     * This field and spacerStore are android.widget.Space, while the other spacers are
     * androidx.legacy Space. Each cast in the constructor must match the class that the layout
     * actually inflates, or it throws ClassCastException.
     */
    private final android.widget.Space spacerBeforeOptions;
    private final Space spacerOptions;
    private final Space spacerRecommend;

    private final Space spacerNotice;
    private final Space spacerSaleAppeal;
    private final ProgramsView programsView;
    private final Space spacerPrograms;

    private final Space spacerFooter;
    private final android.widget.Space spacerStore;
    private final AboutStoreCardView aboutStoreView;
    private final View storeDivider;

    private final Space spacerPrice;
    private final Space spacerPurchase;
    private final TextView sellerText;
    private final View saleDivider;

    /**
     * Ten listeners created once in the constructor and attached only when bit 33 is dirty. They
     * route to onClick by id, and onClick rereads the handler and view model, so they never need
     * replacing when either changes.
     */
    private final View.OnClickListener premiumFlowClickListener;
    private final View.OnClickListener bannerClickListener;
    private final View.OnClickListener reviewClickListener;
    private final View.OnClickListener entryClickListener;
    private final View.OnClickListener saleClickListener;
    private final View.OnClickListener nonPremiumClickListener;
    private final View.OnClickListener realPriceClickListener;
    private final View.OnClickListener yuttariClickListener;
    private final View.OnClickListener shopClickListener;
    private final View.OnClickListener cartClickListener;
    /**
     * Bit 0 is the view model itself (setViewModel or property id 0), bit 1 is the activity
     * handler, bits 2 to 32 are one view-model property each as mapped in onChangeViewModel, and
     * bit 33 is the full-invalidate marker that every group mask in executeBindings includes. Bits
     * above 33 are only set on executeBindings' local copy. The -1 start value is replaced by
     * invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    /**
     * Checked by hasPendingBindings and cleared with mDirtyFlags. invalidateAll and
     * executeBindings keep it at zero.
     */
    private long mDirtyFlagsExtra = -1L;
    /**
     * Cached so that each rebind reuses one listener instance and only swaps the activity it
     * forwards to.
     */
    private ScrollListener scrollListener;

    /**
     * Locates the 82 views of the inflated tree, with slots 0 to 81, and hands the array to the
     * private constructor. The bindingComponent may be null, as inflate passes.
     */
    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the located views in array order. The cast at each index must agree with the view type
     * the layout puts in that slot.
     */
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only the view model is observed, as local
        // field 0, which matches updateRegistration(0, …) and the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (AddedCartView) bindings[74]
                , (FrameLayout) bindings[79]
                , (ItemDetailFooterViewLayout) bindings[73]
                , (CampaignBannerView) bindings[3]
                , (CategoryInfoView) bindings[57]
                , (CloseInfoView) bindings[76]
                , (TextView) bindings[25]
                , (CombineShipNgView) bindings[26]
                , (View) bindings[27]
                , (LinearLayout) bindings[61]
                , (CouponInfoView) bindings[6]
                , (ItemDetailTableLayout) bindings[34]
                , (DeliveryLeadtimeView) bindings[41]
                , (DescriptionCardView) bindings[64]
                , (ItemDetailTableLayout) bindings[62]
                , (EntryCampaignInfoView) bindings[23]
                , (ErrorView) bindings[77]
                , (TextView) bindings[42]
                , (FrameLayout) bindings[81]
                , (MultipleImageView) bindings[5]
                , (FrameLayout) bindings[75]
                , (NotifyingScrollView) bindings[2]
                , (RelativeLayout) bindings[31]
                , (AppCompatTextView) bindings[32]
                , (OptionsSelectMenuView) bindings[72]
                , (PaidOptionCardView) bindings[53]
                , (CoordinatorLayout) bindings[80]
                , (ExchangePointsView) bindings[21]
                , (PremiumRegisterFlowView) bindings[19]
                , (PremiumInfoView) bindings[20]
                , (PriceInfoView) bindings[17]
                , (LorbezaProgress) bindings[66]
                , (PurchaseNumberCardView) bindings[49]
                , (RecommendedItemView) bindings[68]
                , (RecommendedItemView) bindings[69]
                , (ReductionSaleAppealView) bindings[78]
                , (ReviewInfoView) bindings[13]
                , (ReviewListView) bindings[55]
                , (SaleRestrictionsView) bindings[18]
                , (SalesStartView) bindings[29]
                , (View) bindings[30]
                , (TextView) bindings[28]
                , (SelectedOptionsView) bindings[51]
                , (AppCompatTextView) bindings[44]
                , (Toolbar) bindings[1]
                , (AuWalletCreditView) bindings[33]
                , (RelativeLayout) bindings[36]
        );
        // Each located view has its tag reset to null, so the views do not carry the tag that
        // mapBindings used to find them.
        this.addedCartView.setTag(null);
        this.footerLayout.setTag(null);
        this.campaignBannerView.setTag(null);
        this.categoryInfoView.setTag(null);
        this.closeInfoView.setTag(null);
        this.shipNoticeText.setTag(null);
        this.combineShipNgView.setTag(null);
        this.divider.setTag(null);
        this.priceLayout.setTag(null);
        this.couponInfoView.setTag(null);
        this.specTable.setTag(null);
        this.leadtimeView.setTag(null);
        this.descriptionCardView.setTag(null);
        this.shippingTable.setTag(null);
        this.entryCampaignInfoView.setTag(null);
        this.errorView.setTag(null);
        this.reviewCountText.setTag(null);
        this.multipleImageView.setTag(null);
        this.optionFrame.setTag(null);
        this.notifyingScrollView.setTag(null);
        // Slot 0 holds the layout's top view, the ConstraintLayout that root points to.
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.topSpacer = (Space) bindings[11];
        this.topSpacer.setTag(null);
        this.bannerLabel = (AppCompatTextView) bindings[12];
        this.bannerLabel.setTag(null);
        this.soldText = (SoldTextView) bindings[14];
        this.soldText.setTag(null);
        this.endOfSaleView = (EndOfSaleView) bindings[15];
        this.endOfSaleView.setTag(null);
        this.saleInfoView = (SaleInfoView) bindings[16];
        this.saleInfoView.setTag(null);
        this.dividerTop = (View) bindings[22];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[24];
        this.dividerBottom.setTag(null);
        this.actionLayout = (LinearLayout) bindings[35];
        this.actionLayout.setTag(null);
        this.messageText = (TextView) bindings[37];
        this.messageText.setTag(null);
        this.noteText = (TextView) bindings[38];
        this.noteText.setTag(null);
        this.realPriceView = (RealPriceView) bindings[39];
        this.realPriceView.setTag(null);
        this.bannerView = (CommonDisplayBannerView) bindings[4];
        this.bannerView.setTag(null);
        this.leadtimeDivider = (View) bindings[40];
        this.leadtimeDivider.setTag(null);
        this.noticeFrame = (FrameLayout) bindings[43];
        this.noticeFrame.setTag(null);
        this.storeView = (StoreView) bindings[45];
        this.storeView.setTag(null);
        this.noticeDivider = (View) bindings[46];
        this.noticeDivider.setTag(null);
        this.noticeText2 = (AppCompatTextView) bindings[47];
        this.noticeText2.setTag(null);
        this.shareView = (ShareItemView) bindings[48];
        this.shareView.setTag(null);
        this.spacerBeforeOptions = (android.widget.Space) bindings[50];
        this.spacerBeforeOptions.setTag(null);
        this.spacerOptions = (Space) bindings[52];
        this.spacerOptions.setTag(null);
        this.spacerRecommend = (Space) bindings[54];
        this.spacerRecommend.setTag(null);
        this.spacerNotice = (Space) bindings[56];
        this.spacerNotice.setTag(null);
        this.spacerSaleAppeal = (Space) bindings[58];
        this.spacerSaleAppeal.setTag(null);
        this.programsView = (ProgramsView) bindings[59];
        this.programsView.setTag(null);
        this.spacerPrograms = (Space) bindings[60];
        this.spacerPrograms.setTag(null);
        this.spacerFooter = (Space) bindings[63];
        this.spacerFooter.setTag(null);
        this.spacerStore = (android.widget.Space) bindings[65];
        this.spacerStore.setTag(null);
        this.aboutStoreView = (AboutStoreCardView) bindings[67];
        this.aboutStoreView.setTag(null);
        this.storeDivider = (View) bindings[7];
        this.storeDivider.setTag(null);
        this.spacerPrice = (Space) bindings[70];
        this.spacerPrice.setTag(null);
        this.spacerPurchase = (Space) bindings[71];
        this.spacerPurchase.setTag(null);
        this.sellerText = (TextView) bindings[8];
        this.sellerText.setTag(null);
        this.saleDivider = (View) bindings[9];
        this.saleDivider.setTag(null);
        this.bottomBar.setTag(null);
        this.titleLabel.setTag(null);
        this.optionsSelectMenuView.setTag(null);
        this.paidOptionCardView.setTag(null);
        this.exchangePointsView.setTag(null);
        this.premiumRegisterFlowView.setTag(null);
        this.premiumInfoView.setTag(null);
        this.priceInfoView.setTag(null);
        this.progressBar.setTag(null);
        this.purchaseNumberCardView.setTag(null);
        this.recommendedItemView.setTag(null);
        this.relatedItemView.setTag(null);
        this.reviewInfoView.setTag(null);
        this.reviewListView.setTag(null);
        this.saleRestrictionsView.setTag(null);
        this.salesStartView.setTag(null);
        this.spacerView.setTag(null);
        this.optionsHintText.setTag(null);
        this.selectedOptionsView.setTag(null);
        this.noticeText.setTag(null);
        this.toolbar.setTag(null);
        this.auWalletCreditView.setTag(null);
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the root can later be mapped back to its binding
        // object.
        super.setRootTag(root);

        // The id, not the field name, picks the case in onClick. For example,
        // cartClickListener carries id 6, which calls onClickEntryCampaignInfo, and it is attached
        // to entryCampaignInfoView. saleClickListener carries id 10, which is the howTo button on
        // reviewCountText.
        premiumFlowClickListener = new ViewClickListener(this, 4);
        bannerClickListener = new ViewClickListener(this, 2);
        reviewClickListener = new ViewClickListener(this, 3);
        entryClickListener = new ViewClickListener(this, 1);
        saleClickListener = new ViewClickListener(this, 10);
        nonPremiumClickListener = new ViewClickListener(this, 7);
        realPriceClickListener = new ViewClickListener(this, 9);
        yuttariClickListener = new ViewClickListener(this, 8);
        shopClickListener = new ViewClickListener(this, 5);
        // Together the ten listeners cover ids 1 to 10, each exactly once, so every case in
        // onClick has exactly one source listener.
        cartClickListener = new ViewClickListener(this, 6);

        // Sets only bit 33. Every group mask in executeBindings contains it, so the first pass
        // binds every view, and it is the only bit that attaches the click listeners.
        invalidateAll();
    }

    // Marks the bindings that depend on the changed view model property as dirty.
    private boolean onChangeViewModel(ItemDetailViewModel ViewModel, int fieldId) {
        // Each known property id ORs one bit into mDirtyFlags and returns true, which asks for a
        // rebind. For example, id 138 sets 0x8, and executeBindings then recomputes the error and
        // content visibility through its 0x200000009 mask. Id 0 sets the same bit as setViewModel,
        // which all view-model groups include.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        // Bit 2 (0x4) is the item detail data group. It drives the big block of item-derived views
        // and also the footer, store, real price and purchase table groups whose masks contain
        // 0x4.
        if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 138) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        // Bit 4 feeds only the coupon list group, mask 0x200000011.
        if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        // Bit 5 (0x20) drives the digicon flag, which switches the how-to views against the
        // purchase number views and decides whether the end-of-sale and purchase table groups get
        // purchase data.
        if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        // Bit 9 covers the non-premium message. A null message hides bottomBar and blanks
        // titleLabel.
        if (fieldId == 83) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == 100) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        if (fieldId == 117) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        if (fieldId == 132) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        // Bits 24 to 27, for ids 120, 6, 70 and 73, all lie in the footer mask 0x20f000007. Bit 24
        // alone also drives the expanded state of the options menu.
        if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        if (fieldId == 135) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        if (fieldId == 134) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
                return true;
            }
        }
        if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
                return true;
            }
        }
        if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
                return true;
            }
        }
        if (fieldId == 70) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
                return true;
            }
        }
        if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
                return true;
            }
        }
        // Bits 28 to 32, for ids 2, 57, 106, 116 and 51, each feed a single group: cart message,
        // option frame, close-info click listener, shop close info and error message.
        if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
                return true;
            }
        }
        if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
                return true;
            }
        }
        if (fieldId == 106) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
                return true;
            }
        }
        if (fieldId == 116) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
                return true;
            }
        }
        if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
                return true;
            }
        }
        // Any other property id leaves the flags unchanged and returns false, so no rebind is
        // requested for it.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0 || mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200000000L;
            mDirtyFlagsExtra = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.lorbeza.app.BR.activityHandler == variableId) {
            setActivityHandler((jp.lorbeza.app.view.activity.ItemDetailView) variable);
        }
        else if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((jp.lorbeza.app.viewmodel.ItemDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((jp.lorbeza.app.viewmodel.ItemDetailViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setActivityHandler(jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler) {
        this.activityHandler = ActivityHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that the handler property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setViewModel(jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel) {
        // Registers the new view model as local field 0 so that its property changes come back
        // through onFieldChange and onChangeViewModel. This must happen before the field is
        // stored.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            // Id 1 comes from the campaign banner view. It needs item data and its entry campaign
            // info, and passes that info's banner and entry URLs.
            case 1: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel = viewModel;

                if ((ActivityHandler != null) && (ViewModel != null)) {
                    ItemDetailData data = ViewModel.getItemDetailData();
                    if (data != null) {
                        Item.EntryCampaignInfo entryCampaignInfo = data.getEntryCampaignInfo();
                        if (entryCampaignInfo != null) {
                            ActivityHandler.onClickCampaignBanner(entryCampaignInfo.getBannerUrl(),
                                    entryCampaignInfo.getEntryUrl());
                        }
                    }
                }
                break;
            }
            // Id 2 comes from bannerView and shows the banner info from the item's common display
            // info. It does nothing if the data or that info is null.
            case 2: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel = viewModel;

                if ((ActivityHandler != null) && (ViewModel != null)) {
                    ItemDetailData data = ViewModel.getItemDetailData();
                    if (data != null) {
                        Item.CommonDispInfo commonDispInfo = data.getCommonDispInfo();
                        if (commonDispInfo != null) {
                            ActivityHandler.showBanner(commonDispInfo.getBannerInfo());
                        }
                    }
                }
                break;
            }
            // Id 3 comes from reviewInfoView and needs only the handler.
            case 3: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                if (ActivityHandler != null) {
                    ActivityHandler.onClickReviewInfo();
                }
                break;
            }
            // Id 4 comes from the premium register flow view. Only the item data is null-checked,
            // so a null premium register flow is still passed to startPremiumRegister.
            case 4: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel = viewModel;

                if ((ActivityHandler != null) && (ViewModel != null)) {
                    ItemDetailData data = ViewModel.getItemDetailData();
                    if (data != null) {
                        ActivityHandler.startPremiumRegister(data.getPremiumRegisterFlow());
                    }
                }
                break;
            }
            // Id 5 comes from premiumInfoView and passes the item data unchecked, so the handler
            // may receive null.
            case 5: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel = viewModel;

                if ((ActivityHandler != null) && (ViewModel != null)) {
                    ActivityHandler.onClickPremiumInfo(ViewModel.getItemDetailData());
                }
                break;
            }
            // Id 6 comes from entryCampaignInfoView. Like id 5, it passes possibly null item data
            // straight through.
            case 6: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel = viewModel;

                if ((ActivityHandler != null) && (ViewModel != null)) {
                    ActivityHandler.onClickEntryCampaignInfo(ViewModel.getItemDetailData());
                }
                break;
            }
            // Id 7 comes from bottomBar. It requires the non-premium register flow and pairs its
            // URL with the item's seqExhibitId.
            case 7: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel = viewModel;

                if ((ActivityHandler != null) && (ViewModel != null)) {
                    ItemDetailData data = ViewModel.getItemDetailData();
                    if (data != null) {
                        Item.NonPremiumRegisterFlow nonPremiumRegisterFlow = data.getNonPremiumRegisterFlow();
                        if (nonPremiumRegisterFlow != null) {
                            ActivityHandler.onClickNonPremiumRegister(nonPremiumRegisterFlow.getUrl(), data.getSeqExhibitId());
                        }
                    }
                }
                break;
            }
            // Id 8 comes from rootLayout and opens the URL of the item's yuttari appeal flow when
            // both the data and the flow exist.
            case 8: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel = viewModel;

                if ((ActivityHandler != null) && (ViewModel != null)) {
                    ItemDetailData data = ViewModel.getItemDetailData();
                    if (data != null) {
                        Item.YuttariAppealFlow yuttariAppealFlow = data.getYuttariAppealFlow();
                        if (yuttariAppealFlow != null) {
                            ActivityHandler.openUrl(yuttariAppealFlow.getUrl());
                        }
                    }
                }
                break;
            }
            // Id 9 comes from realPriceView and needs only the handler.
            case 9: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                if (ActivityHandler != null) {
                    ActivityHandler.onClickRealPrice();
                }
                break;
            }
            // Id 10 comes from reviewCountText. The how-to URL is read before the data check and
            // is not null-checked itself, so the handler may get a null URL with a valid
            // seqExhibitId.
            case 10: {
                jp.lorbeza.app.view.activity.ItemDetailView ActivityHandler = this.activityHandler;
                jp.lorbeza.app.viewmodel.ItemDetailViewModel ViewModel = viewModel;

                if ((ActivityHandler != null) && (ViewModel != null)) {
                    String howToUrl = ViewModel.getHowToUrl();
                    ItemDetailData data = ViewModel.getItemDetailData();
                    if (data != null) {
                        ActivityHandler.onClickHowToButton(howToUrl, data.getSeqExhibitId());
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, then the work runs unlocked. A property
        // change that arrives mid-pass sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlagsExtra = 0L;
        }
        // The fields are read once, so a setter that runs during the pass does not mix old and new
        // objects within it.
        ItemDetailViewModel viewModel = this.viewModel;
        ItemDetailView activityHandler = this.activityHandler;
        // Both start at their used defaults: deliveryChange stays null unless the non-digicon
        // purchase table path assigns it, and salesStartVisibility stays 0 unless it is hidden
        // further down.
        DeliveryChange deliveryChange = null;
        int salesStartVisibility = 0;
        boolean howToVisible;
        String watchCount;
        BottomNavigationInfo footerNavigationInfo;
        BottomNavigationInfo bottomNavigationInfo;
        Item.PurchaseInfo purchaseInfo;
        List<String> itemStatusInfo;
        String cashlessDetailUrl;
        ReductionRateInfoV2 reductionRateInfo;
        Item.AupayCardInfo aupayCardInfo;
        long seqExhibitId;
        String otherPointAdditionUrl;
        String purchaseMethod;
        boolean realPriceModalDispFlg;
        Map<String, Map<Integer, OptionSelectStateValue>> optionSelectState;
        int saleStatusOrdinal;
        String cartMessage;
        int annotationSakeVisibility;
        String errorMessage;
        List couponList;
        DigiconItemInfo digiconItemInfo;
        int liveListVisibility;
        int digiconVisibility;
        String titleString;
        int leadtimeVisibility;
        Item.DeliveryLeadtime deliveryLeadtime;
        int loadingVisibility;
        OptionsSelectInfo optionsSelectInfo;
        Item.EntryCampaignInfo entryCampaignInfo;
        String premiumLabel;
        Item.CardCampaignInfo cardCampaignInfo;
        int pointExchangeVisibility;
        List<Category.SubCategory> categoryInfoList;
        String annotationSake;
        int yuttariVisibility;
        String itemName;
        Item.SaleRestrictionsInfo saleRestrictionsInfo;
        String yuttariMessage;
        String noticeContents;
        String shopName;
        PriceInfo priceInfo;
        int bottomSpaceLowVisibility;
        int bottomSpaceHighVisibility;
        String soldNumText;
        String bannerUrl;
        String noteWord;
        int reviewInfoVisibility;
        int bannerUrlVisibility;
        String purchaseMessage;
        int optionFrameVisibility;
        int errorVisibility;
        int contentVisibility;
        ItemDetailRecommendList relatedList;
        Spanned nonPremiumDescription;
        int nonPremiumVisibility;
        SelectedItemOptions selectedItemOptions;
        int selectedOptionsVisibility;
        ItemDetailRecommendList recommendList;
        List<LiveFeature.Live> liveList;
        Long realPrice;
        ShopCloseInfo shopCloseInfo;
        View.OnClickListener closeInfoClickListener;
        boolean favorite;
        boolean shopFavorite;
        boolean optionSelecting;
        String salesStartText;
        PremiumRegisterFlow premiumRegisterFlow;
        int entryCampaignVisibility;
        int noticeVisibility;
        UIReviewInfo reviewInfo;
        int categoryVisibility;
        int combineShipNgVisibility;
        ItemDetailData itemDetailData;
        String purchaseType;
        int descriptionVisibility;
        int howToVisibility;
        int purchaseNumberVisibility;
        ShopData shopData;
        int paidOptionVisibility;
        int recommendVisibility;
        // 0x3ffffffff covers bits 0 to 33, every input bit. When none is set, for example a pass
        // caused only by high bits, the else branch assigns defaults and only groups with their
        // own masks could run, and none do.
        if ((0x3ffffffffL & dirtyFlags) != 0L) {
            // Mask 0x200040001 combines bit 0 (view model), bit 18 (id 133) and bit 33. A null
            // view model counts as not shown, so the description card and spacerStore become GONE
            // (8).
            long descriptionFlags = dirtyFlags & 0x200040001L;
            if (descriptionFlags != 0L) {
                boolean descriptionShown;
                if (viewModel != null) {
                    descriptionShown = viewModel.isDescriptionVisible();
                } else {
                    descriptionShown = false;
                }
                if (descriptionFlags != 0L) {
                    // Records the branch in a high bit of the local copy only. It never reaches
                    // mDirtyFlags.
                    dirtyFlags |= descriptionShown ? 2305843009213693952L : 1152921504606846976L;
                }
                if (!descriptionShown) {
                    descriptionVisibility = 8;
                } else {
                    descriptionVisibility = 0;
                }
            } else {
                descriptionVisibility = 0;
            }
            // The coupon list is read only when bit 4, bit 0 or bit 33 is dirty, and is otherwise
            // left null without being applied.
            couponList = (dirtyFlags & 0x200000011L) != 0L && viewModel != null ? viewModel.getCouponInfoList() : null;
            // The digicon flag is needed by the how-to visibility group (0x21), the end-of-sale
            // group (0x25) and the purchase table group (0x27), so it is computed when any bit
            // from their union is set.
            if ((dirtyFlags & 0x200000027L) != 0L) {
                if (viewModel != null) {
                    howToVisible = viewModel.isDigicon();
                } else {
                    howToVisible = false;
                }
                // When the item is not digicon, bit 40 is set on the local copy. Further down it
                // makes the pass refetch bottom navigation and purchase info even if the item
                // group's branch did not run.
                if ((dirtyFlags & 0x200000025L) != 0L) {
                    if (howToVisible) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                // When the item is not digicon, bit 52 is set, and later the delivery change is
                // fetched from the item data for the purchase table.
                if ((dirtyFlags & 0x200000027L) != 0L) {
                    if (howToVisible) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                // The two visibilities are complements. For example, with isDigicon() true,
                // howToVisibility is 0 (VISIBLE) and purchaseNumberVisibility is 8 (GONE), and the
                // reverse when it is false.
                if ((dirtyFlags & 0x200000021L) != 0L) {
                    howToVisibility = howToVisible ? 0 : 8;
                    purchaseNumberVisibility = howToVisible ? 8 : 0;
                } else {
                    howToVisibility = 0;
                    purchaseNumberVisibility = 0;
                }
            } else {
                howToVisible = false;
                howToVisibility = 0;
                purchaseNumberVisibility = 0;
            }
            // With bit 17 (id 32) dirty, a null digicon item info hides priceLayout, and the null
            // is still passed to bindDigiconItem for the shipping table.
            if ((dirtyFlags & 0x200020001L) != 0L) {
                if (viewModel != null) {
                    digiconItemInfo = viewModel.getGetDigiconItemInfo();
                } else {
                    digiconItemInfo = null;
                }
                if (digiconItemInfo == null) {
                    digiconVisibility = 8;
                } else {
                    digiconVisibility = 0;
                }
            } else {
                digiconItemInfo = null;
                digiconVisibility = 0;
            }
            // The digicon label becomes titleText's text under mask 0x200000041, that is bit 6 (id
            // 105).
            titleString = (dirtyFlags & 0x200000041L) != 0L && viewModel != null ? viewModel.getGetDigiconLabel() : null;
            // A null delivery leadtime hides only leadtimeDivider. leadtimeView still receives the
            // null through setDeliveryLeadtime.
            long leadtimeFlags = dirtyFlags & 0x200000801L;
            if (leadtimeFlags != 0L) {
                if (viewModel != null) {
                    deliveryLeadtime = viewModel.getDeliveryLeadtime();
                } else {
                    deliveryLeadtime = null;
                }
                boolean hasLeadtime = deliveryLeadtime != null;
                if (leadtimeFlags != 0L) {
                    dirtyFlags |= hasLeadtime ? 562949953421312L : 281474976710656L;
                }
                if (!hasLeadtime) {
                    leadtimeVisibility = 8;
                } else {
                    leadtimeVisibility = 0;
                }
            } else {
                deliveryLeadtime = null;
                leadtimeVisibility = 0;
            }
            // Favorite, watch count, footer info and the pending-favorite flag feed only the
            // footer and the options-menu expanded state. All four default to null or false when
            // the view model is absent.
            if ((dirtyFlags & 0x20f000007L) != 0L && viewModel != null) {
                favorite = viewModel.isFavorite();
                watchCount = viewModel.getGetWatchCount();
                footerNavigationInfo = viewModel.getBottomNavigationInfo();
                optionSelecting = viewModel.isPendingFavorite();
            } else {
                watchCount = null;
                footerNavigationInfo = null;
                favorite = false;
                optionSelecting = false;
            }
            // Bit 19 (id 135) and bit 0 drive the progress bar. It is VISIBLE (0) only while
            // isLoading() is true.
            long loadingFlags = dirtyFlags & 0x200080001L;
            if (loadingFlags != 0L) {
                boolean loading;
                if (viewModel != null) {
                    loading = viewModel.isLoading();
                } else {
                    loading = false;
                }
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 144115188075855872L : 72057594037927936L;
                }
                if (!loading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // GONE (8) when the group is dirty and the view model is null or reports
            // recommendations as hidden. It is applied to aboutStoreView and both recommended item
            // views together.
            recommendVisibility = (dirtyFlags & 0x200100001L) != 0L && (viewModel != null ? !viewModel.isRecommendVisible() : true) ? 8 : 0;
            optionsSelectInfo = (dirtyFlags & 0x200800001L) != 0L && viewModel != null ? viewModel.getOptionsSelectInfo() : null;
            // Shop data feeds the store views under mask 0x200001007, which includes bit 1 because
            // the store helpers also take the activity handler.
            shopData = (dirtyFlags & 0x200001007L) != 0L && viewModel != null ? viewModel.getGetShopData() : null;
            // The item detail data object is read once for every group that needs it: the item
            // group, the purchase table, real price, the footer, purchase type and the store
            // views.
            if ((dirtyFlags & 0x20f001427L) != 0L) {
                if (viewModel != null) {
                    itemDetailData = viewModel.getItemDetailData();
                } else {
                    itemDetailData = null;
                }
                // Only bit 0, bit 2 (id 69) or bit 33 reach this block, which extracts every
                // item-level value shown by the big view group further down.
                long itemFlags = dirtyFlags & 0x200000005L;
                if (itemFlags != 0L) {
                    String salesStartDate;
                    Item.PointExchangeInfo pointExchangeCampaignInfo;
                    Item.YuttariAppealFlow yuttariAppealFlow;
                    Item.CommonDispInfo commonDispInfo;
                    boolean bottomSpaceHeightHigh;
                    if (itemDetailData != null) {
                        premiumRegisterFlow = itemDetailData.getPremiumRegisterFlow();
                        entryCampaignInfo = itemDetailData.getEntryCampaignInfo();
                        premiumLabel = itemDetailData.getPremiumLabel();
                        cardCampaignInfo = itemDetailData.getCardCampaignInfo();
                        salesStartDate = itemDetailData.getSalesStartDate();
                        categoryInfoList = itemDetailData.getCategoryInfoList();
                        annotationSake = itemDetailData.getAnnotationSake();
                        pointExchangeCampaignInfo = itemDetailData.getPointExchangeCampaignInfo();
                        bottomNavigationInfo = itemDetailData.getBottomNavigationInfo();
                        itemName = itemDetailData.getItemName();
                        saleRestrictionsInfo = itemDetailData.getSaleRestrictionsInfo();
                        yuttariAppealFlow = itemDetailData.getYuttariAppealFlow();
                        commonDispInfo = itemDetailData.getCommonDispInfo();
                        shopName = itemDetailData.getShopName();
                        priceInfo = itemDetailData.getPriceInfo();
                        reviewInfo = itemDetailData.getReviewInfo();
                        bottomSpaceHeightHigh = itemDetailData.isBottomSpaceHeightHigh();
                    } else {
                        premiumRegisterFlow = null;
                        entryCampaignInfo = null;
                        premiumLabel = null;
                        cardCampaignInfo = null;
                        salesStartDate = null;
                        categoryInfoList = null;
                        annotationSake = null;
                        pointExchangeCampaignInfo = null;
                        bottomNavigationInfo = null;
                        itemName = null;
                        saleRestrictionsInfo = null;
                        yuttariAppealFlow = null;
                        commonDispInfo = null;
                        shopName = null;
                        priceInfo = null;
                        reviewInfo = null;
                        bottomSpaceHeightHigh = false;
                    }
                    if (itemFlags != 0L) {
                        // Sets a high bit of the local copy to record the spacer branch, 39 when
                        // high and 38 when low.
                        dirtyFlags |= bottomSpaceHeightHigh ? 549755813888L : 274877906944L;
                    }
                    boolean hasEntryCampaign = entryCampaignInfo != null;
                    // The sales start text is built from a format string in optionsHintText's
                    // resources with the sale start date filled in, and is later set on that same
                    // view.
                    salesStartText = String.format(optionsHintText.getResources().getString(2131886727), salesStartDate);
                    boolean hasAnnotationSake = annotationSake != null;
                    boolean hasPointExchange = pointExchangeCampaignInfo != null;
                    boolean hasYuttari = yuttariAppealFlow != null;
                    // The two bottom spacers are complements. When isBottomSpaceHeightHigh() is
                    // true, spacerPrice is VISIBLE and spacerPurchase is GONE.
                    bottomSpaceHighVisibility = bottomSpaceHeightHigh ? 0 : 8;
                    bottomSpaceLowVisibility = bottomSpaceHeightHigh ? 8 : 0;
                    if ((dirtyFlags & 0x200000005L) != 0L) {
                        // Local high bits 63 and 62 mark whether an entry campaign exists.
                        dirtyFlags |= hasEntryCampaign ? Long.MIN_VALUE : 4611686018427387904L;
                    }
                    if ((dirtyFlags & 0x200000005L) != 0L) {
                        // Local high bits 37 and 36 mark whether point exchange info exists.
                        dirtyFlags |= hasPointExchange ? 137438953472L : 68719476736L;
                    }
                    long bannerFlags = dirtyFlags & 0x200000005L;
                    if (entryCampaignInfo != null) {
                        bannerUrl = entryCampaignInfo.getBannerUrl();
                    } else {
                        bannerUrl = null;
                    }
                    if (bottomNavigationInfo != null) {
                        purchaseInfo = bottomNavigationInfo.getPurchaseInfo();
                    } else {
                        purchaseInfo = null;
                    }
                    if (yuttariAppealFlow != null) {
                        noteWord = yuttariAppealFlow.getNoteWord();
                        yuttariMessage = yuttariAppealFlow.getMessage();
                    } else {
                        yuttariMessage = null;
                        noteWord = null;
                    }
                    Item.CommonDispInfo.NoticeInfo noticeInfo;
                    if (commonDispInfo != null) {
                        noticeInfo = commonDispInfo.getNoticeInfo();
                    } else {
                        noticeInfo = null;
                    }
                    // The review detail inside the UI review info controls spacerNotice, so a
                    // review info object without detail hides that spacer.
                    Item.ReviewInfo reviewDetail = reviewInfo != null ? reviewInfo.getReviewInfo() : null;
                    entryCampaignVisibility = hasEntryCampaign ? 0 : 8;
                    if (hasAnnotationSake) {
                        annotationSakeVisibility = 0;
                    } else {
                        annotationSakeVisibility = 8;
                    }
                    pointExchangeVisibility = hasPointExchange ? 0 : 8;
                    yuttariVisibility = hasYuttari ? 0 : 8;
                    boolean hasBannerUrl = bannerUrl != null;
                    boolean hasNotice = noticeInfo != null;
                    boolean hasReviewDetail = reviewDetail != null;
                    if (bannerFlags != 0L) {
                        dirtyFlags |= hasBannerUrl ? 140737488355328L : 70368744177664L;
                    }
                    if ((dirtyFlags & 0x200000005L) != 0L) {
                        dirtyFlags |= hasReviewDetail ? 2251799813685248L : 1125899906842624L;
                    }
                    // A null purchase info leaves both the sold count and the restriction message
                    // null, which clears the sold text and passes a null message to
                    // updateRestrictions.
                    Integer soldNum;
                    if (purchaseInfo != null) {
                        soldNum = purchaseInfo.getSoldNum();
                        purchaseMessage = purchaseInfo.getMessage();
                    } else {
                        soldNum = null;
                        purchaseMessage = null;
                    }
                    noticeContents = noticeInfo != null ? noticeInfo.getNoticeContents() : null;
                    bannerUrlVisibility = hasBannerUrl ? 0 : 8;
                    noticeVisibility = hasNotice ? 0 : 8;
                    reviewInfoVisibility = hasReviewDetail ? 0 : 8;
                    // The count is shown as its decimal string. For example, 12 becomes "12", and
                    // null clears soldText.
                    soldNumText = soldNum != null ? soldNum.toString() : null;
                } else {
                    // These defaults are never applied, because the views that use them run only
                    // under the same 0x200000005 mask that failed here.
                    salesStartText = null;
                    premiumRegisterFlow = null;
                    entryCampaignInfo = null;
                    premiumLabel = null;
                    cardCampaignInfo = null;
                    categoryInfoList = null;
                    annotationSake = null;
                    bottomNavigationInfo = null;
                    itemName = null;
                    saleRestrictionsInfo = null;
                    yuttariMessage = null;
                    noticeContents = null;
                    shopName = null;
                    priceInfo = null;
                    reviewInfo = null;
                    soldNumText = null;
                    bannerUrl = null;
                    purchaseInfo = null;
                    noteWord = null;
                    purchaseMessage = null;
                    annotationSakeVisibility = 0;
                    entryCampaignVisibility = 0;
                    pointExchangeVisibility = 0;
                    yuttariVisibility = 0;
                    bottomSpaceLowVisibility = 0;
                    bottomSpaceHighVisibility = 0;
                    reviewInfoVisibility = 0;
                    bannerUrlVisibility = 0;
                    noticeVisibility = 0;
                }
                // These purchase-table inputs are read only for masks with bits 0, 1, 2, 5 or 33.
                // Without item data they fall back to null and a seqExhibitId of 0.
                if ((dirtyFlags & 0x200000027L) != 0L && itemDetailData != null) {
                    itemStatusInfo = itemDetailData.getItemStatusInfo();
                    cashlessDetailUrl = itemDetailData.getCashlessDetailUrl();
                    reductionRateInfo = itemDetailData.getReductionRateInfo();
                    aupayCardInfo = itemDetailData.getAupayCardInfo();
                    seqExhibitId = itemDetailData.getSeqExhibitId();
                    otherPointAdditionUrl = itemDetailData.getOtherPointAdditionUrl();
                    purchaseMethod = itemDetailData.getPurchaseMethod();
                } else {
                    seqExhibitId = 0L;
                    itemStatusInfo = null;
                    cashlessDetailUrl = null;
                    reductionRateInfo = null;
                    aupayCardInfo = null;
                    otherPointAdditionUrl = null;
                    purchaseMethod = null;
                }
                // The real price modal flag comes from the item's real price info and is false
                // when either object is null. It is combined with the view model's real price in
                // RealPriceView.update.
                if ((dirtyFlags & 0x200000405L) != 0L) {
                    RealPrice realPriceInfo;
                    if (itemDetailData != null) {
                        realPriceInfo = itemDetailData.getRealPriceInfo();
                    } else {
                        realPriceInfo = null;
                    }
                    if (realPriceInfo != null) {
                        realPriceModalDispFlg = realPriceInfo.getRealPriceModalDispFlg();
                    } else {
                        realPriceModalDispFlg = false;
                    }
                } else {
                    realPriceModalDispFlg = false;
                }
                // The sale status and option select state go only to the footer, so they are read
                // under the footer mask 0x20f000007.
                if ((dirtyFlags & 0x20f000007L) != 0L) {
                    SaleStatus saleStatus;
                    if (itemDetailData != null) {
                        saleStatus = itemDetailData.getSaleStatus();
                        optionSelectState = itemDetailData.getOptionSelectState();
                    } else {
                        saleStatus = null;
                        optionSelectState = null;
                    }
                    // The footer receives the enum's ordinal, not the enum. A null status is sent
                    // as 0, the same value as the first SaleStatus constant.
                    if (saleStatus != null) {
                        saleStatusOrdinal = saleStatus.ordinal();
                    } else {
                        saleStatusOrdinal = 0;
                    }
                } else {
                    optionSelectState = null;
                    saleStatusOrdinal = 0;
                }
                // The digicon purchase type is shared by the purchase table, real price and card
                // campaign views, so its mask is their union 0x200000427.
                if ((dirtyFlags & 0x200000427L) != 0L) {
                    Item.DigiconInfo digiconInfo;
                    if (itemDetailData != null) {
                        digiconInfo = itemDetailData.getDigiconInfo();
                    } else {
                        digiconInfo = null;
                    }
                    if (digiconInfo != null) {
                        purchaseType = digiconInfo.getPurchaseType();
                    } else {
                        purchaseType = null;
                    }
                } else {
                    purchaseType = null;
                }
            } else {
                // The item data is null here, so every value derived from it takes its empty
                // default.
                seqExhibitId = 0L;
                salesStartText = null;
                itemDetailData = null;
                premiumRegisterFlow = null;
                entryCampaignInfo = null;
                premiumLabel = null;
                cardCampaignInfo = null;
                categoryInfoList = null;
                annotationSake = null;
                bottomNavigationInfo = null;
                itemName = null;
                saleRestrictionsInfo = null;
                yuttariMessage = null;
                noticeContents = null;
                shopName = null;
                priceInfo = null;
                reviewInfo = null;
                soldNumText = null;
                bannerUrl = null;
                purchaseInfo = null;
                noteWord = null;
                purchaseMessage = null;
                itemStatusInfo = null;
                cashlessDetailUrl = null;
                reductionRateInfo = null;
                aupayCardInfo = null;
                otherPointAdditionUrl = null;
                purchaseMethod = null;
                optionSelectState = null;
                purchaseType = null;
                annotationSakeVisibility = 0;
                entryCampaignVisibility = 0;
                pointExchangeVisibility = 0;
                yuttariVisibility = 0;
                bottomSpaceLowVisibility = 0;
                bottomSpaceHighVisibility = 0;
                reviewInfoVisibility = 0;
                bannerUrlVisibility = 0;
                noticeVisibility = 0;
                realPriceModalDispFlg = false;
                saleStatusOrdinal = 0;
            }
            // Bit 29 (id 57) or bit 0 drives the option frame. It is VISIBLE only while the view
            // model's isLoading() is true.
            long optionFrameFlags = dirtyFlags & 0x220000001L;
            if (optionFrameFlags != 0L) {
                boolean optionFrameShown;
                if (viewModel != null) {
                    optionFrameShown = viewModel.isLoading();
                } else {
                    optionFrameShown = false;
                }
                if (optionFrameFlags != 0L) {
                    dirtyFlags |= optionFrameShown ? 576460752303423488L : 288230376151711744L;
                }
                if (!optionFrameShown) {
                    optionFrameVisibility = 8;
                } else {
                    optionFrameVisibility = 0;
                }
            } else {
                optionFrameVisibility = 0;
            }
            // The paid option card and spacerRecommend are shown only while isRestrictedValue() is
            // true, and both are hidden when the view model is null.
            long paidOptionFlags = dirtyFlags & 0x200004001L;
            if (paidOptionFlags != 0L) {
                boolean paidOptionShown;
                if (viewModel != null) {
                    paidOptionShown = viewModel.isRestrictedValue();
                } else {
                    paidOptionShown = false;
                }
                if (paidOptionFlags != 0L) {
                    dirtyFlags |= paidOptionShown ? 8796093022208L : 4398046511104L;
                }
                if (!paidOptionShown) {
                    paidOptionVisibility = 8;
                } else {
                    paidOptionVisibility = 0;
                }
            } else {
                paidOptionVisibility = 0;
            }
            // Read from the view model's shop data for both the footer and the store view. It is
            // false when the view model itself is null.
            shopFavorite = (dirtyFlags & 0x20f001007L) != 0L && viewModel != null ? viewModel.getGetShopData().getShopFavorite() : false;
            // Hides categoryInfoView and spacerSaleAppeal together when the view model is null or
            // reports no category.
            categoryVisibility = (dirtyFlags & 0x200008001L) != 0L && (viewModel != null ? !viewModel.isCategoryAvailable() : true) ? 8 : 0;
            // Example: id 138 sets bit 3, so isRestricted() is read. When it is true,
            // errorVisibility is 0 and contentVisibility is 8, so the error view replaces the
            // scroll view. When it is false, the reverse happens.
            long errorFlags = dirtyFlags & 0x200000009L;
            if (errorFlags != 0L) {
                boolean error;
                if (viewModel != null) {
                    error = viewModel.isRestricted();
                } else {
                    error = false;
                }
                if (errorFlags != 0L) {
                    dirtyFlags |= error ? 35218731827200L : 17609365913600L;
                }
                errorVisibility = error ? 0 : 8;
                contentVisibility = error ? 8 : 0;
            } else {
                errorVisibility = 0;
                contentVisibility = 0;
            }
            // isNonPremiumFlow() drives three views together: shipNoticeText, combineShipNgView
            // and divider.
            long combineShipNgFlags = dirtyFlags & 0x200000081L;
            if (combineShipNgFlags != 0L) {
                boolean combineShipNgShown;
                if (viewModel != null) {
                    combineShipNgShown = viewModel.isNonPremiumFlow();
                } else {
                    combineShipNgShown = false;
                }
                if (combineShipNgFlags != 0L) {
                    dirtyFlags |= combineShipNgShown ? 36028797018963968L : 18014398509481984L;
                }
                if (!combineShipNgShown) {
                    combineShipNgVisibility = 8;
                } else {
                    combineShipNgVisibility = 0;
                }
            } else {
                combineShipNgVisibility = 0;
            }
            // The similar-items list goes to relatedItemView and the also-viewed list to
            // recommendedItemView. Each has its own bit, 22 and 21.
            relatedList = (dirtyFlags & 0x200400001L) != 0L && viewModel != null ? viewModel.getItemRecommendList() : null;
            // The non-premium message is a Spanned, so its styling reaches titleLabel. Null hides
            // bottomBar.
            if ((dirtyFlags & 0x200000201L) != 0L) {
                if (viewModel != null) {
                    nonPremiumDescription = viewModel.getGetNonPremiumMessage();
                } else {
                    nonPremiumDescription = null;
                }
                if (nonPremiumDescription == null) {
                    nonPremiumVisibility = 8;
                } else {
                    nonPremiumVisibility = 0;
                }
            } else {
                nonPremiumDescription = null;
                nonPremiumVisibility = 0;
            }
            // The selected options and spacerOptions are hidden when the object is null or
            // isShow() is false.
            if ((dirtyFlags & 0x200002001L) != 0L) {
                if (viewModel != null) {
                    selectedItemOptions = viewModel.getSelectedItemOptions();
                } else {
                    selectedItemOptions = null;
                }
                if (selectedItemOptions != null ? !selectedItemOptions.isShow() : true) {
                    selectedOptionsVisibility = 8;
                } else {
                    selectedOptionsVisibility = 0;
                }
            } else {
                selectedItemOptions = null;
                selectedOptionsVisibility = 0;
            }
            recommendList = (dirtyFlags & 0x200200001L) != 0L && viewModel != null ? viewModel.getRecommendList() : null;
            // Both a null list and an empty list hide spacerPrograms. For example, a list of two
            // lives gives size 2 and VISIBLE, while the list itself is still passed to
            // setLiveList.
            if ((dirtyFlags & 0x200010001L) != 0L) {
                if (viewModel != null) {
                    liveList = viewModel.getLiveList();
                } else {
                    liveList = null;
                }
                if ((liveList != null ? liveList.size() : 0) == 0) {
                    liveListVisibility = 8;
                } else {
                    liveListVisibility = 0;
                }
            } else {
                liveList = null;
                liveListVisibility = 0;
            }
            // The real price shares mask 0x200000405 with the modal flag, so bit 10 (id 100) and
            // the item data bit both refresh RealPriceView.
            realPrice = (dirtyFlags & 0x200000405L) != 0L && viewModel != null ? viewModel.getRealPrice() : null;
            // Stays 0 unless this group is dirty and the view model is null or has no sales start
            // date, in which case the sales start view, spacerView and optionsHintText are hidden.
            if ((dirtyFlags & 0x200000101L) != 0L && (viewModel != null ? !viewModel.getHasSalesStartDate() : true)) {
                salesStartVisibility = 8;
            }
            // The content title serves as the detail text of the error view. Bit 32 (id 51) or bit
            // 0 refreshes it.
            errorMessage = (dirtyFlags & 0x300000001L) != 0L && viewModel != null ? viewModel.getGetContentTitle() : null;
            shopCloseInfo = (dirtyFlags & 0x280000001L) != 0L && viewModel != null ? viewModel.getShopCloseInfo() : null;
            // The close-info return button takes the listener object supplied by the view model. A
            // null view model clears it.
            closeInfoClickListener = (dirtyFlags & 0x240000001L) != 0L && viewModel != null ? viewModel.getOnClickListener() : null;
            if ((dirtyFlags & 0x210000001L) != 0L && viewModel != null) {
                // The image URL getter's value is what addedCartView receives as its cart message,
                // under bit 28 (id 2).
                cartMessage = viewModel.getGetImageUrl();
            } else {
                cartMessage = null;
            }
        } else {
            // No input bit is dirty, so every value takes its default. No view call below can fire
            // either, since each view mask is inside 0x3ffffffff.
            seqExhibitId = 0L;
            cartMessage = null;
            salesStartText = null;
            itemDetailData = null;
            premiumRegisterFlow = null;
            watchCount = null;
            footerNavigationInfo = null;
            bottomNavigationInfo = null;
            purchaseInfo = null;
            itemStatusInfo = null;
            cashlessDetailUrl = null;
            reductionRateInfo = null;
            aupayCardInfo = null;
            otherPointAdditionUrl = null;
            purchaseMethod = null;
            optionSelectState = null;
            errorMessage = null;
            couponList = null;
            digiconItemInfo = null;
            titleString = null;
            deliveryLeadtime = null;
            optionsSelectInfo = null;
            shopData = null;
            entryCampaignInfo = null;
            premiumLabel = null;
            cardCampaignInfo = null;
            categoryInfoList = null;
            annotationSake = null;
            itemName = null;
            saleRestrictionsInfo = null;
            yuttariMessage = null;
            noticeContents = null;
            shopName = null;
            priceInfo = null;
            reviewInfo = null;
            soldNumText = null;
            bannerUrl = null;
            noteWord = null;
            purchaseMessage = null;
            purchaseType = null;
            relatedList = null;
            nonPremiumDescription = null;
            selectedItemOptions = null;
            recommendList = null;
            liveList = null;
            realPrice = null;
            shopCloseInfo = null;
            closeInfoClickListener = null;
            shopFavorite = false;
            favorite = false;
            optionSelecting = false;
            howToVisible = false;
            realPriceModalDispFlg = false;
            saleStatusOrdinal = 0;
            bannerUrlVisibility = 0;
            entryCampaignVisibility = 0;
            pointExchangeVisibility = 0;
            yuttariVisibility = 0;
            annotationSakeVisibility = 0;
            noticeVisibility = 0;
            reviewInfoVisibility = 0;
            bottomSpaceHighVisibility = 0;
            bottomSpaceLowVisibility = 0;
            categoryVisibility = 0;
            combineShipNgVisibility = 0;
            digiconVisibility = 0;
            leadtimeVisibility = 0;
            descriptionVisibility = 0;
            errorVisibility = 0;
            contentVisibility = 0;
            howToVisibility = 0;
            purchaseNumberVisibility = 0;
            optionFrameVisibility = 0;
            selectedOptionsVisibility = 0;
            paidOptionVisibility = 0;
            liveListVisibility = 0;
            recommendVisibility = 0;
            nonPremiumVisibility = 0;
            loadingVisibility = 0;
        }
        // The scroll listener is built only when bit 1 or bit 33 is dirty and a handler exists.
        // Otherwise null is kept, and setScrollListener runs under that same 0x200000002
        // condition.
        ScrollListener scrollChangedListener;
        if ((dirtyFlags & 0x20f001027L) != 0L && (dirtyFlags & 0x200000002L) != 0L && activityHandler != null) {
            ScrollListener listenerImpl = scrollListener;
            if (listenerImpl == null) {
                listenerImpl = new ScrollListener();
                scrollListener = listenerImpl;
            }
            // withActivity stores the handler in the cached listener and returns it. A null
            // handler would make it return null, which removes the scroll listener.
            scrollChangedListener = listenerImpl.withActivity(activityHandler);
        } else {
            scrollChangedListener = null;
        }
        // Bit 40 is set only for non-digicon items. When the item group branch was skipped, for
        // example because only bit 5 changed, purchase info is refetched here so the end-of-sale
        // view still gets real data.
        if ((0x10000000000L & dirtyFlags) != 0L) {
            if (itemDetailData != null) {
                bottomNavigationInfo = itemDetailData.getBottomNavigationInfo();
            }
            if (bottomNavigationInfo != null) {
                purchaseInfo = bottomNavigationInfo.getPurchaseInfo();
            }
        }
        // The delivery change is fetched only on bit 52, that is, for non-digicon items when the
        // purchase table group is dirty.
        DeliveryChange itemDeliveryChange = (0x10000000000000L & dirtyFlags) != 0L && itemDetailData != null ? itemDetailData.getDeliveryChange() : null;
        long endOfSaleFlags = 0x200000025L & dirtyFlags;
        Item.PurchaseInfo endOfSalePurchaseInfo;
        if (endOfSaleFlags != 0L) {
            // Digicon items get null purchase info, so the end-of-sale view shows nothing
            // purchase-related for them.
            endOfSalePurchaseInfo = howToVisible ? null : purchaseInfo;
        } else {
            endOfSalePurchaseInfo = null;
        }
        // For digicon items deliveryChange stays null, while the table is still rebound with the
        // other values.
        long purchaseTableFlags = dirtyFlags & 0x200000027L;
        if (purchaseTableFlags != 0L && !howToVisible) {
            deliveryChange = itemDeliveryChange;
        }
        // Runs on bit 28, bit 0 or bit 33. A null message goes straight to showCartMessage.
        if ((dirtyFlags & 0x210000001L) != 0L) {
            AddedCartViewKtKt.showCartMessage(addedCartView, cartMessage);
        }
        // The footer gets all its state in one call, so any one of its inputs (bits 0, 1, 2 and 24
        // to 27) rebinds the whole footer.
        if ((dirtyFlags & 0x20f000007L) != 0L) {
            ItemDetailFooterViewLayout.showNavigation(footerLayout, footerNavigationInfo, saleStatusOrdinal, optionSelectState,
                    favorite, shopFavorite, watchCount, activityHandler, optionSelecting);
        }
        // All of these views depend only on item-level data from the 0x200000005 group and are
        // refreshed together whenever the item data or view model changes.
        if ((dirtyFlags & 0x200000005L) != 0L) {
            campaignBannerView.setVisibility(bannerUrlVisibility);
            CampaignBannerViewKtKt.showBannerText(campaignBannerView, bannerUrl);
            CategoryInfoViewKtKt.setCategories(categoryInfoView, categoryInfoList);
            entryCampaignInfoView.setVisibility(entryCampaignVisibility);
            EntryCampaignInfoViewKtKt.bindEntryCampaignInfo(entryCampaignInfoView, entryCampaignInfo);
            MultipleImageViewKtKt.bindItemDetail(multipleImageView, itemDetailData);
            // bannerLabel shows the item name.
            TextViewBindingAdapter.setText(bannerLabel, itemName);
            TextViewBindingAdapter.setText(soldText, soldNumText);
            SaleInfoViewKtKt.bindSaleInfo(saleInfoView, itemDetailData);
            dividerTop.setVisibility(pointExchangeVisibility);
            // dividerBottom follows the entry campaign visibility, while dividerTop follows point
            // exchange.
            dividerBottom.setVisibility(entryCampaignVisibility);
            actionLayout.setVisibility(yuttariVisibility);
            TextViewBindingAdapter.setText(messageText, yuttariMessage);
            TextViewBindingAdapter.setText(noteText, noteWord);
            // noticeFrame is shown only when an annotation text exists. noticeText, inside the
            // same group, gets that text.
            noticeFrame.setVisibility(annotationSakeVisibility);
            noticeDivider.setVisibility(noticeVisibility);
            noticeText2.setVisibility(noticeVisibility);
            TextViewBindingAdapter.setText(noticeText2, noticeContents);
            spacerNotice.setVisibility(reviewInfoVisibility);
            // spacerPrice and spacerPurchase always take opposite visibilities, from the
            // bottom-space-height flag.
            spacerPrice.setVisibility(bottomSpaceHighVisibility);
            spacerPurchase.setVisibility(bottomSpaceLowVisibility);
            ExchangePointsViewKtKt.setItemDetail(exchangePointsView, itemDetailData);
            PremiumRegisterFlowViewKtKt.setRegisterFlow(premiumRegisterFlowView, premiumRegisterFlow);
            PremiumInfoViewKtKt.setPremiumInfo(premiumInfoView, itemDetailData);
            PriceInfoViewKtKt.bindPriceInfo(priceInfoView, priceInfo);
            ReviewInfoViewKtKt.bindReviewInfo(reviewInfoView, reviewInfo);
            ReviewListViewKtKt.bindReviewList(reviewListView, reviewInfo);
            SaleRestrictionsView.updateRestrictions(saleRestrictionsView, saleRestrictionsInfo, purchaseMessage, premiumLabel);
            TextViewBindingAdapter.setText(optionsHintText, salesStartText);
            TextViewBindingAdapter.setText(noticeText, annotationSake);
            toolbar.setTitle(shopName);
            AuWalletCreditView.bindCampaign(auWalletCreditView, cardCampaignInfo, purchaseType);
        }
        // Only bit 33 attaches these, so they are set on the first pass after construction and
        // again only after invalidateAll.
        if ((0x200000000L & dirtyFlags) != 0L) {
            campaignBannerView.setOnClickListener(entryClickListener);
            // entryCampaignInfoView gets the listener with id 6, and campaignBannerView above gets
            // id 1, so the two entry-campaign views call different handler methods.
            entryCampaignInfoView.setOnClickListener(cartClickListener);
            reviewCountText.setOnClickListener(saleClickListener);
            realPriceView.setOnClickListener(realPriceClickListener);
            bannerView.setOnClickListener(bannerClickListener);
            bottomBar.setOnClickListener(nonPremiumClickListener);
            premiumRegisterFlowView.setOnClickListener(premiumFlowClickListener);
            premiumInfoView.setOnClickListener(shopClickListener);
            reviewInfoView.setOnClickListener(reviewClickListener);
            rootLayout.setOnClickListener(yuttariClickListener);
        }
        // categoryInfoView and spacerSaleAppeal share the category visibility.
        if ((0x200008001L & dirtyFlags) != 0L) {
            categoryInfoView.setVisibility(categoryVisibility);
            spacerSaleAppeal.setVisibility(categoryVisibility);
        }
        if ((0x240000001L & dirtyFlags) != 0L) {
            CloseInfoViewKtKt.setReturnButtonClickListener(closeInfoView, closeInfoClickListener);
        }
        if ((0x280000001L & dirtyFlags) != 0L) {
            CloseInfoViewKtKt.setCloseInfo(closeInfoView, shopCloseInfo);
        }
        if ((0x200000081L & dirtyFlags) != 0L) {
            shipNoticeText.setVisibility(combineShipNgVisibility);
            combineShipNgView.setVisibility(combineShipNgVisibility);
            divider.setVisibility(combineShipNgVisibility);
        }
        // These helpers receive the handler object itself. They run only when it changes or on a
        // full invalidate, not on view-model changes.
        if ((0x200000002L & dirtyFlags) != 0L) {
            CombineShipNgViewKtKt.setEventHandler(combineShipNgView, activityHandler);
            CouponInfoViewKtKt.setEventHandler(couponInfoView, activityHandler);
            NotifyingScrollViewKtKt.setScrollListener(notifyingScrollView, scrollChangedListener);
            ShareItemView.bindHandler(shareView, activityHandler);
            ProgramsViewKtKt.setClickListener(programsView, activityHandler);
            OptionsSelectMenuViewKtKt.setListener(optionsSelectMenuView, activityHandler);
            SelectedOptionsViewKtKt.bindClickListener(selectedOptionsView, activityHandler);
        }
        if ((dirtyFlags & 0x200020001L) != 0L) {
            priceLayout.setVisibility(digiconVisibility);
            ItemDetailTableLayout.bindDigiconItem(shippingTable, digiconItemInfo);
        }
        if ((dirtyFlags & 0x200000011L) != 0L) {
            CouponInfoViewKtKt.setCoupons(couponInfoView, couponList);
        }
        // Uses the same mask as the purchase table inputs computed earlier, so bits 0, 1, 2, 5 and
        // 33 all rebuild the whole reduction rate table.
        if (purchaseTableFlags != 0L) {
            ItemDetailTableLayout.bindReductionRateTable(specTable, reductionRateInfo, deliveryChange, purchaseMethod, activityHandler,
                    cashlessDetailUrl, aupayCardInfo, seqExhibitId, purchaseType, itemStatusInfo, otherPointAdditionUrl);
        }
        if ((dirtyFlags & 0x200000801L) != 0L) {
            DeliveryLeadtimeViewKtKt.setDeliveryLeadtime(leadtimeView, deliveryLeadtime);
            leadtimeDivider.setVisibility(leadtimeVisibility);
        }
        if ((dirtyFlags & 0x200040001L) != 0L) {
            descriptionCardView.setVisibility(descriptionVisibility);
            spacerStore.setVisibility(descriptionVisibility);
        }
        if ((0x200000009L & dirtyFlags) != 0L) {
            errorView.setVisibility(errorVisibility);
            notifyingScrollView.setVisibility(contentVisibility);
        }
        // The error view gets a fixed resource string and the view model's content title as its
        // two texts.
        if ((0x300000001L & dirtyFlags) != 0L) {
            ErrorView.setErrorMessage(errorView, errorView.getResources().getString(2131886608), errorMessage);
        }
        // Digicon items show the how-to group (reviewCountText, titleText, spacerFooter,
        // storeDivider, sellerText, saleDivider) and hide the purchase-number group (topSpacer,
        // spacerBeforeOptions, purchaseNumberCardView). Non-digicon items get the reverse.
        if ((dirtyFlags & 0x200000021L) != 0L) {
            reviewCountText.setVisibility(howToVisibility);
            titleText.setVisibility(howToVisibility);
            topSpacer.setVisibility(purchaseNumberVisibility);
            spacerBeforeOptions.setVisibility(purchaseNumberVisibility);
            spacerFooter.setVisibility(howToVisibility);
            storeDivider.setVisibility(howToVisibility);
            sellerText.setVisibility(howToVisibility);
            saleDivider.setVisibility(howToVisibility);
            purchaseNumberCardView.setVisibility(purchaseNumberVisibility);
        }
        if ((0x220000001L & dirtyFlags) != 0L) {
            optionFrame.setVisibility(optionFrameVisibility);
        }
        if ((dirtyFlags & 0x200000041L) != 0L) {
            TextViewBindingAdapter.setText(titleText, titleString);
        }
        // Fires for bits 0, 2, 5 or 33, and receives null purchase info for digicon items.
        if (endOfSaleFlags != 0L) {
            EndOfSaleViewKtKt.bindPurchaseInfo(endOfSaleView, endOfSalePurchaseInfo);
        }
        if ((dirtyFlags & 0x200000405L) != 0L) {
            RealPriceView.update(realPriceView, realPrice, realPriceModalDispFlg, purchaseType);
        }
        // Both store views get the item data, shop data and handler, so any of bits 0, 1, 2, 12 or
        // 33 rebinds both.
        if ((dirtyFlags & 0x200001007L) != 0L) {
            StoreView.bindStore(storeView, itemDetailData, shopData, activityHandler, shopFavorite);
            AboutStoreCardView.bind(aboutStoreView, itemDetailData, shopData, activityHandler);
        }
        if ((0x200002001L & dirtyFlags) != 0L) {
            spacerOptions.setVisibility(selectedOptionsVisibility);
            SelectedOptionsViewKtKt.showSelectedOptions(selectedOptionsView, selectedItemOptions);
        }
        if ((0x200004001L & dirtyFlags) != 0L) {
            spacerRecommend.setVisibility(paidOptionVisibility);
            paidOptionCardView.setVisibility(paidOptionVisibility);
        }
        if ((0x200010001L & dirtyFlags) != 0L) {
            ProgramsViewKtKt.setLiveList(programsView, liveList);
            spacerPrograms.setVisibility(liveListVisibility);
        }
        // aboutStoreView shares the recommend visibility, so hiding recommendations also hides the
        // store card.
        if ((dirtyFlags & 0x200100001L) != 0L) {
            aboutStoreView.setVisibility(recommendVisibility);
            recommendedItemView.setVisibility(recommendVisibility);
            relatedItemView.setVisibility(recommendVisibility);
        }
        // bottomBar visibility and titleLabel text both come from the non-premium message.
        if ((0x200000201L & dirtyFlags) != 0L) {
            bottomBar.setVisibility(nonPremiumVisibility);
            TextViewBindingAdapter.setText(titleLabel, nonPremiumDescription);
        }
        if ((dirtyFlags & 0x200800001L) != 0L) {
            OptionsSelectMenuViewKtKt.setOptionsInfo(optionsSelectMenuView, optionsSelectInfo);
        }
        // Expanded state follows the pending-favorite value, refreshed on bit 24 (id 120) or bit
        // 0.
        if ((0x201000001L & dirtyFlags) != 0L) {
            OptionsSelectMenuViewKtKt.setExpanded(optionsSelectMenuView, optionSelecting);
        }
        if ((dirtyFlags & 0x200080001L) != 0L) {
            progressBar.setVisibility(loadingVisibility);
        }
        if ((0x200200001L & dirtyFlags) != 0L) {
            RecommendedItemViewKtKt.bindAlsoViewedItems(recommendedItemView, recommendList);
        }
        if ((0x200400001L & dirtyFlags) != 0L) {
            RecommendedItemViewKtKt.bindSimilarItems(relatedItemView, relatedList);
        }
        // The three sales start views are always shown or hidden together.
        if ((dirtyFlags & 0x200000101L) != 0L) {
            salesStartView.setVisibility(salesStartVisibility);
            spacerView.setVisibility(salesStartVisibility);
            optionsHintText.setVisibility(salesStartVisibility);
        }
    }

    /**
     * Adapts NotifyingScrollView's scroll callback to the activity handler. One instance is cached
     * per binding and retargeted on each handler change.
     */
    public static class ScrollListener implements NotifyingScrollView.OnScrollChangedListener {

        /**
         * Set by withActivity. It is never null while the listener is installed, because
         * withActivity returns null for a null activity.
         */
        private ItemDetailView activity;

        @Override
        public void onScrolled(ScrollView scrollView, int x, int y, int oldx, int oldy) {
            activity.showTooltipAt(scrollView, x, y, oldx, oldy);
        }

        /**
         * Returns this for chaining when the activity is present, or null otherwise, so the caller
         * can install it or clear the listener with one call.
         */
        public ScrollListener withActivity(ItemDetailView activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
    }

    /** Inflates {@code activity_item_detail} and binds its views. */
    public static ItemDetailBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so that the view's layout parameters still come from root.
        // It then adds the view itself only if asked, so root must be non-null when attachToRoot
        // is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_item_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Passes a null DataBindingComponent, so the binding is created without a component.
        return new ItemDetailBindingImpl(null, view);
    }
}
