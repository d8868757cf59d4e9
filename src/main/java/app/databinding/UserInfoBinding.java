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

/**
 * Views of the user info screen plus two variables, a view model and a TabIndexListener. Only the
 * setters are declared here, and the subclass decides how changes to either variable reach the
 * views.
 */
public abstract class UserInfoBinding extends ViewDataBinding {

    /**
     * Starts as null. Read back through getViewModel.
     */
    protected UserInfoViewModel mViewModel;
    /**
     * No getter is declared for this field, unlike mViewModel.
     */
    protected TabIndexListener mFragment;
    @NonNull
    public final RelativeLayout accountLayout;
    @NonNull
    public final LinearLayout balanceLayout;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final RelativeLayout couponLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatTextView couponCountText;
    @NonNull
    public final AppCompatTextView couponLabelText;
    @NonNull
    public final AppCompatTextView couponUnitText;
    @NonNull
    public final TextView gradeText;
    @NonNull
    public final ImageView gradeIcon;
    @NonNull
    public final TextView gradeLabelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView pointText;
    @NonNull
    public final RelativeLayout pointLayout;
    @NonNull
    public final TextView pointLabelText;
    @NonNull
    public final TextView pointLimitText;
    @NonNull
    public final TextView pointUnitText;
    /**
     * A ConstraintLayout positioning helper. It is not drawn.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView profileIcon;
    @NonNull
    public final LorbezaProgress progress;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView rankLabelText;
    @NonNull
    public final ImageView rankIcon;
    @NonNull
    public final TextView rankNextText;
    @NonNull
    public final TextView rankTermText;
    @NonNull
    public final LinearLayout rankLayout;
    @NonNull
    public final View rankDivider;
    @NonNull
    public final ImageView settingIcon;
    @NonNull
    public final TextView settingText;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView statusLabelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView userIdText;
    @NonNull
    public final ConstraintLayout userInfoLayout;
    @NonNull
    public final LinearLayout userStatusLayout;
    @NonNull
    public final ReductionRateInfoView reductionRateInfo;
    @NonNull
    public final TextView welcomeText;
    @NonNull
    public final ConstraintLayout walletLayout;
    @NonNull
    public final LinearLayout walletBalanceLayout;
    @NonNull
    public final LinearLayout walletPointLayout;
    @NonNull
    public final ImageView walletIcon;

    /**
     * Forty-three views arrive in declaration order, and the subclass must keep that order.
     * Several neighbouring parameters share a type, so a swap would still compile and would store
     * the wrong view.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout accountLayout
        , LinearLayout balanceLayout
        , View bottomDivider
        , RelativeLayout couponLayout
        , ConstraintLayout headerLayout
        , AppCompatTextView couponCountText
        , AppCompatTextView couponLabelText
        , AppCompatTextView couponUnitText
        , TextView gradeText
        , ImageView gradeIcon
        , TextView gradeLabelText
        , TextView nameText
        , ImageView arrowIcon
        , TextView pointText
        , RelativeLayout pointLayout
        , TextView pointLabelText
        , TextView pointLimitText
        , TextView pointUnitText
        , Guideline guideline
        , ImageView profileIcon
        , LorbezaProgress progress
        , TextView rankText
        , TextView rankLabelText
        , ImageView rankIcon
        , TextView rankNextText
        , TextView rankTermText
        , LinearLayout rankLayout
        , View rankDivider
        , ImageView settingIcon
        , TextView settingText
        , RelativeLayout settingLayout
        , TextView statusText
        , TextView statusLabelText
        , TextView titleText
        , TextView userIdText
        , ConstraintLayout userInfoLayout
        , LinearLayout userStatusLayout
        , ReductionRateInfoView reductionRateInfo
        , TextView welcomeText
        , ConstraintLayout walletLayout
        , LinearLayout walletBalanceLayout
        , LinearLayout walletPointLayout
        , ImageView walletIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLayout = accountLayout;
        this.balanceLayout = balanceLayout;
        this.bottomDivider = bottomDivider;
        this.couponLayout = couponLayout;
        this.headerLayout = headerLayout;
        this.couponCountText = couponCountText;
        this.couponLabelText = couponLabelText;
        this.couponUnitText = couponUnitText;
        this.gradeText = gradeText;
        this.gradeIcon = gradeIcon;
        this.gradeLabelText = gradeLabelText;
        this.nameText = nameText;
        this.arrowIcon = arrowIcon;
        this.pointText = pointText;
        this.pointLayout = pointLayout;
        this.pointLabelText = pointLabelText;
        this.pointLimitText = pointLimitText;
        this.pointUnitText = pointUnitText;
        this.guideline = guideline;
        this.profileIcon = profileIcon;
        this.progress = progress;
        this.rankText = rankText;
        this.rankLabelText = rankLabelText;
        this.rankIcon = rankIcon;
        this.rankNextText = rankNextText;
        this.rankTermText = rankTermText;
        this.rankLayout = rankLayout;
        this.rankDivider = rankDivider;
        this.settingIcon = settingIcon;
        this.settingText = settingText;
        this.settingLayout = settingLayout;
        this.statusText = statusText;
        this.statusLabelText = statusLabelText;
        this.titleText = titleText;
        this.userIdText = userIdText;
        this.userInfoLayout = userInfoLayout;
        this.userStatusLayout = userStatusLayout;
        this.reductionRateInfo = reductionRateInfo;
        this.welcomeText = welcomeText;
        this.walletLayout = walletLayout;
        this.walletBalanceLayout = walletBalanceLayout;
        this.walletPointLayout = walletPointLayout;
        this.walletIcon = walletIcon;
    }

    /**
     * Returns the last view model set, or null if none has been set.
     */
    @androidx.annotation.Nullable
    public UserInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Null is accepted. The subclass decides what a null fragment does to the bound views.
     */
    public abstract void setFragment(@androidx.annotation.Nullable TabIndexListener Fragment);

    public abstract void setViewModel(@androidx.annotation.Nullable UserInfoViewModel ViewModel);
}
