/*
 * Declares the members-injection entry points for the app. There is one void inject overload per
 * receiver type: the application object, activities, dialog and screen fragments, home tabs, cart
 * and item-detail web views, and a messaging service. A caller passes itself in. Java picks the
 * overload at compile time from the argument's declared type, not its runtime class. The interface
 * keeps no state and needs no call order. A type with no overload here can be passed only if it is
 * assigned to a listed type, and then that listed type's overload is the one invoked.
 */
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
import jp.lorbeza.app.view.fragment.AboutFragment;
import jp.lorbeza.app.view.fragment.HomeMenuFragment;
import jp.lorbeza.app.view.fragment.InfoDialogFragment;
import jp.lorbeza.app.view.fragment.SettingsFragment;
import jp.lorbeza.app.view.fragment.HomeTimelineComposeFragment;
import jp.lorbeza.app.view.fragment.NumberPickerDialogFragment;
import jp.lorbeza.app.view.fragment.PaidOptionDialogFragment;
import jp.lorbeza.app.view.fragment.QualitySelectDialogFragment;
import jp.lorbeza.app.view.fragment.RankingCategorySelectionFragment;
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
     * Receives the application object. Every overload here returns void and declares no checked
     * exception, so a call site needs no result or exception handling.
     */
    void inject(LorbezaApplication application);

    /**
     * The two dialog overloads differ only by parameter type. A dialog held in a variable of some
     * shared supertype that is not listed here matches neither overload, and the call does not
     * compile.
     */
    void inject(SimpleDialogFragment simpleDialogFragment);

    void inject(ConfirmDialogFragment confirmDialogFragment);

    /**
     * Each search screen and search-condition activity below has its own overload. A new condition
     * screen needs a method added here before it can be passed in, unless it extends a type
     * already listed.
     */
    void inject(SearchKeywordActivity searchKeywordActivity);

    void inject(SearchItemResultActivity searchItemResultActivity);

    void inject(SearchItemConditionDeliveryActivity searchItemConditionDeliveryActivity);

    void inject(SearchItemConditionShopActivity searchItemConditionShopActivity);

    void inject(SearchItemConditionSortActivity searchItemConditionSortActivity);

    void inject(SearchItemConditionDealActivity searchItemConditionDealActivity);

    void inject(WebViewActivity webViewActivity);

    /**
     * HomeActivity and the home fragments are separate receivers, so an activity and the fragments
     * it hosts each make their own call with their own declared type.
     */
    void inject(HomeActivity homeActivity);

    void inject(HomeFavoriteFragment homeFavoriteFragment);

    void inject(HomeItemFavoriteFragment homeItemFavoriteFragment);

    void inject(HomeShopFavoriteFragment homeShopFavoriteFragment);

    void inject(UpdateNicknameActivity updateNicknameActivity);

    void inject(CampaignListActivity campaignListActivity);

    void inject(StartActivity startActivity);

    void inject(SorryActivity sorryActivity);

    /**
     * This is the general tab type. A variable declared as HomeTabFragment always selects this
     * overload, even when the object's runtime class has a more specific overload further down,
     * because overloads are resolved from the declared type.
     */
    void inject(HomeTabFragment fragment);

    void inject(WebViewTabFragment fragment);

    void inject(MainTabFragment fragment);

    void inject(ItemDetailActivity activity);

    void inject(ShoppingHistoryTabFragment shoppingHistoryTabFragment);

    void inject(RankingTabFragment fragment);

    void inject(HistoryTabFragment fragment);

    void inject(KeepSearchTabFragment fragment);

    void inject(ProgramTabFragment fragment);

    void inject(AddCategoryActivity addCategoryActivity);

    void inject(ProgramDetailActivity programDetailActivity);

    void inject(ProgramPlayActivity programPlayActivity);

    void inject(TutorialActivity activity);

    void inject(ItemDetailWebViewActivity activity);

    void inject(CategorySelectActivity categorySelectActivity);

    void inject(NumberPickerDialogFragment fragment);

    void inject(HomeMenuFragment fragment);

    void inject(AboutFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(InfoDialogFragment fragment);

    void inject(RankingCategorySelectionFragment fragment);

    void inject(BusinessCalendarDialogFragment fragment);

    void inject(QualitySelectDialogFragment dialogFragment);

    void inject(ReductionRateDialogFragment dialogFragment);

    void inject(PaidOptionDialogFragment paidOptionDialogFragment);

    void inject(SearchShopActivity searchShopActivity);

    void inject(ItemImagesActivity itemImagesActivity);

    /**
     * The item-detail web view fragment has an overload separate from the item-detail web view
     * activity. The cart pair below is split the same way, so a host and its fragment are passed
     * in separate calls.
     */
    void inject(ItemDetailWebViewFragment webViewFragment);

    void inject(ItemPaidOptionSelectActivity itemPaidOptionSelectActivity);

    void inject(CartActivity cartActivity);

    void inject(CartWebViewActivity cartWebViewActivity);

    void inject(CartWebViewFragment cartWebViewFragment);

    void inject(HomeTimelineComposeFragment homeTimelineComposeFragment);

    void inject(SearchDetailFragment searchDetailFragment);

    /**
     * The messaging service type is passed in the same way as the activities and fragments,
     * through its own overload.
     */
    void inject(FBMessagingService fbMessagingService);

    void inject(ItemCompareActivity itemCompareActivity);

    /**
     * New receiver types can go anywhere in this interface, since calls match overloads by
     * parameter type and not by position.
     */
    void inject(ChildDrawerActivity childDrawerActivity);
}
