package app.di;

import jp.lorbeza.app.FBMessagingService;
import jp.lorbeza.app.LorbezaApplication;
import jp.lorbeza.app.view.activity.CampaignListActivity;
import jp.lorbeza.app.view.activity.ChildDrawerActivity;
import jp.lorbeza.app.view.activity.ItemCompareActivity;
import jp.lorbeza.app.view.activity.ItemDetailActivity;
import jp.lorbeza.app.view.activity.ItemImagesActivity;
import jp.lorbeza.app.view.activity.ItemPaidOptionSelectActivity;
import jp.lorbeza.app.view.activity.ProgramDetailActivity;
import jp.lorbeza.app.view.activity.ProgramPlayActivity;
import jp.lorbeza.app.view.activity.SearchItemConditionDealActivity;
import jp.lorbeza.app.view.activity.SearchItemConditionDeliveryActivity;
import jp.lorbeza.app.view.activity.SearchItemConditionShopActivity;
import jp.lorbeza.app.view.activity.SearchItemConditionSortActivity;
import jp.lorbeza.app.view.activity.SearchItemResultActivity;
import jp.lorbeza.app.view.activity.SearchKeywordActivity;
import jp.lorbeza.app.view.activity.SearchShopActivity;
import jp.lorbeza.app.view.activity.SorryActivity;
import jp.lorbeza.app.view.activity.StartActivity;
import jp.lorbeza.app.view.activity.UpdateNicknameActivity;
import jp.lorbeza.app.view.activity.WebViewActivity;
import jp.lorbeza.app.view.cart.CartActivity;
import jp.lorbeza.app.view.cart.CartWebViewActivity;
import jp.lorbeza.app.view.cart.CartWebViewFragment;
import jp.lorbeza.app.view.dialog.ConfirmDialogFragment;
import jp.lorbeza.app.view.dialog.SimpleDialogFragment;
import jp.lorbeza.app.view.favorite.HomeFavoriteFragment;
import jp.lorbeza.app.view.favorite.HomeItemFavoriteFragment;
import jp.lorbeza.app.view.favorite.HomeShopFavoriteFragment;
import jp.lorbeza.app.view.fragment.BusinessCalendarDialogFragment;
import jp.lorbeza.app.view.fragment.HomeMenuFragment;
import jp.lorbeza.app.view.fragment.HomeTimelineComposeFragment;
import jp.lorbeza.app.view.fragment.NumberPickerDialogFragment;
import jp.lorbeza.app.view.fragment.PaidOptionDialogFragment;
import jp.lorbeza.app.view.fragment.QualitySelectDialogFragment;
import jp.lorbeza.app.view.fragment.RankingCategorySelectionFragment;
import jp.lorbeza.app.view.fragment.RealPriceDialogFragment;
import jp.lorbeza.app.view.fragment.ReductionRateDialogFragment;
import jp.lorbeza.app.view.home.AddCategoryActivity;
import jp.lorbeza.app.view.home.HomeActivity;
import jp.lorbeza.app.view.home.tabs.HomeTabFragment;
import jp.lorbeza.app.view.home.tabs.history.HistoryTabFragment;
import jp.lorbeza.app.view.home.tabs.main.MainTabFragment;
import jp.lorbeza.app.view.home.tabs.program.ProgramTabFragment;
import jp.lorbeza.app.view.home.tabs.ranking.RankingTabFragment;
import jp.lorbeza.app.view.home.tabs.search.KeepSearchTabFragment;
import jp.lorbeza.app.view.home.tabs.shoppinghistory.ShoppingHistoryTabFragment;
import jp.lorbeza.app.view.home.tabs.web.WebViewTabFragment;
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity;
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewFragment;
import jp.lorbeza.app.view.search.CategorySelectActivity;
import jp.lorbeza.app.view.search.SearchDetailFragment;
import jp.lorbeza.app.view.tutorial.TutorialActivity;

/**
 * Injects dependencies into the application, its activities, fragments and services.
 */
public interface ActivityFragmentInjector {

    /**
     * Each method fills an instance that already exists and returns nothing; creating the
     * application, screens and service stays with the platform.
     */
    void injectLorbezaApplication(LorbezaApplication application);

    /**
     * Methods are named per target type rather than overloaded, so a new target needs a new,
     * uniquely named method here.
     */
    void injectSimpleDialogFragment(SimpleDialogFragment simpleDialogFragment);

    void injectConfirmDialogFragment(ConfirmDialogFragment confirmDialogFragment);

    /**
     * Search screens, including each condition screen, have one method apiece; a new condition
     * screen needs its own entry.
     */
    void injectSearchKeywordActivity(SearchKeywordActivity searchKeywordActivity);

