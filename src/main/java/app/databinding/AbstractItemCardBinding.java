/*
 * Exposes the views of a product card (name, image, price, tag and ranking labels, shipping row
 * and others) as final fields, and declares no data variable. ItemCardBindingImpl builds it by
 * mapping the tagged views into an array and passing them here by slot index. The subclass keeps
 * the root FrameLayout itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.FavoriteAnimationView;
import jp.lorbeza.app.view.customview.ItemTagLabelView;
import jp.lorbeza.app.view.customview.RankingLabelView;

public abstract class AbstractItemCardBinding extends ViewDataBinding {
  public final TextView itemName;

  public final FavoriteAnimationView favoriteView;

  public final ImageView itemImage;

  public final TextView itemPrice;

  public final TextView itemSubtitle;

  public final ItemTagLabelView tagLabel;

  public final TextView itemDiscount;

  public final RankingLabelView rankingLabel;

  public final TextView itemReviewCount;

  public final TextView itemShopName;

  public final TextView itemShipping;

  /**
   * Filled from slot 4 of the mapped array, not from the inflated root; the root is a FrameLayout
   * held by ItemCardBindingImpl.
   */
  public final ConstraintLayout rootLayout;

  public final TextView itemBadge;

  /**
   * The thirteen view parameters arrive in the order the fields are declared. Each one must match
   * the runtime class of its mapped view, or the subclass cast fails before this constructor runs.
   */
  protected AbstractItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemName, FavoriteAnimationView favoriteView, ImageView itemImage,
      TextView itemPrice, TextView itemSubtitle, ItemTagLabelView tagLabel, TextView itemDiscount,
      RankingLabelView rankingLabel, TextView itemReviewCount, TextView itemShopName,
      TextView itemShipping, ConstraintLayout rootLayout, TextView itemBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemName = itemName;
    this.favoriteView = favoriteView;
    this.itemImage = itemImage;
    this.itemPrice = itemPrice;
    this.itemSubtitle = itemSubtitle;
    this.tagLabel = tagLabel;
    this.itemDiscount = itemDiscount;
    this.rankingLabel = rankingLabel;
    this.itemReviewCount = itemReviewCount;
    this.itemShopName = itemShopName;
    this.itemShipping = itemShipping;
    this.rootLayout = rootLayout;
    this.itemBadge = itemBadge;
  }
}
