/*
 * Maps layout resource ids and view tags to the ViewDataBinding classes that bind those layouts,
 * and maps BR ids to property names. getDataBinder looks a resource id up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a small local id between 1 and 121. It reads the root view's
 * tag and passes both to one of three bind methods, chosen by splitting the local ids into groups
 * of 50. Each bind method accepts only the exact "layout/<name>_0" tag for its layout and then
 * constructs the matching binding. getLayoutId runs the reverse path from tag to resource id, and
 * convertBrIdToString reads a separate name table; all tables are filled in static initializers
 * and only read afterwards.
 */
package jp.lorbeza.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityCompareBindingImpl;
import app.databinding.ButtonRowBinding;
import app.databinding.CaptionBinding;
import app.databinding.CardFormBindingImpl;
import app.databinding.CheckBoxDetailBinding;
import app.databinding.CheckBoxRowBinding2;
import app.databinding.ChargesItemBinding;
import app.databinding.ChildDrawerBinding;
import app.databinding.ClickableTextImageBinding;
import app.databinding.ConstraintBindingImpl;
import app.databinding.ConstraintFrameBinding;
import app.databinding.ContentListBindingImpl;
import app.databinding.CoordinatorFrameBindingImpl;
import app.databinding.DeliveryChangeBinding;
import app.databinding.DialogBinding;
import app.databinding.DialogBindingImpl;
import app.databinding.ExpandableBinding;
import app.databinding.ExpandableImageBindingImpl;
import app.databinding.ExpandableTagBindingImpl;
import app.databinding.FavoriteItemBinding;
import app.databinding.FavoriteItemBinding2;
import app.databinding.FrameBinding;
import app.databinding.FrameCoordinatorBindingImpl;
import app.databinding.FrameImageBindingImpl;
import app.databinding.FrameScrollBindingImpl;
import app.databinding.GiftItemBinding;
import app.databinding.HomeBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeMenuBinding2;
import app.databinding.HomeTabWebBinding;
import app.databinding.HomeWebBinding2;
import app.databinding.ImageBannerBinding;
import app.databinding.ImageItemBindingImpl;
import app.databinding.ImageTextItemBinding;
import app.databinding.InfoRowBindingImpl;
import app.databinding.IconPairBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemCardBinding2;
import app.databinding.ItemCardBindingImpl;
import app.databinding.ItemCheckboxBinding;
import app.databinding.ItemCompareBindingImpl;
import app.databinding.ItemDetailBinding;
import app.databinding.ItemDetailBinding2;
import app.databinding.ItemDetailBinding3;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.ItemDetailShopBindingImpl;
import app.databinding.ItemFooterBinding;
import app.databinding.ItemInfoBinding;
import app.databinding.ItemListBinding;
import app.databinding.ItemSearchResultBinding;
import app.databinding.ItemSectionBinding;
import app.databinding.ItemSpecRowBindingImpl;
import app.databinding.ItemSummaryBinding;
import app.databinding.ItemSummaryBinding2;
import app.databinding.ItemTextImageBindingImpl;
import app.databinding.ItemTitleBinding;
import app.databinding.KeepSearchTabBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.ListFragmentBinding;
import app.databinding.ListFragmentBindingImpl;
import app.databinding.LoadingBindingImpl;
import app.databinding.LoadingIndicatorBinding;
import app.databinding.LottieBinding;
import app.databinding.LottieIconBindingImpl;
import app.databinding.MainActivityBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.NavHomeBindingImpl;
import app.databinding.PickerDialogBindingImpl;
import app.databinding.PriceInfoBinding;
import app.databinding.PrefectureSelectBinding2;
import app.databinding.ProductDetailBinding;
import app.databinding.ProgramDetailBindingImpl;
import app.databinding.ProgramHeaderBindingImpl;
import app.databinding.ProgramItemBinding;
import app.databinding.ProgramTabBindingImpl;
import app.databinding.PurchaseBinding;
import app.databinding.RatingItemBindingImpl;
import app.databinding.ReductionBinding;
import app.databinding.ReductionRateInfoBinding;
import app.databinding.RecommendAdsWithToolbarBinding;
import app.databinding.RelativeToolbarBinding;
import app.databinding.ScrollFormContentBinding;
import app.databinding.ScrollableRowBinding;
import app.databinding.SearchBarBinding;
import app.databinding.SearchFilterBinding;
import app.databinding.SearchItemBinding;
import app.databinding.SearchItemResultBindingImpl;
import app.databinding.SearchShopBinding2;
import app.databinding.SearchTagItemBindingImpl;
import app.databinding.SearchTagSubBinding;
import app.databinding.ShopDetailBinding;
import app.databinding.ShopDetailBindingImpl;
import app.databinding.ShopInfoBinding;
import app.databinding.ShopNameBinding;
import app.databinding.SimpleRowBinding;
import app.databinding.SpacedTextBindingImpl;
import app.databinding.SpinnerFormBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.TabPagerBindingImpl;
import app.databinding.TagRowBinding;
import app.databinding.TextContainerBinding;
import app.databinding.TextItemBindingImpl;
import app.databinding.ThumbnailBinding;
import app.databinding.ThumbnailBinding2;
import app.databinding.TitleBinding;
import app.databinding.ToolbarActivityBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.ToolbarFrameBindingImpl;
import app.databinding.ToolbarLayoutBinding;
import app.databinding.UserInfoFragmentBinding;
import app.databinding.WebPageBinding;
import app.databinding.WebRefreshBindingImpl;

