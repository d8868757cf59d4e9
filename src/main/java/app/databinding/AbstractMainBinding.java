/*
 * Gives a screen's top-level views (bottom navigation, toolbar, progress view, header and content
 * layouts, title texts, divider) as final fields, with no bound data variable. MainBindingImpl
 * maps the inflated tree, casts each slot to the declared type and passes them here once. No
 * binding expression writes to these views, so any update has to be made on them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class AbstractMainBinding extends ViewDataBinding {
  public final AHBottomNavigation bottomNavigation;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LorbezaProgress progressBar;

  public final CardView cardView;

  public final LinearLayout headerLayout;

  public final TextView headerText;

  public final LinearLayout contentLayout;

  public final RelativeLayout mainLayout;

  public final Toolbar toolbar;

  /**
   * Typed as plain View, so a view of any class can fill this slot.
   */
  public final View divider;

  /**
   * The root RelativeLayout is held by MainBindingImpl, while mainLayout here comes from a mapped
   * slot.
   */
  protected AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AHBottomNavigation bottomNavigation, TextView titleText, TextView subtitleText,
      LorbezaProgress progressBar, CardView cardView, LinearLayout headerLayout, TextView headerText,
      LinearLayout contentLayout, RelativeLayout mainLayout, Toolbar toolbar, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.divider = divider;
  }
}
