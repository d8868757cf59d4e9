/*
 * Holds final references to a rating row's title, count, label and value texts, its
 * LorbezaRatingBar and the ConstraintLayout around them. No data variable is declared;
 * RatingItemBindingImpl fills ratingRoot from slot 0, which is the inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaRatingBar;

public abstract class AbstractRatingItemBinding extends ViewDataBinding {
  public final TextView ratingTitle;

  public final TextView ratingCount;

  /**
   * RatingItemBindingImpl passes the inflated root here, so this field and getRoot() refer to the
   * same view.
   */
  public final ConstraintLayout ratingRoot;

  public final TextView ratingLabel;

  public final TextView ratingValue;

  public final LorbezaRatingBar ratingBar;

  protected AbstractRatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ratingTitle, TextView ratingCount, ConstraintLayout ratingRoot, TextView ratingLabel,
      TextView ratingValue, LorbezaRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingTitle = ratingTitle;
    this.ratingCount = ratingCount;
    this.ratingRoot = ratingRoot;
    this.ratingLabel = ratingLabel;
    this.ratingValue = ratingValue;
    this.ratingBar = ratingBar;
  }
}
