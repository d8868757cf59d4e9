/*
 * Declares typed handles for each view of the item search result screen that code or bindings use.
 * These include the app bar and toolbar with a search view, sort, filter and toggle controls, the
 * result list inside its refresh layout, progress and empty states, and the bottom navigation. The
 * constructor fixes each reference once, and SearchItemResultBindingImpl passes them in from the
 * array that mapBindings builds. The view model is held apart from the views: setViewModel is
 * abstract so the subclass can register it for change events and schedule a rebind, while
 * getViewModel only reads the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.AppBarLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.customview.LorbezaSearchView;
import jp.lorbeza.app.view.search.SearchItemResultFooterLayout;
import jp.lorbeza.app.viewmodel.SearchItemResultViewModel;

/**
 * Abstract because the rules for which view model property drives which view live in
 * SearchItemResultBindingImpl, which also provides a static inflate method.
 */
public abstract class SearchItemResultBinding extends ViewDataBinding {
  /**
   * Written by the subclass setViewModel and null until then; onClick and executeBindings in the
   * subclass check it for null before each use.
   */
  protected SearchItemResultViewModel viewModel;

  public final AppBarLayout appBar;

  public final AHBottomNavigation bottomNavigation;

  public final LinearLayout filterLayout;

  public final Spinner sortSpinner;

  public final FrameLayout actionLayout;

  public final FrameLayout summaryLayout;

  public final LinearLayout resultLayout;

  public final AppCompatTextView countText;

  public final SearchItemResultFooterLayout footerLayout;

  public final ImageView sortIcon;

  public final LinearLayout optionLayout;

  public final HorizontalScrollView horizontalScroll;

  public final ImageView filterIcon;

  public final ConstraintLayout headerLayout;

  public final AppCompatImageView searchIcon;

  public final FrameLayout priceLayout;

  public final FrameLayout stockLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final SwitchCompat freeShippingSwitch;

  public final TextView freeShippingLabel;

  public final LinearLayout tagLayout;

  public final LinearLayout categoryLayout;

  public final TextView categoryText;

  public final LorbezaProgress progressView;

  public final RecyclerView itemList;

  public final TextView itemCountText;

  public final TextView emptyText;

  public final LinearLayout ratingLayout;

  public final RelativeLayout shopLayout;

  public final SwitchCompat saleSwitch;

  public final TextView saleLabel;

  public final SwipeRefreshLayout refreshLayout;

  public final CheckBox checkBoxNew;

  public final CheckBox checkBoxSale;

  public final CheckBox checkBoxFree;

  public final LinearLayout brandLayout;

  public final Toolbar toolbar;

  public final LorbezaSearchView searchView;

  /**
   * The parameter order must match the casts in SearchItemResultBindingImpl's constructor, which
   * passes the views by position. Swapping two parameters of the same type, such as the three
   * CheckBoxes or the two SwitchCompats, would still compile but wire the wrong view into each
   * field.
   */
  protected SearchItemResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AHBottomNavigation bottomNavigation, LinearLayout filterLayout,
      Spinner sortSpinner, FrameLayout actionLayout, FrameLayout summaryLayout,
      LinearLayout resultLayout, AppCompatTextView countText,
      SearchItemResultFooterLayout footerLayout, ImageView sortIcon, LinearLayout optionLayout,
      HorizontalScrollView horizontalScroll, ImageView filterIcon, ConstraintLayout headerLayout,
      AppCompatImageView searchIcon, FrameLayout priceLayout, FrameLayout stockLayout,
      CoordinatorLayout coordinatorLayout, SwitchCompat freeShippingSwitch,
      TextView freeShippingLabel, LinearLayout tagLayout, LinearLayout categoryLayout,
      TextView categoryText, LorbezaProgress progressView, RecyclerView itemList,
      TextView itemCountText, TextView emptyText, LinearLayout ratingLayout,
      RelativeLayout shopLayout, SwitchCompat saleSwitch, TextView saleLabel,
      SwipeRefreshLayout refreshLayout, CheckBox checkBoxNew, CheckBox checkBoxSale,
      CheckBox checkBoxFree, LinearLayout brandLayout, Toolbar toolbar, LorbezaSearchView searchView) {
    // The local field count tells the base class how many observables the binding can watch; the
    // subclass passes 1, for the single view model slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.filterLayout = filterLayout;
    this.sortSpinner = sortSpinner;
    this.actionLayout = actionLayout;
    this.summaryLayout = summaryLayout;
    this.resultLayout = resultLayout;
    this.countText = countText;
    this.footerLayout = footerLayout;
    this.sortIcon = sortIcon;
    this.optionLayout = optionLayout;
    this.horizontalScroll = horizontalScroll;
    this.filterIcon = filterIcon;
    this.headerLayout = headerLayout;
    this.searchIcon = searchIcon;
    this.priceLayout = priceLayout;
    this.stockLayout = stockLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.freeShippingSwitch = freeShippingSwitch;
    this.freeShippingLabel = freeShippingLabel;
    this.tagLayout = tagLayout;
    this.categoryLayout = categoryLayout;
    this.categoryText = categoryText;
    this.progressView = progressView;
    this.itemList = itemList;
    this.itemCountText = itemCountText;
    this.emptyText = emptyText;
    this.ratingLayout = ratingLayout;
    this.shopLayout = shopLayout;
    this.saleSwitch = saleSwitch;
    this.saleLabel = saleLabel;
    this.refreshLayout = refreshLayout;
    this.checkBoxNew = checkBoxNew;
    this.checkBoxSale = checkBoxSale;
    this.checkBoxFree = checkBoxFree;
    this.brandLayout = brandLayout;
    this.toolbar = toolbar;
    this.searchView = searchView;
  }

  /**
   * The subclass implementation registers the model as the observable in slot 0, stores it, marks
   * it dirty and requests a rebind, so calling it again with another model changes which object is
   * observed.
   */
  public abstract void setViewModel(SearchItemResultViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it has not been called; reading it
   * triggers no binding.
   */
  public SearchItemResultViewModel getViewModel() {
    return viewModel;
  }
}
