/*
 * Holds typed references to the views of a reduction rate dialog, including two rate tables, a
 * text list and a scroll container, and keeps a slot for the view model that drives them. The
 * protected constructor fixes the view references once. The view model arrives later through the
 * abstract setter, whose body a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ReductionRateTableLayout;
import jp.lorbeza.app.view.customview.TextListLinearLayout;
import jp.lorbeza.app.viewmodel.ReductionRateViewModel;

public abstract class ReductionRateDialogBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout contentFrame;

  public final ReductionRateTableLayout leftRateTable;

  public final ReductionRateTableLayout rightRateTable;

  public final ConstraintLayout topLayout;

  public final ImageView infoIcon;

  public final TextView priceText;

  public final AppCompatTextView discountText;

  public final TextView rateText;

  public final ConstraintLayout bottomLayout;

  public final TextListLinearLayout textList;

  public final ScrollView scrollContainer;

  public final TextView noteText;

  /**
   * Protected, so an implementing subclass can read it while binding; nothing in this class
   * assigns it, so it stays null until a subclass setter does.
   */
  protected ReductionRateViewModel viewModel;

  protected ReductionRateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, FrameLayout contentFrame,
      ReductionRateTableLayout leftRateTable, ReductionRateTableLayout rightRateTable,
      ConstraintLayout topLayout, ImageView infoIcon, TextView priceText,
      AppCompatTextView discountText, TextView rateText, ConstraintLayout bottomLayout,
      TextListLinearLayout textList, ScrollView scrollContainer, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentFrame = contentFrame;
    this.leftRateTable = leftRateTable;
    this.rightRateTable = rightRateTable;
    this.topLayout = topLayout;
    this.infoIcon = infoIcon;
    this.priceText = priceText;
    this.discountText = discountText;
    this.rateText = rateText;
    this.bottomLayout = bottomLayout;
    this.textList = textList;
    this.scrollContainer = scrollContainer;
    this.noteText = noteText;
  }

  /**
   * A subclass supplies the body, which decides how a newly set model reaches the views declared
   * above.
   */
  public abstract void setViewModel(ReductionRateViewModel viewModel);
}
