/*
 * Keeps the user info screen in step with a UserInfoViewModel. setViewModel registers the model as
 * observed field 0, its property notifications become bits in mDirtyFlags, and executeBindings
 * reads only the getters whose masks overlap those bits before writing the matching views. A
 * TabIndexListener is held only for clicks, and setting it alone causes no view writes. Click
 * listeners are attached on the pass after invalidateAll and read the current view model or
 * handler at click time, so swapping either needs no reattachment. Create it through inflate or
 * the public constructor, which maps 47 slots and schedules a first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ViewClickListener;
import app.common.ViewBindingsKtKt;
import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.ReductionRateInfoView;
import jp.lorbeza.app.view.customview.ReductionRateInfoViewKtKt;
import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.fragment.TabIndexListener;
import jp.lorbeza.app.viewmodel.UserInfoViewModel;
import jp.lorbeza.usecase.data.UIUserBundle;

/**
 * Binds the user info layout to a UserInfoViewModel and a TabIndexListener, and sends six click
 * sources through onClick. Each change sets a bit in mDirtyFlags, and executeBindings then
 * updates only the views whose mask contains a set bit.
 */
public class UserInfoFragmentBinding extends UserInfoBinding implements ViewClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings looks for none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids resolve to slots 25 to 46 of the bindings array; mapBindings fills the lower slots, from
     * 0, from binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pocket_layout, 25);
        sViewsWithIds.put(R.id.pointsLayout, 26);
        sViewsWithIds.put(R.id.preferIcon, 27);
        sViewsWithIds.put(R.id.pointsText, 28);
        sViewsWithIds.put(R.id.progressLayout, 29);
        sViewsWithIds.put(R.id.walletIcon, 30);
        sViewsWithIds.put(R.id.loginDivider, 31);
        sViewsWithIds.put(R.id.loginButton, 32);
        sViewsWithIds.put(R.id.walletView, 33);
        sViewsWithIds.put(R.id.walletViewBackground, 34);
        sViewsWithIds.put(R.id.retry_button, 35);   // the error box's retry, which the fragment handles by this id
        sViewsWithIds.put(R.id.mypageProgress, 36);
        sViewsWithIds.put(R.id.expireLayout, 37);
        sViewsWithIds.put(R.id.expiredDivider, 38);
        sViewsWithIds.put(R.id.ledgerSummaryLayout, 39);
        sViewsWithIds.put(R.id.noteText, 40);
        sViewsWithIds.put(R.id.noticeLayout, 41);
        sViewsWithIds.put(R.id.menuTopDivider, 42);
        sViewsWithIds.put(R.id.card, 43);
        sViewsWithIds.put(R.id.couponTitle, 44);
        sViewsWithIds.put(R.id.contentLayout, 45);
        sViewsWithIds.put(R.id.couponList, 46);
    }

    // views
    @NonNull
    private final LinearLayout contentLayout2;
    /**
     * These three views are bound only here, not in UserInfoBinding: headerLayout2 shows when
     * getHasUserInfo is true, progressFrame when isPremium is true and footerLayout2 when
     * getHasError is true.
     */
    @NonNull
    private final ConstraintLayout headerLayout2;
    @Nullable
    private final FrameLayout progressFrame;
    @NonNull
    private final ConstraintLayout footerLayout2;
    // listeners
    @Nullable
    private final View.OnClickListener listener5;
    @Nullable
    private final View.OnClickListener listener6;
    @Nullable
    private final View.OnClickListener listener2;
    @Nullable
    private final View.OnClickListener listener1;
    @Nullable
    private final View.OnClickListener listener3;
    @Nullable
    private final View.OnClickListener listener4;

    /**
     * Bit meanings: 0x1 is a new view model or a field-0 notification, and 0x2 is a new fragment
     * handler. 0x4, 0x8, 0x10, 0x20 and 0x40 are notifications for field ids 143, 141, 90, 138 and
     * 140, and 0x80 is invalidateAll. All bits are set until the constructor's invalidateAll sets
     * 0x80.
     */
    private long mDirtyFlags = -1L;

    public UserInfoFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // 47 slots is one past the highest index, 46, that the constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    private UserInfoFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 1 observed local field, the view model at index 0, and hands slots over in the
        // order UserInfoBinding's constructor expects. A slot placed in the wrong position
        // attaches a view to the wrong field or throws ClassCastException here.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[16]
                , (LinearLayout) bindings[13]
                , (View) bindings[12]
                , (RelativeLayout) bindings[14]
                , (ConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[32]
                , (AppCompatTextView) bindings[31]
                , (TextView) bindings[17]
                , (ImageView) bindings[42]
                , (TextView) bindings[43]
                , (TextView) bindings[10]
                , (ImageView) bindings[37]
                , (TextView) bindings[38]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[39]
                , (TextView) bindings[46]
                , (Guideline) bindings[30]
                , (ImageView) bindings[45]
                , (LorbezaProgress) bindings[24]
                , (TextView) bindings[1]
                , (TextView) bindings[15]
                , (ImageView) bindings[40]
                , (TextView) bindings[41]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[33]
                , (View) bindings[5]
                , (ImageView) bindings[34]
                , (TextView) bindings[35]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[36]
                , (TextView) bindings[27]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[44]
                , (LinearLayout) bindings[18]
                , (ReductionRateInfoView) bindings[19]
                , (TextView) bindings[23]
                , (ConstraintLayout) bindings[25]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[26]
                , (ImageView) bindings[28]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.headerLayout.setTag(null);
        this.profileContainer.setTag(null);
        this.divider.setTag(null);
        this.menuLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.birthdayText.setTag(null);
        this.addressText.setTag(null);
        this.pointsLayout.setTag(null);
        this.pointsText.setTag(null);
        this.progressBar.setTag(null);
        this.contentLayout2 = (LinearLayout) bindings[0];
        this.contentLayout2.setTag(null);
        this.headerLayout2 = (ConstraintLayout) bindings[2];
        this.headerLayout2.setTag(null);
        this.progressFrame = (FrameLayout) bindings[20];
        this.progressFrame.setTag(null);
        this.footerLayout2 = (ConstraintLayout) bindings[22];
        this.footerLayout2.setTag(null);
        this.progressText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        this.actionDivider.setTag(null);
        this.bannerLayout.setTag(null);
        this.bannerText.setTag(null);
        this.bannerAction.setTag(null);
        this.cardContainer.setTag(null);
        this.reductionRateInfo.setTag(null);
        this.reductionRateText.setTag(null);
        setRootTag(root);
        // listeners
        this.listener5 = new ViewClickListener(this, 5);
        this.listener6 = new ViewClickListener(this, 6);
        this.listener2 = new ViewClickListener(this, 2);
        this.listener1 = new ViewClickListener(this, 1);
        this.listener3 = new ViewClickListener(this, 3);
        this.listener4 = new ViewClickListener(this, 4);
        // Leaves mDirtyFlags at 0x80, so the first pass reads every getter and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 is in every mask, so every block runs on the next pass
            // whatever other bits were pending.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; a pass clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the view model and fragment handler ids to their setters; any other id returns
        // false and changes nothing. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((UserInfoViewModel) variable);
        }
        else if (jp.lorbeza.app.BR.fragmentHandler == variableId) {
            setFragmentHandler((TabIndexListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // Only local field 0 is observed, the view model registered in setViewModel; other indexes
        // return false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((UserInfoViewModel) variable, fieldId);
    }

    private boolean onChangeViewModel(UserInfoViewModel viewModel, int fieldId) {
        // Field id 0 marks every view-model value stale through 0x1. Each of the five other known
        // ids sets one bit that reruns one getter; for example, field 90 sets 0x10, which only the
        // 0x91 premium message block tests. Unknown ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 143) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 138) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserInfoViewModel ViewModel) {
        // updateRegistration moves the change listener from the previous view model to this one,
        // or drops it for null, before the field is replaced. Bit 0x1 then refreshes every
        // value-driven view. With null, all getters are skipped, flag-driven views become GONE,
        // texts become null and min heights become 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setFragmentHandler(@Nullable TabIndexListener fragment) {
        this.fragmentHandler = fragment;
        synchronized (this) {
            // Sets 0x2, which the 0xfd test and every later mask leave out, so the pass this
            // requests writes no views; onClick reads the handler when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // sourceId is the number given to ViewClickListener in the constructor. Cases 1 to 5 read
        // mViewModel at click time, do nothing while it is null and pass the root view's context.
        switch (sourceId) {
            case 1: {
                UserInfoViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openHelpPage(getRoot().getContext());
                }
                break;
            }
            case 2: {
                UserInfoViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openCouponUrl(getRoot().getContext());
                }
                break;
            }
            case 3: {
                UserInfoViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openPointLink(getRoot().getContext());
                }
                break;
            }
            case 4: {
                UserInfoViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openWallet(getRoot().getContext());
                }
                break;
            }
            case 5: {
                UserInfoViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openPayment(getRoot().getContext());
                }
                break;
            }
            case 6: {
                TabIndexListener fragment = this.fragmentHandler;
                // Needs both a handler and callbackArg, and passes callbackArg's view id;
                // listener6 is the one attached to reductionRateText.
                if (fragment != null && callbackArg != null) {
                    fragment.onTabSelected(callbackArg.getId());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so notifications that arrive during the pass
        // set fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default (null, false, 0) unless its block runs, and each write
        // below is gated by the same mask as the block that computed its value.
        UserInfoViewModel viewModel = this.mViewModel;
        java.lang.String viewModelBannerActionText = null;
        java.lang.String viewModelBannerText = null;
        int viewModelIsProfileVisibleViewVISIBLEViewGONE = 0;
        int viewModelPointsTextViewVISIBLEViewGONE = 0;
        java.lang.String viewModelProgressText = null;
        int viewModelIsHeaderVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsOverDataLimitViewVISIBLEViewGONE = 0;
        int viewModelBannerTextViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAddress = null;
        UIUserBundle.ReductionRateInfo viewModelReductionRateInfo = null;
        java.lang.String viewModelPointsText = null;
        int viewModelIsContentVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelUserName = null;
        int viewModelIsLoadingViewViewVISIBLEViewGONE = 0;
        int viewModelIsCardVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsErrorViewViewVISIBLEViewGONE = 0;
        java.lang.String viewModelBirthday = null;
        boolean viewModelIsHighlighted = false;
        java.lang.String viewModelNoteText = null;
        int viewModelHighlight = 0;
        int viewModelIsHighlightedViewModelHighlightInt0 = 0;

        // 0xfd is every bit but 0x2, so a fragment-handler change alone skips all view-model
        // reads.
        if ((dirtyFlags & 0xfdL) != 0) {

            // 0xa1 is 0x80 | 0x20 | 0x1, so this reruns for invalidateAll, field 138, or a new or
            // fully changed view model.
            if ((dirtyFlags & 0xa1L) != 0) {
                boolean viewModelIsErrorView = false;

                if (viewModel != null) {
                    // read viewModel.getHasError()
                    viewModelIsErrorView = viewModel.getHasError();
                }
                // Branch bits such as 0x200 and 0x100 go only into the local copy and last only
                // for this pass.
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModelIsErrorView) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read viewModel.getHasError() ? View.VISIBLE : View.GONE
                viewModelIsErrorViewViewVISIBLEViewGONE = ((viewModelIsErrorView) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xc1 adds field 140's bit 0x40 to 0x81; hasNoData decides progressBar's visibility.
            if ((dirtyFlags & 0xc1L) != 0) {
                boolean viewModelIsOverDataLimit = false;

                if (viewModel != null) {
                    // read viewModel.getHasNoData()
                    viewModelIsOverDataLimit = viewModel.getHasNoData();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelIsOverDataLimit) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // read viewModel.getHasNoData() ? View.VISIBLE : View.GONE
                viewModelIsOverDataLimitViewVISIBLEViewGONE = ((viewModelIsOverDataLimit) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x81: these thirteen getters run only on invalidateAll or bit 0x1, never on the
            // field-specific bits. A model that changes one of these values must send a field-0
            // notification, or be set again, for the views to update.
            if ((dirtyFlags & 0x81L) != 0) {
                boolean viewModelIsCardVisible = false;
                boolean viewModelIsContentVisible = false;
                boolean viewModelIsProfileVisible = false;

                if (viewModel != null) {
                    viewModelAddress = viewModel.getWalletChargeText();
                    viewModelBannerText = viewModel.getBundleAmountText();
                    viewModelProgressText = viewModel.getAuDealAmountText();
                    viewModelIsCardVisible = viewModel.hasReductionRateInfo();
                    viewModelIsHighlighted = viewModel.hasBundleAmount();
                    viewModelBirthday = viewModel.getCouponLimitDate();
                    viewModelReductionRateInfo = viewModel.getReductionRateInfo();
                    viewModelPointsText = viewModel.getUsablePointText();
                    viewModelNoteText = viewModel.getPointLimitDate();
                    viewModelIsContentVisible = viewModel.getHasLimitDate();
                    viewModelStatusText = viewModel.getCouponCountText();
                    // The nickname and the availability check need a Context, taken from the root
                    // view.
                    viewModelUserName = viewModel.getNickname(getRoot().getContext());
                    viewModelIsProfileVisible = viewModel.isAuPayAvailable(getRoot().getContext());
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModelIsCardVisible) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    // When hasBundleAmount is true, 0x200000 lets the later block read the minimum
                    // height; otherwise that read is skipped.
                    if (viewModelIsHighlighted) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModelIsContentVisible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModelIsProfileVisible) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // Only null counts as missing here; an empty string keeps bannerText or pointsText
                // VISIBLE.
                boolean viewModelBannerTextJavaLangObjectNull = viewModelBannerText == null;
                viewModelIsCardVisibleViewVISIBLEViewGONE = ((viewModelIsCardVisible) ? (View.VISIBLE) : (View.GONE));
                boolean viewModelPointsTextJavaLangObjectNull = viewModelPointsText == null;
                viewModelIsContentVisibleViewVISIBLEViewGONE = ((viewModelIsContentVisible) ? (View.VISIBLE) : (View.GONE));
                viewModelIsProfileVisibleViewVISIBLEViewGONE = ((viewModelIsProfileVisible) ? (View.VISIBLE) : (View.GONE));
                if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModelBannerTextJavaLangObjectNull) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModelPointsTextJavaLangObjectNull) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // texts that are missing hide their views
                viewModelBannerTextViewVISIBLEViewGONE = ((viewModelBannerTextJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
                viewModelPointsTextViewVISIBLEViewGONE = ((viewModelPointsTextJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x91 adds field 90's bit 0x10; only the premium message is read.
            if ((dirtyFlags & 0x91L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPremiumMessage()
                    viewModelBannerActionText = viewModel.getPremiumMessage();
                }
            }
            // 0x89 adds field 141's bit 0x8; isPremium decides progressFrame's visibility.
            if ((dirtyFlags & 0x89L) != 0) {
                boolean viewModelIsLoadingView = false;

                if (viewModel != null) {
                    // read viewModel.isPremium()
                    viewModelIsLoadingView = viewModel.isPremium();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModelIsLoadingView) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.isPremium() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewViewVISIBLEViewGONE = ((viewModelIsLoadingView) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x85 adds field 143's bit 0x4; getHasUserInfo decides headerLayout2's visibility.
            if ((dirtyFlags & 0x85L) != 0) {
                boolean viewModelIsHeaderVisible = false;

                if (viewModel != null) {
                    // read viewModel.getHasUserInfo()
                    viewModelIsHeaderVisible = viewModel.getHasUserInfo();
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModelIsHeaderVisible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read viewModel.getHasUserInfo() ? View.VISIBLE : View.GONE
                viewModelIsHeaderVisibleViewVISIBLEViewGONE = ((viewModelIsHeaderVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // the highlight is only read when the view model asks for it
        if ((dirtyFlags & 0x200000L) != 0) {

            // The result becomes the minimum height of both pointsLayout and bannerLayout.
            if (viewModel != null) {
                // read viewModel.getHighlight(rootView.getContext())
                viewModelHighlight = viewModel.getDefaultHeight(getRoot().getContext());
            }
        }
        // A false flag, or a null view model, gives 0; for example, hasBundleAmount true with a
        // height of 48 gives 48 for both layouts.
        if ((dirtyFlags & 0x81L) != 0) {

            // read viewModel.hasBundleAmount() ? viewModel.getHighlight(rootView.getContext()) : 0
            viewModelIsHighlightedViewModelHighlightInt0 = ((viewModelIsHighlighted) ? (viewModelHighlight) : (0));
        }
        // Listeners are attached only on the invalidateAll pass; they read the view model and
        // handler when clicked, so later setters need not reattach them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.headerLayout.setOnClickListener(listener5);
            this.menuLayout.setOnClickListener(listener4);
            this.contentLayout.setOnClickListener(listener1);
            this.pointsLayout.setOnClickListener(listener3);
            this.bannerLayout.setOnClickListener(listener2);
            this.reductionRateText.setOnClickListener(listener6);
        }
        // Every value here came from the 0x81 block; bindReductionRate receives null when the view
        // model is null.
        if ((dirtyFlags & 0x81L) != 0) {

            this.profileContainer.setVisibility(viewModelIsProfileVisibleViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelIsProfileVisibleViewVISIBLEViewGONE);
            this.contentLayout.setVisibility(viewModelIsContentVisibleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameText, viewModelUserName);
            TextViewBindingAdapter.setText(this.birthdayText, viewModelBirthday);
            TextViewBindingAdapter.setText(this.addressText, viewModelAddress);
            UserInfoViewModel.setMinHeight(this.pointsLayout, viewModelIsHighlightedViewModelHighlightInt0);
            TextViewBindingAdapter.setText(this.pointsText, viewModelPointsText);
            this.pointsText.setVisibility(viewModelPointsTextViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.progressText, viewModelProgressText);
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
            TextViewBindingAdapter.setText(this.noteText, viewModelNoteText);
            this.actionDivider.setVisibility(viewModelIsContentVisibleViewVISIBLEViewGONE);
            UserInfoViewModel.setMinHeight(this.bannerLayout, viewModelIsHighlightedViewModelHighlightInt0);
            TextViewBindingAdapter.setText(this.bannerText, viewModelBannerText);
            this.bannerText.setVisibility(viewModelBannerTextViewVISIBLEViewGONE);
            this.cardContainer.setVisibility(viewModelIsCardVisibleViewVISIBLEViewGONE);
            ReductionRateInfoViewKtKt.bindReductionRate(this.reductionRateInfo, viewModelReductionRateInfo);
        }
        // progressBar is VISIBLE only when hasNoData returned true, and GONE otherwise.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.progressBar.setVisibility(viewModelIsOverDataLimitViewVISIBLEViewGONE);
        }
        // headerLayout2 is rewritten only on passes matching 0x85.
        if ((dirtyFlags & 0x85L) != 0) {

            this.headerLayout2.setVisibility(viewModelIsHeaderVisibleViewVISIBLEViewGONE);
        }
        // progressFrame is rewritten only on passes matching 0x89.
        if ((dirtyFlags & 0x89L) != 0) {

            this.progressFrame.setVisibility(viewModelIsLoadingViewViewVISIBLEViewGONE);
        }
        // footerLayout2 follows getHasError and is rewritten only on passes matching 0xa1.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.footerLayout2.setVisibility(viewModelIsErrorViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // bannerAction receives the premium message through setHighlightedText, or null when
            // no view model is set.
            ViewBindingsKtKt.setHighlightedText(this.bannerAction, viewModelBannerActionText);
        }
    }

    /** Inflates {@code view_user_info} and binds its views. */
    public static UserInfoFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so root only supplies layout parameters, then adds the view
        // when attachToRoot is true; root must then be non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_user_info, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new UserInfoFragmentBinding(null, view);
    }
}