/**
 * Overrides androidx DataBinderMapper, whose methods the data binding library calls through its
 * mapper chain. Every layout handled here appears in four places that must agree: a LAYOUT_
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the bind method for its group, and a
 * tag key in InnerLayoutIdLookup. Adding a layout to only some of these makes getDataBinder return
 * null or throw for it.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids must be positive, because SparseIntArray.get returns 0 for an unknown resource id
   * and getDataBinder treats only values above 0 as known. The value also picks the bind method
   * through (id - 1) / 50, so 1 lands in group 0, bindFirstLayouts. Values need not be contiguous:
   * 4, 30, 31, 56, 57, 77, 108 and 117 have no constant, and no layout maps to them. This constant
   * is keyed by R.layout.bottom_nav and is bound as NavHomeBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYCAMPAIGNLIST = 1;

  /**
   * Keyed by R.layout.activity_cart_webview; its case returns MainActivityBinding.
   */
  private static final int LAYOUT_ACTIVITYCARTWEBVIEW = 2;

  /**
   * Keyed by R.layout.activity_child_drawer; (3 - 1) / 50 = 0, so bindFirstLayouts builds
   * ChildDrawerBinding for it.
   */
  private static final int LAYOUT_ACTIVITYCHILDDRAWER = 3;


  /**
   * Value 5 follows 3 directly, and the lookup and the switch in bindFirstLayouts both skip 4. A
   * new layout given 4 would need a put, a case in bindFirstLayouts and a tag key, all together.
   */
  private static final int LAYOUT_ACTIVITYHOME = 5;

  /**
   * Keyed by R.layout.activity_compare and bound as ActivityCompareBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYITEMCOMPARE = 6;

  /**
   * Keyed by R.layout.activity_item_detail and bound as ItemDetailBindingImpl, one of four
   * distinct ItemDetailBinding classes used by this mapper.
   */
  private static final int LAYOUT_ACTIVITYITEMDETAIL = 7;

  /**
   * Keyed by R.layout.item_gallery, so its case checks "layout/item_gallery_0" and not a tag built
   * from this constant's name.
   */
  private static final int LAYOUT_ACTIVITYITEMIMAGES = 8;

  /**
   * Keyed by R.layout.activity_item_paid_option_select; its case returns ItemListBinding.
   */
  private static final int LAYOUT_ACTIVITYITEMPAIDOPTIONSELECT = 9;

  /**
   * Keyed by R.layout.activity_program_detail and bound as ProgramDetailBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYPROGRAMDETAIL = 10;

  /**
   * Keyed by R.layout.activity_program_play; its case returns FrameCoordinatorBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYPROGRAMPLAY = 11;

  /**
   * Keyed by R.layout.toolbar_frame, so its case checks "layout/toolbar_frame_0" and returns
   * ToolbarFrameBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYRANKINGCATEGORYSELECTION = 12;

  private static final int LAYOUT_ACTIVITYSEARCHCONDITIONDEAL = 13;

  private static final int LAYOUT_ACTIVITYSEARCHCONDITIONDELIVERY = 14;

  private static final int LAYOUT_ACTIVITYSEARCHCONDITIONSHOP = 15;

  private static final int LAYOUT_ACTIVITYSEARCHCONDITIONSORT = 16;

  private static final int LAYOUT_ACTIVITYSEARCHDETAIL = 17;

  /**
   * Keyed by R.layout.search_item_result; the tag checked for it is "layout/search_item_result_0".
   */
  private static final int LAYOUT_ACTIVITYSEARCHITEMRESULT = 18;

  private static final int LAYOUT_ACTIVITYSEARCHKEYWORD = 19;

  private static final int LAYOUT_ACTIVITYSEARCHSHOP = 20;

  /**
   * Keyed by R.layout.activity_sorry; its case returns ShopDetailBinding, not the
   * ShopDetailBindingImpl used for local id 88.
   */
  private static final int LAYOUT_ACTIVITYSORRY = 21;

  /**
   * Keyed by R.layout.activity_start; its case returns SplashBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYSTART = 22;

  private static final int LAYOUT_ACTIVITYSUBCATEGORY = 23;

  private static final int LAYOUT_ACTIVITYUPDATENICKNAME = 24;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 25;

  /**
   * Keyed by R.layout.button_row; its case returns ButtonRowBinding.
   */
  private static final int LAYOUT_FRAGMENTBUSINESSCALENDARDIALOG = 26;

  /**
   * Keyed by R.layout.frame_scroll; its case returns FrameScrollBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTCARTPAIDOPTIONDIALOG = 27;

  /**
   * Keyed by R.layout.fragment_cart_webview; its case returns HomeWebBinding2.
   */
  private static final int LAYOUT_FRAGMENTCARTWEBVIEW = 28;

  /**
   * Keyed by R.layout.scroll_form. Value 29 is the last before the gap at 30 and 31, and the next
   * constant is 32.
   */
  private static final int LAYOUT_FRAGMENTDELIVERYLEADTIMEDIALOG = 29;



  /**
   * Keyed by R.layout.fragment_home_main; (32 - 1) / 50 = 0 keeps it in bindFirstLayouts despite
   * the gap before it.
   */
  private static final int LAYOUT_FRAGMENTHOMEMAIN = 32;

  /**
   * Keyed by R.layout.home_menu; its case returns HomeMenuBinding2.
   */
  private static final int LAYOUT_FRAGMENTHOMEMENU = 33;

  private static final int LAYOUT_FRAGMENTHOMETABHISTORY = 34;

  /**
   * Keyed by R.layout.fragment_ranking; its case returns ListFragmentBindingImpl, while local id
   * 34 gets ListFragmentBinding.
   */
  private static final int LAYOUT_FRAGMENTHOMETABRANKING = 35;

  private static final int LAYOUT_FRAGMENTHOMETABSHOPPINGHISTORY = 36;

  private static final int LAYOUT_FRAGMENTHOMETIMELINECOMPOSE = 37;

  private static final int LAYOUT_FRAGMENTITEMDETAILWEBVIEW = 38;

  /**
   * Keyed by R.layout.keep_search_tab; its case returns KeepSearchTabBinding.
   */
  private static final int LAYOUT_FRAGMENTKEEPSEARCHTAB = 39;

  /**
   * Keyed by R.layout.fragment_base; its case returns ProductDetailBinding.
   */
  private static final int LAYOUT_FRAGMENTLIVEQUALITYDIALOG = 40;

  private static final int LAYOUT_FRAGMENTPRICEBREAKDOWNDIALOG = 41;

  private static final int LAYOUT_FRAGMENTPROGRAMTAB = 42;

  /**
   * Keyed by R.layout.progress_content; its case returns HomeFragmentBinding.
   */
  private static final int LAYOUT_FRAGMENTRANKINGCATEGORYSELECTION = 43;

  /**
   * Keyed by R.layout.reduction_rate_dialog; its case returns ReductionRateInfoBinding.
   */
  private static final int LAYOUT_FRAGMENTREDUCTIONRATEINFODETAILDIALOG = 44;

  private static final int LAYOUT_FRAGMENTSEARCHDETAIL = 45;

  /**
   * Keyed by R.layout.abstract_price; its case returns PriceInfoBinding.
   */
  private static final int LAYOUT_FRAGMENTSEARCHPRICEERRORDIALOG = 46;

  /**
   * Keyed by R.layout.abstract_dialog; its case returns DialogBinding, while local id 49
   * (abstract_dialog2) gets DialogBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTSIMPLEDIALOG = 47;

  private static final int LAYOUT_FRAGMENTSIMPLEPICKERDIALOG = 48;

  private static final int LAYOUT_FRAGMENTSIMPLESCROLLDIALOG = 49;

  /**
   * 50 is the highest value in group 0: (50 - 1) / 50 = 0, so its case is the last one in
   * bindFirstLayouts.
   */
  private static final int LAYOUT_FRAGMENTSTOREREVIEWDIALOG = 50;

  /**
   * 51 opens group 1, since (51 - 1) / 50 = 1; constants from here through 100 are handled in
   * bindSecondLayouts.
   */
  private static final int LAYOUT_FRAGMENTTIMELINECONTENT = 51;

  private static final int LAYOUT_FRAGMENTTIMELINEFAVORITEDIALOG = 52;

  private static final int LAYOUT_FRAGMENTTIMELINETUTORIALDIALOG = 53;

  /**
   * Keyed by R.layout.home_tab_web_view; its case returns HomeTabWebBinding.
   */
  private static final int LAYOUT_FRAGMENTWEBVIEW = 54;

  private static final int LAYOUT_FRAGMENTWEBVIEWCLOSEINFODIALOG = 55;



  /**
   * Numbering resumes at 58 after the gap at 56 and 57; (58 - 1) / 50 = 1.
   */
  private static final int LAYOUT_HOMERECOMMENDCAMPAIGN = 58;

  private static final int LAYOUT_ITEMCALENDARWEEK = 59;

  private static final int LAYOUT_ITEMCALENDARWEEKHEADER = 60;

  private static final int LAYOUT_ITEMCATEGORYCHECKBOX = 61;

  private static final int LAYOUT_ITEMCATEGORYSELECTION = 62;

  /**
   * Keyed by R.layout.search_tag_item; its case returns SearchTagItemBindingImpl.
   */
  private static final int LAYOUT_ITEMCHILDDRAWER = 63;

  /**
   * Keyed by R.layout.criteo_scrollable_row; its case returns ScrollableRowBinding.
   */
  private static final int LAYOUT_ITEMCHILDDRAWEREXPANDABLE = 64;

  /**
   * Keyed by R.layout.layout_lorbeza_linear_text; its case returns ItemSectionBinding.
   */
  private static final int LAYOUT_ITEMDETAILPAIDOPTION = 65;

  /**
   * Keyed by R.layout.item_product; its case returns ItemCardBinding.
   */
  private static final int LAYOUT_ITEMITEMCOMPARE = 66;

  /**
   * Keyed by R.layout.item_info; its case returns ItemInfoBinding.
   */
  private static final int LAYOUT_ITEMITEMCOMPAREHEADER = 67;

  private static final int LAYOUT_ITEMKEEPSEARCH = 68;

  private static final int LAYOUT_ITEMKEEPSEARCHEMPTY = 69;

  private static final int LAYOUT_ITEMKEEPSEARCHERROR = 70;

  private static final int LAYOUT_ITEMPROGRAM = 71;

  private static final int LAYOUT_ITEMPROGRAMEMPTY = 72;

  private static final int LAYOUT_ITEMPROGRAMERROR = 73;

  private static final int LAYOUT_ITEMRANKINGTABCARD = 74;

  /**
   * Keyed by R.layout.abstract_spaced_text; its case returns SpacedTextBindingImpl.
   */
  private static final int LAYOUT_ITEMSEARCHACCFILTER = 75;

  /**
   * Keyed by R.layout.search_item_layout; its case returns SearchItemBinding.
   */
  private static final int LAYOUT_ITEMSEARCHCARD = 76;


  /**
   * 78 follows 76 because 77 is unused. Keyed by R.layout.product_item; its case returns
   * ItemSearchResultBinding.
   */
  private static final int LAYOUT_ITEMSEARCHLISTCELL = 78;

  /**
   * Keyed by R.layout.image_item; its case returns ImageItemBindingImpl.
   */
  private static final int LAYOUT_ITEMSEARCHPROMO = 79;

  private static final int LAYOUT_ITEMSEARCHTAG = 80;

  private static final int LAYOUT_ITEMSUBCATEGORYCELL = 81;

  /**
   * Keyed by R.layout.info_row; its case returns InfoRowBindingImpl.
   */
  private static final int LAYOUT_ITEMSYNAPSECELL = 82;

  /**
   * Keyed by R.layout.frame_image; its case returns FrameImageBindingImpl.
   */
  private static final int LAYOUT_ITEMWEBVIEWBOTTOM = 83;

  private static final int LAYOUT_PROGRAMITEMVIEWCELL = 84;

  private static final int LAYOUT_SNACKBARCONCEPT = 85;

  private static final int LAYOUT_SNACKBARROULETTE = 86;

  /**
   * 87 is the only local id with a case in the View[] overload of getDataBinder as well as in
   * bindSecondLayouts; both paths construct SearchBarBinding from an array of views.
   */
  private static final int LAYOUT_TOOLBARSEARCH = 87;

  /**
   * Keyed by R.layout.item_detail_about_store; its case returns ShopDetailBindingImpl.
   */
  private static final int LAYOUT_VIEWABOUTSTORE = 88;

  private static final int LAYOUT_VIEWCOMBINESHIPNG = 89;

  /**
   * Keyed by R.layout.view_item_detail_description; its case returns ConstraintFrameBinding.
   */
  private static final int LAYOUT_VIEWDESCRIPTION = 90;

  private static final int LAYOUT_VIEWELEMENTSHOPCELL = 91;

  private static final int LAYOUT_VIEWERROR = 92;

  private static final int LAYOUT_VIEWERRORNORELOAD = 93;

  /**
   * Keyed by R.layout.lottie_icon; its case returns LottieIconBindingImpl.
   */
  private static final int LAYOUT_VIEWFAVORITEANIMATION = 94;

  private static final int LAYOUT_VIEWHOMEERROR = 95;

  /**
   * Keyed by R.layout.prefecture_select; its case returns PrefectureSelectBinding2.
   */
  private static final int LAYOUT_VIEWITEMDETAILDELIVERYCHANGE = 96;

  /**
   * Keyed by R.layout.layout_delivery_change; its case returns DeliveryChangeBinding.
   */
  private static final int LAYOUT_VIEWITEMDETAILDESCRIPTIONDELIVERYCHANGE = 97;

  /**
   * Keyed by R.layout.layout_caption; its case returns CaptionBinding.
   */
  private static final int LAYOUT_VIEWITEMDETAILDESCRIPTIONPURCHASEMETHOD = 98;

  /**
   * Keyed by R.layout.layout_reduction_rate; its case returns ReductionBinding.
   */
  private static final int LAYOUT_VIEWITEMDETAILDESCRIPTIONREDUCTIONRATE = 99;

  /**
   * 100 closes group 1 because (100 - 1) / 50 = 1; keyed by R.layout.view_review_info.
   */
  private static final int LAYOUT_VIEWITEMDETAILREVIEWINFO = 100;

  /**
   * 101 opens group 2 because (101 - 1) / 50 = 2, so this constant and every later one is handled
   * in bindThirdLayouts. Keyed by R.layout.layout_row_constraint.
   */
  private static final int LAYOUT_VIEWITEMDETAILTABLEROW = 101;

  private static final int LAYOUT_VIEWITEMHISTORY = 102;

  private static final int LAYOUT_VIEWITEMOPTIONCHARGESCHOICECHECKBOX = 103;

  /**
   * Keyed by R.layout.review_form; its case returns CardFormBindingImpl.
   */
  private static final int LAYOUT_VIEWITEMOPTIONMESSAGE = 104;

  /**
   * Keyed by R.layout.spinner_form; its case returns SpinnerFormBindingImpl.
   */
  private static final int LAYOUT_VIEWITEMOPTIONNOSHI = 105;

  /**
   * Keyed by R.layout.charges; its case returns ChargesItemBinding.
   */
  private static final int LAYOUT_VIEWITEMOPTIONPAID = 106;

  /**
   * Keyed by R.layout.gift; its case returns GiftItemBinding.
   */
  private static final int LAYOUT_VIEWITEMOPTIONWRAPPING = 107;


  /**
   * 109 follows 107 because 108 is unused. The spelling QUALOTY matches the resource name
   * view_live_qualoty_check_box and its tag string, which the case compares character for
   * character.
   */
  private static final int LAYOUT_VIEWLIVEQUALOTYCHECKBOX = 109;

  private static final int LAYOUT_VIEWLOGINTEXT = 110;

  /**
   * Keyed by R.layout.expandable_section; its case returns ExpandableBinding.
   */
  private static final int LAYOUT_VIEWPAIDOPTION = 111;

  private static final int LAYOUT_VIEWPOPCALLOUT = 112;

  /**
   * Keyed by R.layout.card_purchase_number; its case returns PurchaseBinding.
   */
  private static final int LAYOUT_VIEWPURCHASENUMBER = 113;

  private static final int LAYOUT_VIEWREDUCTIONRATETABLEROW = 114;

  private static final int LAYOUT_VIEWSALESSTART = 115;

  private static final int LAYOUT_VIEWSHAREITEM = 116;


  /**
   * 118 follows 116 because 117 is unused. Keyed by R.layout.view_splash; its case returns
   * ImageBannerBinding.
   */
  private static final int LAYOUT_VIEWSPLASH = 118;

  private static final int LAYOUT_VIEWSTORE = 119;

  private static final int LAYOUT_VIEWUSERINFO = 120;

  /**
   * 121 is the highest local id, and (121 - 1) / 50 = 2. A value above 150 would give index 3,
   * which the switch in getDataBinder has no case for, so such a layout would silently yield null.
   */
  private static final int LAYOUT_TAGSUB = 121;

  /**
   * Maps a resource id to a local id. SparseIntArray stores int keys without boxing, and get(key)
   * returns 0 for a missing key, which is the not-found signal getDataBinder relies on. 120 is
   * only the starting capacity; the block below adds 113 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(120);

  static {
    // Puts run in ascending local id order, though order does not affect lookups. Each resource id
    // must appear once, because a second put with the same key would overwrite the first and leave
    // one constant unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_nav, LAYOUT_ACTIVITYCAMPAIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart_webview, LAYOUT_ACTIVITYCARTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_drawer, LAYOUT_ACTIVITYCHILDDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compare, LAYOUT_ACTIVITYITEMCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_detail, LAYOUT_ACTIVITYITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery, LAYOUT_ACTIVITYITEMIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_paid_option_select, LAYOUT_ACTIVITYITEMPAIDOPTIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_program_detail, LAYOUT_ACTIVITYPROGRAMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_program_play, LAYOUT_ACTIVITYPROGRAMPLAY);
    // R.layout.toolbar_frame gets 12, which (12 - 1) / 50 = 0 sends to bindFirstLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_frame, LAYOUT_ACTIVITYRANKINGCATEGORYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_condition_deal, LAYOUT_ACTIVITYSEARCHCONDITIONDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_condition_delivery, LAYOUT_ACTIVITYSEARCHCONDITIONDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_condition_shop, LAYOUT_ACTIVITYSEARCHCONDITIONSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_condition_sort, LAYOUT_ACTIVITYSEARCHCONDITIONSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_detail, LAYOUT_ACTIVITYSEARCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_result, LAYOUT_ACTIVITYSEARCHITEMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_keyword, LAYOUT_ACTIVITYSEARCHKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_shop, LAYOUT_ACTIVITYSEARCHSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sorry, LAYOUT_ACTIVITYSORRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_category, LAYOUT_ACTIVITYSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_nickname, LAYOUT_ACTIVITYUPDATENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_row, LAYOUT_FRAGMENTBUSINESSCALENDARDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_scroll, LAYOUT_FRAGMENTCARTPAIDOPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_webview, LAYOUT_FRAGMENTCARTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scroll_form, LAYOUT_FRAGMENTDELIVERYLEADTIMEDIALOG);
    // R.layout.fragment_home_main gets 32, routed through (32 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_main, LAYOUT_FRAGMENTHOMEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu, LAYOUT_FRAGMENTHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab_history, LAYOUT_FRAGMENTHOMETABHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTHOMETABRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab_shopping_history, LAYOUT_FRAGMENTHOMETABSHOPPINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_timeline_compose, LAYOUT_FRAGMENTHOMETIMELINECOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_detail_webview, LAYOUT_FRAGMENTITEMDETAILWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keep_search_tab, LAYOUT_FRAGMENTKEEPSEARCHTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTLIVEQUALITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_breakdown_dialog, LAYOUT_FRAGMENTPRICEBREAKDOWNDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_tab, LAYOUT_FRAGMENTPROGRAMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_content, LAYOUT_FRAGMENTRANKINGCATEGORYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reduction_rate_dialog, LAYOUT_FRAGMENTREDUCTIONRATEINFODETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_detail, LAYOUT_FRAGMENTSEARCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abstract_price, LAYOUT_FRAGMENTSEARCHPRICEERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abstract_dialog, LAYOUT_FRAGMENTSIMPLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simple_picker_dialog, LAYOUT_FRAGMENTSIMPLEPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abstract_dialog2, LAYOUT_FRAGMENTSIMPLESCROLLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_review_dialog, LAYOUT_FRAGMENTSTOREREVIEWDIALOG);
    // R.layout.fragment_timeline_content gets 51, the first id whose index is 1, so it is bound in
    // bindSecondLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline_content, LAYOUT_FRAGMENTTIMELINECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline_favorite_dialog, LAYOUT_FRAGMENTTIMELINEFAVORITEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline_tutorial_dialog, LAYOUT_FRAGMENTTIMELINETUTORIALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view_close_info_dialog, LAYOUT_FRAGMENTWEBVIEWCLOSEINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_campaign, LAYOUT_HOMERECOMMENDCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_week, LAYOUT_ITEMCALENDARWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_week_header, LAYOUT_ITEMCALENDARWEEKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_check_box, LAYOUT_ITEMCATEGORYCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_selection, LAYOUT_ITEMCATEGORYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tag_item, LAYOUT_ITEMCHILDDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.criteo_scrollable_row, LAYOUT_ITEMCHILDDRAWEREXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lorbeza_linear_text, LAYOUT_ITEMDETAILPAIDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMITEMCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info, LAYOUT_ITEMITEMCOMPAREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keep_search, LAYOUT_ITEMKEEPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keep_search_empty, LAYOUT_ITEMKEEPSEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keep_search_error, LAYOUT_ITEMKEEPSEARCHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program, LAYOUT_ITEMPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_empty, LAYOUT_ITEMPROGRAMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_error, LAYOUT_ITEMPROGRAMERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking_tab_card, LAYOUT_ITEMRANKINGTABCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abstract_spaced_text, LAYOUT_ITEMSEARCHACCFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_layout, LAYOUT_ITEMSEARCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, LAYOUT_ITEMSEARCHLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item, LAYOUT_ITEMSEARCHPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_tag, LAYOUT_ITEMSEARCHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_category_cell, LAYOUT_ITEMSUBCATEGORYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_row, LAYOUT_ITEMSYNAPSECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_image, LAYOUT_ITEMWEBVIEWBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_item_view_cell, LAYOUT_PROGRAMITEMVIEWCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_concept, LAYOUT_SNACKBARCONCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_roulette, LAYOUT_SNACKBARROULETTE);
    // R.layout.toolbar_search gets 87, which both getDataBinder overloads can resolve.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_search, LAYOUT_TOOLBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_about_store, LAYOUT_VIEWABOUTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_combine_ship_ng, LAYOUT_VIEWCOMBINESHIPNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_detail_description, LAYOUT_VIEWDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_element_shop_cell, LAYOUT_VIEWELEMENTSHOPCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_error, LAYOUT_VIEWERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_error_no_reload, LAYOUT_VIEWERRORNORELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottie_icon, LAYOUT_VIEWFAVORITEANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_error, LAYOUT_VIEWHOMEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prefecture_select, LAYOUT_VIEWITEMDETAILDELIVERYCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_change, LAYOUT_VIEWITEMDETAILDESCRIPTIONDELIVERYCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_caption, LAYOUT_VIEWITEMDETAILDESCRIPTIONPURCHASEMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reduction_rate, LAYOUT_VIEWITEMDETAILDESCRIPTIONREDUCTIONRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_info, LAYOUT_VIEWITEMDETAILREVIEWINFO);
    // R.layout.layout_row_constraint gets 101, the first id whose index is 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_row_constraint, LAYOUT_VIEWITEMDETAILTABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_history, LAYOUT_VIEWITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_option_charges_choice_check_box, LAYOUT_VIEWITEMOPTIONCHARGESCHOICECHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_form, LAYOUT_VIEWITEMOPTIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_form, LAYOUT_VIEWITEMOPTIONNOSHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charges, LAYOUT_VIEWITEMOPTIONPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift, LAYOUT_VIEWITEMOPTIONWRAPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_qualoty_check_box, LAYOUT_VIEWLIVEQUALOTYCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_text, LAYOUT_VIEWLOGINTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_section, LAYOUT_VIEWPAIDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pop_call_out, LAYOUT_VIEWPOPCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_purchase_number, LAYOUT_VIEWPURCHASENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_reduction_rate_table_row, LAYOUT_VIEWREDUCTIONRATETABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sales_start, LAYOUT_VIEWSALESSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_share_item, LAYOUT_VIEWSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_splash, LAYOUT_VIEWSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store, LAYOUT_VIEWSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_info, LAYOUT_VIEWUSERINFO);
    // R.layout.tag_sub gets 121, the largest value in the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_sub, LAYOUT_TAGSUB);
  }

  /**
   * Returns a new list on each call, holding one new base adapters mapper, so that mapper is
   * consulted alongside this one for layouts and BR ids it knows. The capacity of 1 matches the
   * single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout inflated with a single root view. An unknown layoutId gives
   * local id 0 and returns null without reading the tag. A known layout whose root has no tag
   * throws RuntimeException, and a tag that is not the expected string throws
   * IllegalArgumentException from the bind method. For example, local id 59 gives (59 - 1) / 50 =
   * 1 and goes to bindSecondLayouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, because every bind method compares it against
      // the exact "layout/<name>_0" string for its layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50, one bind method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Index 0, 1 and 2 cover local ids 1–50, 51–100 and 101–150; for example, 87 gives 86 / 50 =
      // 1. Because integer division truncates, 50 gives 0 and 51 gives 1. An index with no case
      // falls out of the switch to the null return.
      switch(methodIndex) {
        case 0: {
          return bindFirstLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return bindThirdLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, and for any group index that has no case.
    return null;
  }

  /**
   * Builds a binding from an array of root views. Null or empty input returns null before the
   * lookup. The tag is taken from views[0] only, and if it is null this throws. Of the known
   * layouts only LAYOUT_TOOLBARSEARCH is built here; every other known local id reaches default
   * and returns null, as does an unknown layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements are handed to the binding
      // constructor without being examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Requires exactly "layout/toolbar_search_0". This is the same constructor the single-view
        // path in bindSecondLayouts uses after wrapping its view in a one-element array.
        case  LAYOUT_TOOLBARSEARCH: {
          if ("layout/toolbar_search_0".equals(tag)) {
            return new SearchBarBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
        }
        // Known layouts other than toolbar_search have no array form here, so they return null
        // rather than throwing.
        default: {
          return null;
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles local ids 1 through 50. Each case accepts only its layout's "_0" tag; otherwise it
   * throws IllegalArgumentException naming the layout and the tag received. Calling equals on a
   * string literal returns false for any non-String tag, so such a tag also ends in the exception,
   * whose message uses the tag's toString. Ids with no case here, such as 4, 30 and 31, fall
   * through to null.
   */
  private final ViewDataBinding bindFirstLayouts(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 1, from R.layout.bottom_nav. The tag literal in each case equals the key for the
      // same layout in InnerLayoutIdLookup, so the two must change together.
      case  LAYOUT_ACTIVITYCAMPAIGNLIST: {
        if ("layout/bottom_nav_0".equals(tag)) {
          return new NavHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_nav is invalid. Received: " + tag);
      }
      // Returns MainActivityBinding, while activity_home (local id 5) returns
      // MainActivityBindingImpl; these are two distinct classes.
      case  LAYOUT_ACTIVITYCARTWEBVIEW: {
        if ("layout/activity_cart_webview_0".equals(tag)) {
          return new MainActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cart_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHILDDRAWER: {
        if ("layout/activity_child_drawer_0".equals(tag)) {
          return new ChildDrawerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_child_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new MainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYITEMCOMPARE: {
        if ("layout/activity_compare_0".equals(tag)) {
          return new ActivityCompareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_compare is invalid. Received: " + tag);
      }
      // The ItemDetailBinding classes are spread across layouts: Impl here, ItemDetailBinding3 for
      // item_gallery, ItemDetailBinding for fragment_price_breakdown_dialog, and
      // ItemDetailBinding2 for fragment_web_view_close_info_dialog.
      case  LAYOUT_ACTIVITYITEMDETAIL: {
        if ("layout/activity_item_detail_0".equals(tag)) {
          return new ItemDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYITEMIMAGES: {
        if ("layout/item_gallery_0".equals(tag)) {
          return new ItemDetailBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYITEMPAIDOPTIONSELECT: {
        if ("layout/activity_item_paid_option_select_0".equals(tag)) {
          return new ItemListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_item_paid_option_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRAMDETAIL: {
        if ("layout/activity_program_detail_0".equals(tag)) {
          return new ProgramDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_program_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRAMPLAY: {
        if ("layout/activity_program_play_0".equals(tag)) {
          return new FrameCoordinatorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_program_play is invalid. Received: " + tag);
      }
      // Reached through R.layout.toolbar_frame, so the tag compared is that layout's, whatever the
      // constant is called.
      case  LAYOUT_ACTIVITYRANKINGCATEGORYSELECTION: {
        if ("layout/toolbar_frame_0".equals(tag)) {
          return new ToolbarFrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCONDITIONDEAL: {
        if ("layout/activity_search_condition_deal_0".equals(tag)) {
          return new RelativeToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_condition_deal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCONDITIONDELIVERY: {
        if ("layout/activity_search_condition_delivery_0".equals(tag)) {
          return new ToolbarActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_condition_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCONDITIONSHOP: {
        if ("layout/activity_search_condition_shop_0".equals(tag)) {
          return new HomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_condition_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCONDITIONSORT: {
        if ("layout/activity_search_condition_sort_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_condition_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHDETAIL: {
        if ("layout/activity_search_detail_0".equals(tag)) {
          return new ToolbarLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHITEMRESULT: {
        if ("layout/search_item_result_0".equals(tag)) {
          return new SearchItemResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_item_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHKEYWORD: {
        if ("layout/activity_search_keyword_0".equals(tag)) {
          return new RecommendAdsWithToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHSHOP: {
        if ("layout/activity_search_shop_0".equals(tag)) {
          return new SearchShopBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_shop is invalid. Received: " + tag);
      }
      // Returns ShopDetailBinding; item_detail_about_store (local id 88) returns the separate
      // ShopDetailBindingImpl.
      case  LAYOUT_ACTIVITYSORRY: {
        if ("layout/activity_sorry_0".equals(tag)) {
          return new ShopDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sorry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTART: {
        if ("layout/activity_start_0".equals(tag)) {
          return new SplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBCATEGORY: {
        if ("layout/activity_sub_category_0".equals(tag)) {
          return new MainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATENICKNAME: {
        if ("layout/activity_update_nickname_0".equals(tag)) {
          return new FrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new WebPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Local id 26 is reached through R.layout.button_row, so "layout/button_row_0" is the only
      // tag accepted.
      case  LAYOUT_FRAGMENTBUSINESSCALENDARDIALOG: {
        if ("layout/button_row_0".equals(tag)) {
          return new ButtonRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_row is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARTPAIDOPTIONDIALOG: {
        if ("layout/frame_scroll_0".equals(tag)) {
          return new FrameScrollBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for frame_scroll is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARTWEBVIEW: {
        if ("layout/fragment_cart_webview_0".equals(tag)) {
          return new HomeWebBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELIVERYLEADTIMEDIALOG: {
        if ("layout/scroll_form_0".equals(tag)) {
          return new ScrollFormContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scroll_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMAIN: {
        if ("layout/fragment_home_main_0".equals(tag)) {
          return new ContentListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMENU: {
        if ("layout/home_menu_0".equals(tag)) {
          return new HomeMenuBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_menu is invalid. Received: " + tag);
      }
      // Returns ListFragmentBinding; fragment_ranking (local id 35) returns the distinct
      // ListFragmentBindingImpl.
      case  LAYOUT_FRAGMENTHOMETABHISTORY: {
        if ("layout/fragment_home_tab_history_0".equals(tag)) {
          return new ListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_tab_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMETABRANKING: {
        if ("layout/fragment_ranking_0".equals(tag)) {
          return new ListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMETABSHOPPINGHISTORY: {
        if ("layout/fragment_home_tab_shopping_history_0".equals(tag)) {
          return new LoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_tab_shopping_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMETIMELINECOMPOSE: {
        if ("layout/fragment_home_timeline_compose_0".equals(tag)) {
          return new CoordinatorFrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_timeline_compose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTITEMDETAILWEBVIEW: {
        if ("layout/fragment_item_detail_webview_0".equals(tag)) {
          return new WebRefreshBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_detail_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKEEPSEARCHTAB: {
        if ("layout/keep_search_tab_0".equals(tag)) {
          return new KeepSearchTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for keep_search_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEQUALITYDIALOG: {
        if ("layout/fragment_base_0".equals(tag)) {
          return new ProductDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRICEBREAKDOWNDIALOG: {
        if ("layout/fragment_price_breakdown_dialog_0".equals(tag)) {
          return new ItemDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_price_breakdown_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRAMTAB: {
        if ("layout/program_tab_0".equals(tag)) {
          return new ProgramTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for program_tab is invalid. Received: " + tag);
      }
      // Reached through R.layout.progress_content; returns HomeFragmentBinding.
      case  LAYOUT_FRAGMENTRANKINGCATEGORYSELECTION: {
        if ("layout/progress_content_0".equals(tag)) {
          return new HomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for progress_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDUCTIONRATEINFODETAILDIALOG: {
        if ("layout/reduction_rate_dialog_0".equals(tag)) {
          return new ReductionRateInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reduction_rate_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHDETAIL: {
        if ("layout/fragment_search_detail_0".equals(tag)) {
          return new SearchFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPRICEERRORDIALOG: {
        if ("layout/abstract_price_0".equals(tag)) {
          return new PriceInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for abstract_price is invalid. Received: " + tag);
      }
      // Returns DialogBinding for abstract_dialog, while abstract_dialog2 (local id 49) returns
      // DialogBindingImpl.
      case  LAYOUT_FRAGMENTSIMPLEDIALOG: {
        if ("layout/abstract_dialog_0".equals(tag)) {
          return new DialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for abstract_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMPLEPICKERDIALOG: {
        if ("layout/fragment_simple_picker_dialog_0".equals(tag)) {
          return new PickerDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simple_picker_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMPLESCROLLDIALOG: {
        if ("layout/abstract_dialog2_0".equals(tag)) {
          return new DialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for abstract_dialog2 is invalid. Received: " + tag);
      }
      // Last case of group 0, at local id 50; the next id, 51, is handled by bindSecondLayouts.
      case  LAYOUT_FRAGMENTSTOREREVIEWDIALOG: {
        if ("layout/fragment_store_review_dialog_0".equals(tag)) {
          return new ThumbnailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_review_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 1–50 that has no case, which the lookup table never produces.
    return null;
  }

  /**
   * Handles local ids 51 through 100 under the same tag rule as bindFirstLayouts. Ids 56, 57 and
   * 77 fall in this range but have no case, so they would return null.
   */
  private final ViewDataBinding bindSecondLayouts(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first in group 1, because (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTTIMELINECONTENT: {
        if ("layout/fragment_timeline_content_0".equals(tag)) {
          return new ImageTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMELINEFAVORITEDIALOG: {
        if ("layout/fragment_timeline_favorite_dialog_0".equals(tag)) {
          return new ItemCheckboxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline_favorite_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMELINETUTORIALDIALOG: {
        if ("layout/fragment_timeline_tutorial_dialog_0".equals(tag)) {
          return new TabPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline_tutorial_dialog is invalid. Received: " + tag);
      }
      // Returns HomeTabWebBinding for home_tab_web_view; fragment_cart_webview (local id 28) uses
      // the distinct HomeWebBinding2.
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/home_tab_web_view_0".equals(tag)) {
          return new HomeTabWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_tab_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEWCLOSEINFODIALOG: {
        if ("layout/fragment_web_view_close_info_dialog_0".equals(tag)) {
          return new ItemDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view_close_info_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECOMMENDCAMPAIGN: {
        if ("layout/home_recommend_campaign_0".equals(tag)) {
          return new ItemTextImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_recommend_campaign is invalid. Received: " + tag);
      }
      // Returns ItemSummaryBinding2; program_item_view_cell (local id 84) returns
      // ItemSummaryBinding.
      case  LAYOUT_ITEMCALENDARWEEK: {
        if ("layout/item_calendar_week_0".equals(tag)) {
          return new ItemSummaryBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_week is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALENDARWEEKHEADER: {
        if ("layout/item_calendar_week_header_0".equals(tag)) {
          return new ItemFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_week_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYCHECKBOX: {
        if ("layout/item_category_check_box_0".equals(tag)) {
          return new CheckBoxRowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYSELECTION: {
        if ("layout/item_category_selection_0".equals(tag)) {
          return new TextItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDDRAWER: {
        if ("layout/search_tag_item_0".equals(tag)) {
          return new SearchTagItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDDRAWEREXPANDABLE: {
        if ("layout/criteo_scrollable_row_0".equals(tag)) {
          return new ScrollableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for criteo_scrollable_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILPAIDOPTION: {
        if ("layout/layout_lorbeza_linear_text_0".equals(tag)) {
          return new ItemSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lorbeza_linear_text is invalid. Received: " + tag);
      }
      // Returns ItemCardBinding; item_ranking_tab_card returns ItemCardBindingImpl and
      // snackbar_roulette returns ItemCardBinding2, so each layout has its own class.
      case  LAYOUT_ITEMITEMCOMPARE: {
        if ("layout/item_product_0".equals(tag)) {
          return new ItemCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMITEMCOMPAREHEADER: {
        if ("layout/item_info_0".equals(tag)) {
          return new ItemInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info is invalid. Received: " + tag);
      }
      // Reached for R.layout.item_keep_search; returns ProgramHeaderBindingImpl.
      case  LAYOUT_ITEMKEEPSEARCH: {
        if ("layout/item_keep_search_0".equals(tag)) {
          return new ProgramHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_keep_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEEPSEARCHEMPTY: {
        if ("layout/item_keep_search_empty_0".equals(tag)) {
          return new LinearContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_keep_search_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEEPSEARCHERROR: {
        if ("layout/item_keep_search_error_0".equals(tag)) {
          return new LoadingIndicatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_keep_search_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAM: {
        if ("layout/item_program_0".equals(tag)) {
          return new ProgramItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMEMPTY: {
        if ("layout/item_program_empty_0".equals(tag)) {
          return new TitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_program_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMERROR: {
        if ("layout/item_program_error_0".equals(tag)) {
          return new LottieBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_program_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKINGTABCARD: {
        if ("layout/item_ranking_tab_card_0".equals(tag)) {
          return new ItemCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking_tab_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHACCFILTER: {
        if ("layout/abstract_spaced_text_0".equals(tag)) {
          return new SpacedTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for abstract_spaced_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCARD: {
        if ("layout/search_item_layout_0".equals(tag)) {
          return new SearchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHLISTCELL: {
        if ("layout/product_item_0".equals(tag)) {
          return new ItemSearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHPROMO: {
        if ("layout/image_item_0".equals(tag)) {
          return new ImageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTAG: {
        if ("layout/item_search_tag_0".equals(tag)) {
          return new TagRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBCATEGORYCELL: {
        if ("layout/item_sub_category_cell_0".equals(tag)) {
          return new SimpleRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_category_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYNAPSECELL: {
        if ("layout/info_row_0".equals(tag)) {
          return new InfoRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for info_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEBVIEWBOTTOM: {
        if ("layout/frame_image_0".equals(tag)) {
          return new FrameImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for frame_image is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRAMITEMVIEWCELL: {
        if ("layout/program_item_view_cell_0".equals(tag)) {
          return new ItemSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for program_item_view_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_SNACKBARCONCEPT: {
        if ("layout/snackbar_concept_0".equals(tag)) {
          return new IconPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_concept is invalid. Received: " + tag);
      }
      case  LAYOUT_SNACKBARROULETTE: {
        if ("layout/snackbar_roulette_0".equals(tag)) {
          return new ItemCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_roulette is invalid. Received: " + tag);
      }
      // Wraps the single view in a one-element array so that one SearchBarBinding constructor
      // serves both this path and the View[] overload. For example, getDataBinder with
      // R.layout.toolbar_search resolves 87, gets index 1 and arrives here.
      case  LAYOUT_TOOLBARSEARCH: {
        if ("layout/toolbar_search_0".equals(tag)) {
          return new SearchBarBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
      }
      // Returns ShopDetailBindingImpl, distinct from the ShopDetailBinding built for
      // activity_sorry at local id 21.
      case  LAYOUT_VIEWABOUTSTORE: {
        if ("layout/item_detail_about_store_0".equals(tag)) {
          return new ShopDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_about_store is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMBINESHIPNG: {
        if ("layout/view_combine_ship_ng_0".equals(tag)) {
          return new ExpandableImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_combine_ship_ng is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDESCRIPTION: {
        if ("layout/view_item_detail_description_0".equals(tag)) {
          return new ConstraintFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_detail_description is invalid. Received: " + tag);
      }
      // Returns FavoriteItemBinding; view_item_history (local id 102) returns
      // FavoriteItemBinding2.
      case  LAYOUT_VIEWELEMENTSHOPCELL: {
        if ("layout/view_element_shop_cell_0".equals(tag)) {
          return new FavoriteItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_element_shop_cell is invalid. Received: " + tag);
      }
      // Returns ShopInfoBinding for view_error, while view_error_no_reload (local id 93) returns
      // ShopNameBinding.
      case  LAYOUT_VIEWERROR: {
        if ("layout/view_error_0".equals(tag)) {
          return new ShopInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERRORNORELOAD: {
        if ("layout/view_error_no_reload_0".equals(tag)) {
          return new ShopNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_error_no_reload is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFAVORITEANIMATION: {
        if ("layout/lottie_icon_0".equals(tag)) {
          return new LottieIconBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lottie_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMEERROR: {
        if ("layout/view_home_error_0".equals(tag)) {
          return new TextContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_home_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMDETAILDELIVERYCHANGE: {
        if ("layout/prefecture_select_0".equals(tag)) {
          return new PrefectureSelectBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for prefecture_select is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMDETAILDESCRIPTIONDELIVERYCHANGE: {
        if ("layout/layout_delivery_change_0".equals(tag)) {
          return new DeliveryChangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_delivery_change is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMDETAILDESCRIPTIONPURCHASEMETHOD: {
        if ("layout/layout_caption_0".equals(tag)) {
          return new CaptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_caption is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMDETAILDESCRIPTIONREDUCTIONRATE: {
        if ("layout/layout_reduction_rate_0".equals(tag)) {
          return new ReductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reduction_rate is invalid. Received: " + tag);
      }
      // Last case of group 1, at local id 100, because (100 - 1) / 50 = 1.
      case  LAYOUT_VIEWITEMDETAILREVIEWINFO: {
        if ("layout/view_review_info_0".equals(tag)) {
          return new RatingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_review_info is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 51–100 without a case, such as 77, which the lookup never yields.
    return null;
  }

  /**
   * Handles local ids 101 through 121, and 108 and 117 have no case. Index 2 could carry ids up to
   * 150, but none above 121 are defined.
   */
  private final ViewDataBinding bindThirdLayouts(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101, the first in group 2, reached through R.layout.layout_row_constraint.
      case  LAYOUT_VIEWITEMDETAILTABLEROW: {
        if ("layout/layout_row_constraint_0".equals(tag)) {
          return new ConstraintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_row_constraint is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMHISTORY: {
        if ("layout/view_item_history_0".equals(tag)) {
          return new FavoriteItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMOPTIONCHARGESCHOICECHECKBOX: {
        if ("layout/view_item_option_charges_choice_check_box_0".equals(tag)) {
          return new CheckBoxDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_option_charges_choice_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMOPTIONMESSAGE: {
        if ("layout/review_form_0".equals(tag)) {
          return new CardFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMOPTIONNOSHI: {
        if ("layout/spinner_form_0".equals(tag)) {
          return new SpinnerFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spinner_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMOPTIONPAID: {
        if ("layout/charges_0".equals(tag)) {
          return new ChargesItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for charges is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMOPTIONWRAPPING: {
        if ("layout/gift_0".equals(tag)) {
          return new GiftItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gift is invalid. Received: " + tag);
      }
      // The tag literal must keep the spelling "qualoty" to match the key in InnerLayoutIdLookup.
      case  LAYOUT_VIEWLIVEQUALOTYCHECKBOX: {
        if ("layout/view_live_qualoty_check_box_0".equals(tag)) {
          return new ItemCompareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_live_qualoty_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGINTEXT: {
        if ("layout/view_login_text_0".equals(tag)) {
          return new ThumbnailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_login_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAIDOPTION: {
        if ("layout/expandable_section_0".equals(tag)) {
          return new ExpandableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expandable_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOPCALLOUT: {
        if ("layout/view_pop_call_out_0".equals(tag)) {
          return new ItemTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pop_call_out is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASENUMBER: {
        if ("layout/card_purchase_number_0".equals(tag)) {
          return new PurchaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_purchase_number is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREDUCTIONRATETABLEROW: {
        if ("layout/view_reduction_rate_table_row_0".equals(tag)) {
          return new ItemSpecRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_reduction_rate_table_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSALESSTART: {
        if ("layout/view_sales_start_0".equals(tag)) {
          return new ExpandableTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sales_start is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHAREITEM: {
        if ("layout/view_share_item_0".equals(tag)) {
          return new ClickableTextImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_share_item is invalid. Received: " + tag);
      }
      // Local id 118, reached through R.layout.view_splash; returns ImageBannerBinding.
      case  LAYOUT_VIEWSPLASH: {
        if ("layout/view_splash_0".equals(tag)) {
          return new ImageBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTORE: {
        if ("layout/view_store_0".equals(tag)) {
          return new ItemDetailShopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_store is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSERINFO: {
        if ("layout/view_user_info_0".equals(tag)) {
          return new UserInfoFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_user_info is invalid. Received: " + tag);
      }
      // Local id 121, the last case; (121 - 1) / 50 = 2.
      case  LAYOUT_TAGSUB: {
        if ("layout/tag_sub_0".equals(tag)) {
          return new SearchTagSubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tag_sub is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 101–150 without a case, such as 108 or 117.
    return null;
  }

  /**
   * Returns the property name stored for a BR id: 131 gives "viewModel" and 0 gives "_all". An id
   * with no entry, such as 1, gives null, because SparseArray.get returns null for a missing key.
   * The first call loads InnerBrLookup and fills its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: the JVM runs its static initializer once, on first access to sKeys, so the BR
   * name table is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * 34 entries follow, matching the initial capacity. The puts are not in key order; SparseArray
     * keeps its keys sorted and finds them by binary search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Id 0 is stored under "_all"; the other ids lie between 8 and 162 with many gaps.
      sKeys.put(0, "_all");
      // Ids 150 through 162 form an unbroken run of 13 entries, while the lower ids, such as 47,
      // 48, 50 and 52, are scattered.
      sKeys.put(150, "activity");
      sKeys.put(151, "activityHandler");
      sKeys.put(8, "campaignActive");
      sKeys.put(152, "charges");
      sKeys.put(153, "dialogData");
      sKeys.put(137, "duringSelected");
      sKeys.put(47, "errorMessage");
      sKeys.put(50, "errorMessage2");
      sKeys.put(52, "errorVisibility");
      sKeys.put(154, "eventHandler");
      sKeys.put(155, "fragment");
      sKeys.put(156, "fragmentHandler");
      sKeys.put(157, "gift");
      sKeys.put(67, "infoVisibility");
      sKeys.put(66, "information");
      sKeys.put(61, "itemCount");
      sKeys.put(158, "itemDetail");
      sKeys.put(74, "items");
      sKeys.put(75, "keyword2");
      sKeys.put(122, "layoutDrawable");
      sKeys.put(72, "listVisibility");
      sKeys.put(77, "live");
      sKeys.put(48, "loaded");
      sKeys.put(104, "loading");
      sKeys.put(121, "progressVisibility");
      sKeys.put(109, "progressVisible");
      sKeys.put(159, "shopData");
      sKeys.put(119, "shops");
      sKeys.put(118, "shopsVisibility");
      sKeys.put(160, "tag");
      sKeys.put(161, "tagInfo");
      sKeys.put(162, "tagSub");
      sKeys.put(131, "viewModel");
    }
  }

  /**
   * Reverse lookup from a view tag to a layout resource id. A null tag returns 0 before the map is
   * touched, and an unknown tag also returns 0. A known tag such as "layout/gift_0" returns
   * R.layout.gift. The full string must match, suffix included, so "layout/gift_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key; unboxing that null directly would throw
    // NullPointerException, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class, loaded on the first getLayoutId call with a non-null tag. Its keys are the same
   * strings the bind methods compare against, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 113 puts follow; 120 is only the starting capacity, and the HashMap resizes as entries are
     * added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(120);

    static {
      // Each key is "layout/", then the resource name, then "_0". A layout added to the mapper
      // needs its key here too, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/bottom_nav_0", R.layout.bottom_nav);
      sKeys.put("layout/activity_cart_webview_0", R.layout.activity_cart_webview);
      sKeys.put("layout/activity_child_drawer_0", R.layout.activity_child_drawer);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_compare_0", R.layout.activity_compare);
      sKeys.put("layout/activity_item_detail_0", R.layout.activity_item_detail);
      sKeys.put("layout/item_gallery_0", R.layout.item_gallery);
      sKeys.put("layout/activity_item_paid_option_select_0", R.layout.activity_item_paid_option_select);
      sKeys.put("layout/activity_program_detail_0", R.layout.activity_program_detail);
      sKeys.put("layout/activity_program_play_0", R.layout.activity_program_play);
      sKeys.put("layout/toolbar_frame_0", R.layout.toolbar_frame);
      sKeys.put("layout/activity_search_condition_deal_0", R.layout.activity_search_condition_deal);
      sKeys.put("layout/activity_search_condition_delivery_0", R.layout.activity_search_condition_delivery);
      sKeys.put("layout/activity_search_condition_shop_0", R.layout.activity_search_condition_shop);
      sKeys.put("layout/activity_search_condition_sort_0", R.layout.activity_search_condition_sort);
      sKeys.put("layout/activity_search_detail_0", R.layout.activity_search_detail);
      sKeys.put("layout/search_item_result_0", R.layout.search_item_result);
      sKeys.put("layout/activity_search_keyword_0", R.layout.activity_search_keyword);
      sKeys.put("layout/activity_search_shop_0", R.layout.activity_search_shop);
      sKeys.put("layout/activity_sorry_0", R.layout.activity_sorry);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_sub_category_0", R.layout.activity_sub_category);
      sKeys.put("layout/activity_update_nickname_0", R.layout.activity_update_nickname);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/button_row_0", R.layout.button_row);
      sKeys.put("layout/frame_scroll_0", R.layout.frame_scroll);
      sKeys.put("layout/fragment_cart_webview_0", R.layout.fragment_cart_webview);
      sKeys.put("layout/scroll_form_0", R.layout.scroll_form);
      sKeys.put("layout/fragment_home_main_0", R.layout.fragment_home_main);
      sKeys.put("layout/home_menu_0", R.layout.home_menu);
      sKeys.put("layout/fragment_home_tab_history_0", R.layout.fragment_home_tab_history);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_home_tab_shopping_history_0", R.layout.fragment_home_tab_shopping_history);
      sKeys.put("layout/fragment_home_timeline_compose_0", R.layout.fragment_home_timeline_compose);
      sKeys.put("layout/fragment_item_detail_webview_0", R.layout.fragment_item_detail_webview);
      sKeys.put("layout/keep_search_tab_0", R.layout.keep_search_tab);
      sKeys.put("layout/fragment_base_0", R.layout.fragment_base);
      sKeys.put("layout/fragment_price_breakdown_dialog_0", R.layout.fragment_price_breakdown_dialog);
      sKeys.put("layout/program_tab_0", R.layout.program_tab);
      sKeys.put("layout/progress_content_0", R.layout.progress_content);
      sKeys.put("layout/reduction_rate_dialog_0", R.layout.reduction_rate_dialog);
      sKeys.put("layout/fragment_search_detail_0", R.layout.fragment_search_detail);
      sKeys.put("layout/abstract_price_0", R.layout.abstract_price);
      sKeys.put("layout/abstract_dialog_0", R.layout.abstract_dialog);
      sKeys.put("layout/fragment_simple_picker_dialog_0", R.layout.fragment_simple_picker_dialog);
      sKeys.put("layout/abstract_dialog2_0", R.layout.abstract_dialog2);
      sKeys.put("layout/fragment_store_review_dialog_0", R.layout.fragment_store_review_dialog);
      sKeys.put("layout/fragment_timeline_content_0", R.layout.fragment_timeline_content);
      sKeys.put("layout/fragment_timeline_favorite_dialog_0", R.layout.fragment_timeline_favorite_dialog);
      sKeys.put("layout/fragment_timeline_tutorial_dialog_0", R.layout.fragment_timeline_tutorial_dialog);
      sKeys.put("layout/home_tab_web_view_0", R.layout.home_tab_web_view);
      sKeys.put("layout/fragment_web_view_close_info_dialog_0", R.layout.fragment_web_view_close_info_dialog);
      sKeys.put("layout/home_recommend_campaign_0", R.layout.home_recommend_campaign);
      sKeys.put("layout/item_calendar_week_0", R.layout.item_calendar_week);
      sKeys.put("layout/item_calendar_week_header_0", R.layout.item_calendar_week_header);
      sKeys.put("layout/item_category_check_box_0", R.layout.item_category_check_box);
      sKeys.put("layout/item_category_selection_0", R.layout.item_category_selection);
      sKeys.put("layout/search_tag_item_0", R.layout.search_tag_item);
      sKeys.put("layout/criteo_scrollable_row_0", R.layout.criteo_scrollable_row);
      sKeys.put("layout/layout_lorbeza_linear_text_0", R.layout.layout_lorbeza_linear_text);
      sKeys.put("layout/item_product_0", R.layout.item_product);
      sKeys.put("layout/item_info_0", R.layout.item_info);
      sKeys.put("layout/item_keep_search_0", R.layout.item_keep_search);
      sKeys.put("layout/item_keep_search_empty_0", R.layout.item_keep_search_empty);
      sKeys.put("layout/item_keep_search_error_0", R.layout.item_keep_search_error);
      sKeys.put("layout/item_program_0", R.layout.item_program);
      sKeys.put("layout/item_program_empty_0", R.layout.item_program_empty);
      sKeys.put("layout/item_program_error_0", R.layout.item_program_error);
      sKeys.put("layout/item_ranking_tab_card_0", R.layout.item_ranking_tab_card);
      sKeys.put("layout/abstract_spaced_text_0", R.layout.abstract_spaced_text);
      sKeys.put("layout/search_item_layout_0", R.layout.search_item_layout);
      sKeys.put("layout/product_item_0", R.layout.product_item);
      sKeys.put("layout/image_item_0", R.layout.image_item);
      sKeys.put("layout/item_search_tag_0", R.layout.item_search_tag);
      sKeys.put("layout/item_sub_category_cell_0", R.layout.item_sub_category_cell);
      sKeys.put("layout/info_row_0", R.layout.info_row);
      sKeys.put("layout/frame_image_0", R.layout.frame_image);
      sKeys.put("layout/program_item_view_cell_0", R.layout.program_item_view_cell);
      sKeys.put("layout/snackbar_concept_0", R.layout.snackbar_concept);
      sKeys.put("layout/snackbar_roulette_0", R.layout.snackbar_roulette);
      // Key for the layout that both getDataBinder overloads can bind, resolving to local id 87.
      sKeys.put("layout/toolbar_search_0", R.layout.toolbar_search);
      sKeys.put("layout/item_detail_about_store_0", R.layout.item_detail_about_store);
      sKeys.put("layout/view_combine_ship_ng_0", R.layout.view_combine_ship_ng);
      sKeys.put("layout/view_item_detail_description_0", R.layout.view_item_detail_description);
      sKeys.put("layout/view_element_shop_cell_0", R.layout.view_element_shop_cell);
      sKeys.put("layout/view_error_0", R.layout.view_error);
      sKeys.put("layout/view_error_no_reload_0", R.layout.view_error_no_reload);
      sKeys.put("layout/lottie_icon_0", R.layout.lottie_icon);
      sKeys.put("layout/view_home_error_0", R.layout.view_home_error);
      sKeys.put("layout/prefecture_select_0", R.layout.prefecture_select);
      sKeys.put("layout/layout_delivery_change_0", R.layout.layout_delivery_change);
      sKeys.put("layout/layout_caption_0", R.layout.layout_caption);
      sKeys.put("layout/layout_reduction_rate_0", R.layout.layout_reduction_rate);
      sKeys.put("layout/view_review_info_0", R.layout.view_review_info);
      sKeys.put("layout/layout_row_constraint_0", R.layout.layout_row_constraint);
      sKeys.put("layout/view_item_history_0", R.layout.view_item_history);
      sKeys.put("layout/view_item_option_charges_choice_check_box_0", R.layout.view_item_option_charges_choice_check_box);
      sKeys.put("layout/review_form_0", R.layout.review_form);
      sKeys.put("layout/spinner_form_0", R.layout.spinner_form);
      sKeys.put("layout/charges_0", R.layout.charges);
      sKeys.put("layout/gift_0", R.layout.gift);
      sKeys.put("layout/view_live_qualoty_check_box_0", R.layout.view_live_qualoty_check_box);
      sKeys.put("layout/view_login_text_0", R.layout.view_login_text);
      sKeys.put("layout/expandable_section_0", R.layout.expandable_section);
      sKeys.put("layout/view_pop_call_out_0", R.layout.view_pop_call_out);
      sKeys.put("layout/card_purchase_number_0", R.layout.card_purchase_number);
      sKeys.put("layout/view_reduction_rate_table_row_0", R.layout.view_reduction_rate_table_row);
      sKeys.put("layout/view_sales_start_0", R.layout.view_sales_start);
      sKeys.put("layout/view_share_item_0", R.layout.view_share_item);
      sKeys.put("layout/view_splash_0", R.layout.view_splash);
      sKeys.put("layout/view_store_0", R.layout.view_store);
      sKeys.put("layout/view_user_info_0", R.layout.view_user_info);
      // Last key, for tag_sub, which resolves to local id 121 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/tag_sub_0", R.layout.tag_sub);
    }
  }
}
