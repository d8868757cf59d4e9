package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the delivery change views (the date, the prefecture to deliver to, the fee text) as public
 * final fields set once in the constructor. It declares no view model and no setter for one.
 */
public abstract class PrefectureSelectBinding extends ViewDataBinding {
  public final TextView dateText;

  public final TextView dateTextLabel;

  public final LinearLayout dateUrl;

  public final TextView deliveryChangeText;

  public final TextView prefecture;

  /**
   * Three TextView parameters sit apart here; their position alone decides which field each view
   * lands in.
   */
  protected PrefectureSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView dateTextLabel, LinearLayout dateUrl,
      TextView deliveryChangeText, TextView prefecture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.dateTextLabel = dateTextLabel;
    this.dateUrl = dateUrl;
    this.deliveryChangeText = deliveryChangeText;
    this.prefecture = prefecture;
  }
}
