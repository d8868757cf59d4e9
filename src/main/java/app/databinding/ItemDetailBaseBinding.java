/*
 * Declares the view handles of the item detail screen and its two bindable variables, with the
 * binding logic supplied by a concrete subclass. That subclass finds every view and passes it
 * through the protected constructor, which stores each one in a public final field. Screen code
 * can then reach the header, price, option, review, recommendation and footer views directly. The
 * view model and the activity handler sit in protected fields that only the abstract setters are
 * declared to fill. Only the view model has a public getter, and it returns whatever was last
 * stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so it refers to the same
     * instance for the binding's lifetime. Whatever value the subclass passes, null included, is
     * kept.
     */
    public final jp.lorbeza.app.view.customview.itemdetail.AddedCartView addedCartView;
    public final android.widget.FrameLayout frameContainer;
    public final jp.lorbeza.app.view.customview.itemdetail.footer.ItemDetailFooterViewLayout footerLayout;
    public final jp.lorbeza.app.view.customview.itemdetail.CampaignBannerView campaignBannerView;
    public final jp.lorbeza.app.view.customview.itemdetail.CategoryInfoView categoryInfoView;
    public final jp.lorbeza.app.view.customview.itemdetail.CloseInfoView closeInfoView;
    public final android.widget.TextView shipNoticeText;
    public final jp.lorbeza.app.view.customview.itemdetail.CombineShipNgView combineShipNgView;
    /**
     * divider is typed as plain View, like spacerView, so only View methods such as visibility are
     * available on it without a cast.
     */
    public final android.view.View divider;
    public final android.widget.LinearLayout priceLayout;
    public final jp.lorbeza.app.view.customview.itemdetail.CouponInfoView couponInfoView;
    /**
     * specTable and shippingTable share ItemDetailTableLayout, so only their constructor positions
     * tell them apart.
     */
    public final jp.lorbeza.app.view.customview.itemdetail.ItemDetailTableLayout specTable;
    public final jp.lorbeza.app.view.customview.DeliveryLeadtimeView leadtimeView;
    public final jp.lorbeza.app.view.customview.itemdetail.DescriptionCardView descriptionCardView;
    public final jp.lorbeza.app.view.customview.itemdetail.ItemDetailTableLayout shippingTable;
    public final jp.lorbeza.app.view.customview.itemdetail.EntryCampaignInfoView entryCampaignInfoView;
    public final jp.lorbeza.app.view.customview.ErrorView errorView;
    /**
     * reviewCountText, shipNoticeText and optionsHintText are plain TextViews, while titleLabel
     * and noticeText are AppCompatTextView. Swapping across the two groups fails to compile, but
     * swapping members within a group does not.
     */
    public final android.widget.TextView reviewCountText;
    /**
     * imageFrame, optionFrame and frameContainer are all FrameLayout, another group whose
     * constructor order must match the layout's views.
     */
    public final android.widget.FrameLayout imageFrame;
    public final jp.lorbeza.app.view.customview.MultipleImageView multipleImageView;
    public final android.widget.FrameLayout optionFrame;
    public final jp.lorbeza.app.view.customview.NotifyingScrollView notifyingScrollView;
    public final android.widget.RelativeLayout bottomBar;
    public final androidx.appcompat.widget.AppCompatTextView titleLabel;
    public final jp.lorbeza.app.view.customview.itemdetail.OptionsSelectMenuView optionsSelectMenuView;
    public final jp.lorbeza.app.view.customview.itemdetail.PaidOptionCardView paidOptionCardView;
    /**
     * coordinatorLayout, bottomBar and rootLayout are containers stored the same way as the
     * content views; none of them is treated specially here.
     */
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final jp.lorbeza.app.view.customview.itemdetail.ExchangePointsView exchangePointsView;
    public final jp.lorbeza.app.view.customview.itemdetail.PremiumRegisterFlowView premiumRegisterFlowView;
    public final jp.lorbeza.app.view.customview.itemdetail.PremiumInfoView premiumInfoView;
    public final jp.lorbeza.app.view.customview.itemdetail.PriceInfoView priceInfoView;
    public final jp.lorbeza.app.view.customview.LorbezaProgress progressBar;
    public final jp.lorbeza.app.view.customview.itemdetail.PurchaseNumberCardView purchaseNumberCardView;
    /**
     * recommendedItemView and relatedItemView share the RecommendedItemView type, so code that
     * fills one must pick it by field name, not by type.
     */
    public final jp.lorbeza.app.view.customview.itemdetail.RecommendedItemView recommendedItemView;
    public final jp.lorbeza.app.view.customview.itemdetail.RecommendedItemView relatedItemView;
    public final jp.lorbeza.app.view.customview.itemdetail.ReductionSaleAppealView reductionSaleAppealView;
    public final jp.lorbeza.app.view.customview.itemdetail.ReviewInfoView reviewInfoView;
    public final jp.lorbeza.app.view.customview.itemdetail.ReviewListView reviewListView;
    public final jp.lorbeza.app.view.customview.itemdetail.SaleRestrictionsView saleRestrictionsView;
    public final jp.lorbeza.app.view.customview.itemdetail.SalesStartView salesStartView;
    public final android.view.View spacerView;
    public final android.widget.TextView optionsHintText;
    public final jp.lorbeza.app.view.customview.itemdetail.SelectedOptionsView selectedOptionsView;
    public final androidx.appcompat.widget.AppCompatTextView noticeText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final jp.lorbeza.app.view.customview.itemdetail.AuWalletCreditView auWalletCreditView;
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Written by the subclass's setViewModel; it is null until then, which the Nullable getter
     * reflects.
     */
    protected jp.lorbeza.app.viewmodel.ItemDetailViewModel viewModel;

    /**
     * activityHandler has no getter in this class, so it is reachable only through this protected
     * field, from subclasses and from the same package.
     */
    protected jp.lorbeza.app.view.activity.ItemDetailView activityHandler;

    /**
     * Parameters are matched by position across forty-seven views, many of which share TextView,
     * FrameLayout, View or custom types. Two views of one type swapped compile silently, so a new
     * view must be inserted at the same place in the parameter list, the field list and the
     * assignments.
     */
    protected ItemDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
                          jp.lorbeza.app.view.customview.itemdetail.AddedCartView addedCartView,
        android.widget.FrameLayout frameContainer,
        jp.lorbeza.app.view.customview.itemdetail.footer.ItemDetailFooterViewLayout footerLayout,
        jp.lorbeza.app.view.customview.itemdetail.CampaignBannerView campaignBannerView,
        jp.lorbeza.app.view.customview.itemdetail.CategoryInfoView categoryInfoView,
        jp.lorbeza.app.view.customview.itemdetail.CloseInfoView closeInfoView,
        android.widget.TextView shipNoticeText,
        jp.lorbeza.app.view.customview.itemdetail.CombineShipNgView combineShipNgView,
        android.view.View divider,
        android.widget.LinearLayout priceLayout,
        jp.lorbeza.app.view.customview.itemdetail.CouponInfoView couponInfoView,
        jp.lorbeza.app.view.customview.itemdetail.ItemDetailTableLayout specTable,
        jp.lorbeza.app.view.customview.DeliveryLeadtimeView leadtimeView,
        jp.lorbeza.app.view.customview.itemdetail.DescriptionCardView descriptionCardView,
        jp.lorbeza.app.view.customview.itemdetail.ItemDetailTableLayout shippingTable,
        jp.lorbeza.app.view.customview.itemdetail.EntryCampaignInfoView entryCampaignInfoView,
        jp.lorbeza.app.view.customview.ErrorView errorView,
        android.widget.TextView reviewCountText,
        android.widget.FrameLayout imageFrame,
        jp.lorbeza.app.view.customview.MultipleImageView multipleImageView,
        android.widget.FrameLayout optionFrame,
        jp.lorbeza.app.view.customview.NotifyingScrollView notifyingScrollView,
        android.widget.RelativeLayout bottomBar,
        androidx.appcompat.widget.AppCompatTextView titleLabel,
        jp.lorbeza.app.view.customview.itemdetail.OptionsSelectMenuView optionsSelectMenuView,
        jp.lorbeza.app.view.customview.itemdetail.PaidOptionCardView paidOptionCardView,
        androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
        jp.lorbeza.app.view.customview.itemdetail.ExchangePointsView exchangePointsView,
        jp.lorbeza.app.view.customview.itemdetail.PremiumRegisterFlowView premiumRegisterFlowView,
        jp.lorbeza.app.view.customview.itemdetail.PremiumInfoView premiumInfoView,
        jp.lorbeza.app.view.customview.itemdetail.PriceInfoView priceInfoView,
        jp.lorbeza.app.view.customview.LorbezaProgress progressBar,
        jp.lorbeza.app.view.customview.itemdetail.PurchaseNumberCardView purchaseNumberCardView,
        jp.lorbeza.app.view.customview.itemdetail.RecommendedItemView recommendedItemView,
        jp.lorbeza.app.view.customview.itemdetail.RecommendedItemView relatedItemView,
        jp.lorbeza.app.view.customview.itemdetail.ReductionSaleAppealView reductionSaleAppealView,
        jp.lorbeza.app.view.customview.itemdetail.ReviewInfoView reviewInfoView,
        jp.lorbeza.app.view.customview.itemdetail.ReviewListView reviewListView,
        jp.lorbeza.app.view.customview.itemdetail.SaleRestrictionsView saleRestrictionsView,
        jp.lorbeza.app.view.customview.itemdetail.SalesStartView salesStartView,
        android.view.View spacerView,
        android.widget.TextView optionsHintText,
        jp.lorbeza.app.view.customview.itemdetail.SelectedOptionsView selectedOptionsView,
        androidx.appcompat.widget.AppCompatTextView noticeText,
        androidx.appcompat.widget.Toolbar toolbar,
        jp.lorbeza.app.view.customview.itemdetail.AuWalletCreditView auWalletCreditView,
        android.widget.RelativeLayout rootLayout) {
        // Base setup with the root view runs before any field is written; the assignments after it
        // only copy references.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow the parameter order one to one, and each field receives the
        // argument of the same name.
        this.addedCartView = addedCartView;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.campaignBannerView = campaignBannerView;
        this.categoryInfoView = categoryInfoView;
        this.closeInfoView = closeInfoView;
        this.shipNoticeText = shipNoticeText;
        this.combineShipNgView = combineShipNgView;
        this.divider = divider;
        this.priceLayout = priceLayout;
        this.couponInfoView = couponInfoView;
        this.specTable = specTable;
        this.leadtimeView = leadtimeView;
        this.descriptionCardView = descriptionCardView;
        this.shippingTable = shippingTable;
        this.entryCampaignInfoView = entryCampaignInfoView;
        this.errorView = errorView;
        this.reviewCountText = reviewCountText;
        this.imageFrame = imageFrame;
        this.multipleImageView = multipleImageView;
        this.optionFrame = optionFrame;
        this.notifyingScrollView = notifyingScrollView;
        this.bottomBar = bottomBar;
        this.titleLabel = titleLabel;
        this.optionsSelectMenuView = optionsSelectMenuView;
        this.paidOptionCardView = paidOptionCardView;
        this.coordinatorLayout = coordinatorLayout;
        this.exchangePointsView = exchangePointsView;
        this.premiumRegisterFlowView = premiumRegisterFlowView;
        this.premiumInfoView = premiumInfoView;
        this.priceInfoView = priceInfoView;
        this.progressBar = progressBar;
        this.purchaseNumberCardView = purchaseNumberCardView;
        this.recommendedItemView = recommendedItemView;
        this.relatedItemView = relatedItemView;
        this.reductionSaleAppealView = reductionSaleAppealView;
        this.reviewInfoView = reviewInfoView;
        this.reviewListView = reviewListView;
        this.saleRestrictionsView = saleRestrictionsView;
        this.salesStartView = salesStartView;
        this.spacerView = spacerView;
        this.optionsHintText = optionsHintText;
        this.selectedOptionsView = selectedOptionsView;
        this.noticeText = noticeText;
        this.toolbar = toolbar;
        this.auWalletCreditView = auWalletCreditView;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract: the concrete binding decides how the handler is stored and when views are rebound.
     * Nothing in this class reads activityHandler.
     */
    public abstract void setActivityHandler(@Nullable jp.lorbeza.app.view.activity.ItemDetailView activityHandler);
    /**
     * Also abstract. getViewModel reads the protected viewModel field directly, so it reflects a
     * new view model only once the implementation has written that field.
     */
    public abstract void setViewModel(@Nullable jp.lorbeza.app.viewmodel.ItemDetailViewModel viewModel);
    /**
     * Returns the stored reference as is, without triggering observation or a rebind.
     */
    @Nullable
    public jp.lorbeza.app.viewmodel.ItemDetailViewModel getViewModel() {
        return viewModel;
    }
}
