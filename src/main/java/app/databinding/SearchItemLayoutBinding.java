/*
 * Abstract holder for the search result row: it keeps final references to the row's views, handed
 * over once by a subclass constructor, and the protected viewModel that a subclass's setViewModel
 * stores. Nothing here reads the view model or changes a view; SearchItemBinding maps the layout
 * slots to these fields and does all binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.FavoriteView;
import jp.lorbeza.app.view.customview.ItemTagLabelView;
import jp.lorbeza.app.view.customview.LorbezaRatingBar;
import jp.lorbeza.app.viewmodel.ProductItemViewModel;

public abstract class SearchItemLayoutBinding extends ViewDataBinding {
  /**
   * Written by setViewModel and read by SearchItemBinding on each binding pass and each click;
   * while it is null, clicks do nothing and bound values fall back to their defaults.
   */
  protected ProductItemViewModel viewModel;

  public final TextView nameText;

  public final TextView brandText;

  public final ConstraintLayout itemLayout;

  /**
   * tagImage, infoText, tagLabelLayout, tagSpace and itemTagLabel are the views SearchItemBinding
   * finds by id; it sets no value on any of them.
   */
  public final ImageView tagImage;

  public final TextView infoText;

  public final TextView stockText;

  public final FavoriteView favoriteView;

  public final View divider;

  public final AppCompatTextView ratingLabel;

  public final AppCompatTextView reviewLabel;

  public final AppCompatTextView countLabel;

  public final ImageView badgeImage;

  public final TextView shopText;

  public final ConstraintLayout tagLabelLayout;

  public final TextView priceLabel;

  public final TextView oldPriceText;

  public final TextView discountText;

  public final ConstraintLayout couponLayout;

  public final AppCompatTextView couponText;

  public final LorbezaRatingBar ratingBar;

  public final TextView shippingText;

  public final TextView tagText;

  public final AppCompatTextView categoryText;

  public final View tagSpace;

  public final ItemTagLabelView itemTagLabel;

  public final TextView soldText;

  public final TextView stockLabel;

  public final ConstraintLayout statusLayout;

  public final TextView saleText;

  /**
   * Stores each view as given, with no null check; views are matched by position, so the order
   * here must stay in step with the argument order in SearchItemBinding's super call, where a
   * wrong order would fail only on a type mismatch.
   */
  protected SearchItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView brandText, ConstraintLayout itemLayout, ImageView tagImage,
      TextView infoText, TextView stockText, FavoriteView favoriteView, View divider,
      AppCompatTextView ratingLabel, AppCompatTextView reviewLabel, AppCompatTextView countLabel,
      ImageView badgeImage, TextView shopText, ConstraintLayout tagLabelLayout, TextView priceLabel,
      TextView oldPriceText, TextView discountText, ConstraintLayout couponLayout,
      AppCompatTextView couponText, LorbezaRatingBar ratingBar, TextView shippingText, TextView tagText,
      AppCompatTextView categoryText, View tagSpace, ItemTagLabelView itemTagLabel, TextView soldText,
      TextView stockLabel, ConstraintLayout statusLayout, TextView saleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.brandText = brandText;
    this.itemLayout = itemLayout;
    this.tagImage = tagImage;
    this.infoText = infoText;
    this.stockText = stockText;
    this.favoriteView = favoriteView;
    this.divider = divider;
    this.ratingLabel = ratingLabel;
    this.reviewLabel = reviewLabel;
    this.countLabel = countLabel;
    this.badgeImage = badgeImage;
    this.shopText = shopText;
    this.tagLabelLayout = tagLabelLayout;
    this.priceLabel = priceLabel;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.couponLayout = couponLayout;
    this.couponText = couponText;
    this.ratingBar = ratingBar;
    this.shippingText = shippingText;
    this.tagText = tagText;
    this.categoryText = categoryText;
    this.tagSpace = tagSpace;
    this.itemTagLabel = itemTagLabel;
    this.soldText = soldText;
    this.stockLabel = stockLabel;
    this.statusLayout = statusLayout;
    this.saleText = saleText;
  }

  /**
   * SearchItemBinding implements this by registering the model for change callbacks, marking it
   * dirty and scheduling a rebind.
   */
  public abstract void setViewModel(ProductItemViewModel viewModel);
}