    void injectSearchItemResultActivity(SearchItemResultActivity searchItemResultActivity);

    void injectSearchItemConditionDeliveryActivity(SearchItemConditionDeliveryActivity searchItemConditionDeliveryActivity);

    void injectSearchItemConditionShopActivity(SearchItemConditionShopActivity searchItemConditionShopActivity);

    void injectSearchItemConditionSortActivity(SearchItemConditionSortActivity searchItemConditionSortActivity);

    void injectSearchItemConditionDealActivity(SearchItemConditionDealActivity searchItemConditionDealActivity);

    void injectWebViewActivity(WebViewActivity webViewActivity);

    /**
     * The home activity, its tab container and every tab fragment each have their own method, and
     * each must be passed to it separately.
     */
    void injectHomeActivity(HomeActivity homeActivity);

    /**
     * The favorite container and its item and shop fragments are separate targets, each passed to
     * its own method.
     */
    void injectHomeFavoriteFragment(HomeFavoriteFragment homeFavoriteFragment);

    void injectHomeItemFavoriteFragment(HomeItemFavoriteFragment homeItemFavoriteFragment);

    void injectHomeShopFavoriteFragment(HomeShopFavoriteFragment homeShopFavoriteFragment);

    void injectUpdateNicknameActivity(UpdateNicknameActivity updateNicknameActivity);

    void injectCampaignListActivity(CampaignListActivity campaignListActivity);

    void injectStartActivity(StartActivity startActivity);

    void injectSorryActivity(SorryActivity sorryActivity);

    void injectHomeTabFragment(HomeTabFragment fragment);

    void injectWebViewTabFragment(WebViewTabFragment fragment);

    void injectMainTabFragment(MainTabFragment fragment);

    void injectItemDetailActivity(ItemDetailActivity activity);

    void injectShoppingHistoryTabFragment(ShoppingHistoryTabFragment shoppingHistoryTabFragment);

    void injectRankingTabFragment(RankingTabFragment fragment);

    void injectHistoryTabFragment(HistoryTabFragment fragment);

    void injectKeepSearchTabFragment(KeepSearchTabFragment fragment);

    void injectProgramTabFragment(ProgramTabFragment fragment);

    void injectAddCategoryActivity(AddCategoryActivity addCategoryActivity);

    void injectProgramDetailActivity(ProgramDetailActivity programDetailActivity);

    void injectProgramPlayActivity(ProgramPlayActivity programPlayActivity);

    void injectTutorialActivity(TutorialActivity activity);

    /**
     * The item detail web view activity and its fragment are injected by separate methods, each
     * given only its own instance.
     */
    void injectItemDetailWebViewActivity(ItemDetailWebViewActivity activity);

    void injectCategorySelectActivity(CategorySelectActivity categorySelectActivity);

    void injectNumberPickerDialogFragment(NumberPickerDialogFragment fragment);

    void injectHomeMenuFragment(HomeMenuFragment fragment);

    void injectRankingCategorySelectionFragment(RankingCategorySelectionFragment fragment);

    void injectBusinessCalendarDialogFragment(BusinessCalendarDialogFragment fragment);

    void injectQualitySelectDialogFragment(QualitySelectDialogFragment dialogFragment);

    void injectRealPriceDialogFragment(RealPriceDialogFragment dialogFragment);

    void injectReductionRateDialogFragment(ReductionRateDialogFragment dialogFragment);

    void injectPaidOptionDialogFragment(PaidOptionDialogFragment paidOptionDialogFragment);

    void injectSearchShopActivity(SearchShopActivity searchShopActivity);

    void injectItemImagesActivity(ItemImagesActivity itemImagesActivity);

    void injectItemDetailWebViewFragment(ItemDetailWebViewFragment webViewFragment);

    void injectItemPaidOptionSelectActivity(ItemPaidOptionSelectActivity itemPaidOptionSelectActivity);

    /**
     * The cart activity, cart web view activity and cart web view fragment each take a separate
     * call, since each method receives only its own instance.
     */
    void injectCartActivity(CartActivity cartActivity);

    void injectCartWebViewActivity(CartWebViewActivity cartWebViewActivity);

    void injectCartWebViewFragment(CartWebViewFragment cartWebViewFragment);

    void injectHomeTimelineComposeFragment(HomeTimelineComposeFragment homeTimelineComposeFragment);

    void injectSearchDetailFragment(SearchDetailFragment searchDetailFragment);

    /**
     * The messaging service is the only service target here; it is injected the same way, from its
     * own instance.
     */
    void injectFBMessagingService(FBMessagingService fbMessagingService);

    void injectItemCompareActivity(ItemCompareActivity itemCompareActivity);

    void injectChildDrawerActivity(ChildDrawerActivity childDrawerActivity);
}
