/*
 * Abstract holder for an item row's views: its constructor stores each view it is given and
 * forwards the component, root and field count to ViewDataBinding. FavoriteItemBinding2 supplies
 * the views, and nothing is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.FavoriteAnimationView;
import jp.lorbeza.app.view.customview.ItemTagLabelView;

public abstract class FavoriteItemLayoutBinding extends ViewDataBinding {
  public final TextView countText;

  public final TextView labelText;

  public final FavoriteAnimationView subtitleText;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView spaceText;

  public final ItemTagLabelView statusText;

  public final TextView stockDetailText;

  public final TextView stockText;

  public final TextView statusLabelText;

  /**
   * Views are matched by position, so countText receives the view FavoriteItemBinding2 finds under
   * the favoriteBrandText id, and titleText the one under favoritePriceLayout.
   */
  protected FavoriteItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, TextView labelText, FavoriteAnimationView subtitleText, ImageView iconImage,
      TextView titleText, TextView spaceText, ItemTagLabelView statusText, TextView stockDetailText,
      TextView stockText, TextView statusLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.spaceText = spaceText;
    this.statusText = statusText;
    this.stockDetailText = stockDetailText;
    this.stockText = stockText;
    this.statusLabelText = statusLabelText;
  }
}
