/*
 * Abstract base for a user-info binding. It holds forty-three view references fixed in its
 * protected constructor, plus two data slots, mViewModel and fragmentHandler, that a subclass
 * fills through the abstract setters and callers read back through the getters. There is no
 * binding logic here, so which views receive which data is decided entirely by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ReductionRateInfoView;
import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.fragment.TabIndexListener;
import jp.lorbeza.app.viewmodel.UserInfoViewModel;

public abstract class UserInfoBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can write it directly. It is null until setViewModel is called,
     * and getViewModel returns it as it is.
     */
    protected UserInfoViewModel mViewModel;
    /**
     * Receives the id of a clicked view.
     */
    protected TabIndexListener fragmentHandler;
    /**
     * Every view field from here on is public, final and non-null, assigned once in the
     * constructor from the subclass's bindings. Callers can use the views but cannot swap them.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout balanceLayout;
    @NonNull
    public final View actionDivider;
    @NonNull
    public final RelativeLayout bannerLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatTextView couponCountText;
    @NonNull
    public final AppCompatTextView couponLabelText;
    @NonNull
    public final AppCompatTextView couponUnitText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageView gradeIcon;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final RelativeLayout pointsLayout;
    @NonNull
    public final TextView pointLabelText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView pointUnitText;
    /**
     * A ConstraintLayout Guideline is a positioning helper that draws nothing, held here like the
     * other views.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView profileIcon;
    @NonNull
    public final LorbezaProgress progressBar;
    @NonNull
    public final TextView bannerText;
    @NonNull
    public final TextView rankLabelText;
    @NonNull
    public final ImageView rankIcon;
    @NonNull
    public final TextView bannerAction;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final LinearLayout profileContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView settingIcon;
    @NonNull
    public final TextView reductionRateText;
    @NonNull
    public final RelativeLayout menuLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView statusLabelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView userIdText;
    @NonNull
    public final ConstraintLayout premiumArea;
    @NonNull
    public final LinearLayout cardContainer;
    @NonNull
    public final ReductionRateInfoView reductionRateInfo;
    @NonNull
    public final TextView welcomeText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayout walletBalanceLayout;
    @NonNull
    public final LinearLayout walletPointLayout;
    @NonNull
    public final ImageView walletIcon;

    /**
     * Takes the 43 views in field order, and each parameter is stored in the field at the same
     * position. A subclass must pass them in exactly this order, because the types alone do not
     * tell the many TextViews apart, so a swapped argument would still compile.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout
        , LinearLayout balanceLayout
        , View actionDivider
        , RelativeLayout bannerLayout
        , ConstraintLayout headerLayout
        , AppCompatTextView couponCountText
        , AppCompatTextView couponLabelText
        , AppCompatTextView couponUnitText
        , TextView addressText
        , ImageView gradeIcon
        , TextView birthdayText
        , TextView nameText
        , ImageView arrowIcon
        , TextView pointsText
        , RelativeLayout pointsLayout
        , TextView pointLabelText
        , TextView noteText
        , TextView pointUnitText
        , Guideline guideline
        , ImageView profileIcon
        , LorbezaProgress progressBar
        , TextView bannerText
        , TextView rankLabelText
        , ImageView rankIcon
        , TextView bannerAction
        , TextView progressText
        , LinearLayout profileContainer
        , View divider
        , ImageView settingIcon
        , TextView reductionRateText
        , RelativeLayout menuLayout
        , TextView statusText
        , TextView statusLabelText
        , TextView titleText
        , TextView userIdText
        , ConstraintLayout premiumArea
        , LinearLayout cardContainer
        , ReductionRateInfoView reductionRateInfo
        , TextView welcomeText
        , ConstraintLayout footerLayout
        , LinearLayout walletBalanceLayout
        , LinearLayout walletPointLayout
        , ImageView walletIcon
    ) {
        // ViewDataBinding is set up first, with _localFieldCount observable slots, and the view
        // fields are filled in afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.balanceLayout = balanceLayout;
        this.actionDivider = actionDivider;
        this.bannerLayout = bannerLayout;
        this.headerLayout = headerLayout;
        this.couponCountText = couponCountText;
        this.couponLabelText = couponLabelText;
        this.couponUnitText = couponUnitText;
        this.addressText = addressText;
        this.gradeIcon = gradeIcon;
        this.birthdayText = birthdayText;
        this.nameText = nameText;
        this.arrowIcon = arrowIcon;
        this.pointsText = pointsText;
        this.pointsLayout = pointsLayout;
        this.pointLabelText = pointLabelText;
        this.noteText = noteText;
        this.pointUnitText = pointUnitText;
        this.guideline = guideline;
        this.profileIcon = profileIcon;
        this.progressBar = progressBar;
        this.bannerText = bannerText;
        this.rankLabelText = rankLabelText;
        this.rankIcon = rankIcon;
        this.bannerAction = bannerAction;
        this.progressText = progressText;
        this.profileContainer = profileContainer;
        this.divider = divider;
        this.settingIcon = settingIcon;
        this.reductionRateText = reductionRateText;
        this.menuLayout = menuLayout;
        this.statusText = statusText;
        this.statusLabelText = statusLabelText;
        this.titleText = titleText;
        this.userIdText = userIdText;
        this.premiumArea = premiumArea;
        this.cardContainer = cardContainer;
        this.reductionRateInfo = reductionRateInfo;
        this.welcomeText = welcomeText;
        this.footerLayout = footerLayout;
        this.walletBalanceLayout = walletBalanceLayout;
        this.walletPointLayout = walletPointLayout;
        this.walletIcon = walletIcon;
    }

    /**
     * Returns the stored model with no lookup or rebinding; it is null before setViewModel.
     */
    @androidx.annotation.Nullable
    public UserInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returns the stored handler as it is; it is null until the subclass's setFragmentHandler
     * stores one.
     */
    @androidx.annotation.Nullable
    public TabIndexListener getFragmentHandler() {
        return fragmentHandler;
    }

    /**
     * Null is accepted. The subclass decides what a null handler does to the bound views.
     */
    public abstract void setFragmentHandler(@androidx.annotation.Nullable TabIndexListener fragmentHandler);

    /**
     * Abstract, so storing the model in mViewModel and scheduling a rebind are left to the
     * subclass.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable UserInfoViewModel ViewModel);
}
