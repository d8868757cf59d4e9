/*
 * Declares the views of the program detail screen and its single bindable ProgramDetailViewModel.
 * These are the header with the live image, labels and reserve button, the item and shop lists,
 * the info image, the progress view, the refresh layout, the toolbar and the bottom navigation.
 * ProgramDetailBindingImpl fills these fields from its bindings array and pushes view model state
 * into them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import jp.lorbeza.app.view.customview.ForegroundImageView;
import jp.lorbeza.app.view.customview.ProgramLabelTextView;
import jp.lorbeza.app.view.customview.ProgramReserveButtonView;
import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.customview.program.ProgramItemView;
import jp.lorbeza.app.view.customview.program.ProgramShopView;
import jp.lorbeza.app.viewmodel.ProgramDetailViewModel;

public abstract class ProgramDetailBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AHBottomNavigation bottomNavigation;
    @NonNull
    public final TextView descriptionText;
    /**
     * Its visibility follows the view model's error visibility.
     */
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final RelativeLayout liveLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    /**
     * In the impl it shows the live's horizontal image and, on click, calls the view model's
     * onLiveClick.
     */
    @NonNull
    public final ForegroundImageView horizontalImage;
    @NonNull
    public final ProgramItemView programItem;
    @NonNull
    public final ProgramLabelTextView liveLabel;
    /**
     * Shown only when the live reports that it has ended.
     */
    @NonNull
    public final TextView archivedText;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LorbezaProgress progress;
    /**
     * Shows the information image with a fallback and, on click, calls onInformationClick.
     */
    @NonNull
    public final ForegroundImageView mainImage;
    /**
     * Takes the live's reserve status and, on click, calls onReserveClick.
     */
    @NonNull
    public final ProgramReserveButtonView reserveButton;
    @NonNull
    public final ProgramShopView shopView;
    /**
     * Its enabled state follows isLoaded, and its refreshing spinner follows isLoading.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View divider;

    /**
     * Null until setViewModel runs; while it stays null, the impl binds default values.
     */
    protected ProgramDetailViewModel viewModel;

    /**
     * Only stores the references. The impl passes them from its bindings array, and some views,
     * such as barrier, toolbar and bottomNavigation, get no binding logic there.
     */
    protected ProgramDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, AHBottomNavigation bottomNavigation, TextView descriptionText,
        LinearLayout optionLayout, AppCompatTextView labelText, RelativeLayout liveLayout,
        TextView subtitleText, TextView statusText, ForegroundImageView horizontalImage,
        ProgramItemView programItem, ProgramLabelTextView liveLabel, TextView archivedText,
        CoordinatorLayout rootLayout, RelativeLayout headerLayout, LorbezaProgress progress,
        ForegroundImageView mainImage, ProgramReserveButtonView reserveButton,
        ProgramShopView shopView, SwipeRefreshLayout refreshLayout, TextView titleText,
        Toolbar toolbar, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.bottomNavigation = bottomNavigation;
        this.descriptionText = descriptionText;
        this.optionLayout = optionLayout;
        this.labelText = labelText;
        this.liveLayout = liveLayout;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.horizontalImage = horizontalImage;
        this.programItem = programItem;
        this.liveLabel = liveLabel;
        this.archivedText = archivedText;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.progress = progress;
        this.mainImage = mainImage;
        this.reserveButton = reserveButton;
        this.shopView = shopView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    /**
     * The impl's version registers the model for change events and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ProgramDetailViewModel viewModel);
}
