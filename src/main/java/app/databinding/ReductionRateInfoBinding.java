/*
 * Binds the reduction_rate_dialog layout to a ReductionRateViewModel. setViewModel observes the
 * model and sets dirty bit 0, and invalidateAll sets bit 1. executeBindings reads the model once
 * per pass and pushes texts, colour, visibilities and campaign lists into the views. The model
 * sits in the inherited viewModel field, which onClick also reads to open a campaign when
 * bottomLayout is tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ViewBindingsKtKt;
import jp.lorbeza.app.R;
import jp.lorbeza.app.constant.ReductionRateInfoType;
import jp.lorbeza.app.model.ReductionRateInfoV2;
import jp.lorbeza.app.view.customview.ReductionRateTableLayout;
import jp.lorbeza.app.view.customview.TextListLinearLayout;
import jp.lorbeza.app.viewmodel.ReductionRateViewModel;
import callback.ViewClickListener;

public class ReductionRateInfoBinding extends ReductionRateDialogBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with callback id 1; it forwards clicks to onClick, and
     * executeBindings attaches it to bottomLayout.
     */
    private final View.OnClickListener clickListener;

    /**
     * Bit 0 (value 1) marks a view-model change and bit 1 (value 2) a full invalidation;
     * executeBindings treats either one as a reason to reapply every view.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.noteText, 10);
        sViewsWithIds.put(R.id.tableInfo, 11);
        sViewsWithIds.put(R.id.tableInfoNoteTextView1, 12);
        sViewsWithIds.put(R.id.tableInfoNoteTextView2, 13);
        sViewsWithIds.put(R.id.tableNote, 14);
    }

    public ReductionRateInfoBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private ReductionRateInfoBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (TextView) objArr[3], (TextView) objArr[2], (FrameLayout) objArr[13],
                (ReductionRateTableLayout) objArr[5], (ReductionRateTableLayout) objArr[8], (ConstraintLayout) objArr[12],
                (ImageView) objArr[11], (TextView) objArr[4], (AppCompatTextView) objArr[14], (TextView) objArr[7],
                (ConstraintLayout) objArr[6], (TextListLinearLayout) objArr[9], (ScrollView) objArr[10], (TextView) objArr[1]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.leftRateTable.setTag(null);
        this.rightRateTable.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.rateText.setTag(null);
        this.bottomLayout.setTag(null);
        this.textList.setTag(null);
        this.noteText.setTag(null);

        setRootTag(view);
        // Must exist before the first executeBindings, which attaches it; the invalidateAll that
        // follows schedules that pass.
        this.clickListener = new ViewClickListener(this, 1);

        invalidateAll();
    }

    private boolean onChangeViewModel(ReductionRateViewModel reductionRateViewModel, int i) {
        // Only property id 0 marks the binding dirty; any other property id from the model is
        // ignored and triggers no rebind here.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, so the caller knows
        // the value was not stored.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((ReductionRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((ReductionRateViewModel) object, i2);
    }

    @Override
    public void setViewModel(ReductionRateViewModel reductionRateViewModel) {
        // Moves the observer from the previous model to the new one under field id 0, which is how
        // onFieldChange later receives that model's changes.
        updateRegistration(0, reductionRateViewModel);
        this.viewModel = reductionRateViewModel;
        // Sets bit 0 and then requests a rebind, so the views update on the next bind pass rather
        // than immediately.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        // Reads the field once into a local, so the null check and the call see the same model. A
        // click with no model set, or with no view, does nothing.
        ReductionRateViewModel reductionRateViewModel = this.viewModel;
        if (reductionRateViewModel != null && view != null) {
            reductionRateViewModel.openCampaign(view.getContext());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing the flags under the lock means a change that arrives while
            // views are being set raises fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReductionRateViewModel reductionRateViewModel = this.viewModel;
        // Masking with 3 makes both a model change and a full invalidation recompute every value.
        // For example, flags of 2 after invalidateAll give 2 & 3 = 2, so the model is read.
        long viewModelDirty = dirtyFlags & 3L;
        String limitMessage = null;
        String rateMessage;
        List<String> otherMessages;
        String pointUrl;
        String title;
        int subtitleVisibility;
        List<ReductionRateInfoV2.ReductionRate.Breakdown.AppliedCampaign> unappliedCampaigns;
        ReductionRateInfoType rateType;
        boolean pointRate;
        List<ReductionRateInfoV2.ReductionRate.Breakdown.AppliedCampaign> appliedCampaigns;
        String linkTitle;
        int noAdaptionVisibility;
        int limitMessageVisibility;
        int rateColor;
        if (viewModelDirty != 0L) {
            ReductionRateInfoV2.ReductionRate reductionRate;
            boolean limit;
            // With no model, every value falls back to null, false or 0. The views are then
            // cleared, subtitleText, priceText and bottomLayout are hidden, and rateColor 0 is
            // passed to setTextColorRes.
            if (reductionRateViewModel != null) {
                rateMessage = reductionRateViewModel.getRateMessage(getRoot().getContext());
                rateType = reductionRateViewModel.getRateType();
                pointUrl = reductionRateViewModel.getPointUrl();
                reductionRate = reductionRateViewModel.getReductionRate();
                pointRate = reductionRateViewModel.getIsPointRate();
                limit = reductionRateViewModel.getIsRateLimit();
                rateColor = reductionRateViewModel.getRateColor();
                otherMessages = reductionRateViewModel.getOtherMessages();
            } else {
                pointRate = false;
                limit = false;
                rateColor = 0;
                otherMessages = null;
                rateMessage = null;
                rateType = null;
                pointUrl = null;
                reductionRate = null;
            }
            if (viewModelDirty != 0L) {
                dirtyFlags |= limit ? 128L : 64L;
            }
            ReductionRateInfoV2.ReductionRate.Breakdown breakdown;
            if (reductionRate != null) {
                breakdown = reductionRate.getBreakdown();
                title = reductionRate.getTitle();
            } else {
                breakdown = null;
                title = null;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so subtitleText shows only while
            // getIsRateLimit is true.
            subtitleVisibility = limit ? 0 : 8;
            boolean existNoAdaptions;
            // When there is no breakdown, limitMessage keeps its initial null, which later hides
            // priceText.
            if (breakdown != null) {
                linkTitle = breakdown.getLinkTitle();
                appliedCampaigns = breakdown.getAppliedCampaigns();
                unappliedCampaigns = breakdown.getUnappliedCampaigns();
                limitMessage = breakdown.getLimitMessage();
                existNoAdaptions = breakdown.existNoAdaptions();
            } else {
                existNoAdaptions = false;
                linkTitle = null;
                appliedCampaigns = null;
                unappliedCampaigns = null;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= existNoAdaptions ? 32L : 16L;
            }
            boolean noLimitMessage = limitMessage == null;
            // Example: a breakdown whose existNoAdaptions is false and whose limit message is x
            // gives bottomLayout GONE, and priceText VISIBLE showing x.
            noAdaptionVisibility = existNoAdaptions ? 0 : 8;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= noLimitMessage ? 8L : 4L;
            }
            limitMessageVisibility = noLimitMessage ? 8 : 0;
        } else {
            // Reached only when neither bit 0 nor bit 1 is set. These defaults are then never
            // applied, because the guard below tests the same bits.
            subtitleVisibility = 0;
            limitMessageVisibility = 0;
            pointRate = false;
            noAdaptionVisibility = 0;
            rateMessage = null;
            appliedCampaigns = null;
            rateType = null;
            unappliedCampaigns = null;
            otherMessages = null;
            pointUrl = null;
            title = null;
            linkTitle = null;
            rateColor = 0;
        }
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, rateMessage);
            ViewBindingsKtKt.setTextColorRes(this.titleText, rateColor);
            this.subtitleText.setVisibility(subtitleVisibility);
            // The left table gets the applied campaigns and the right table the unapplied ones.
            // Both get the same rate type, and each gets a heading string read from its own
            // resources.
            ReductionRateTableLayout.setCampaigns(this.leftRateTable, appliedCampaigns, rateType, this.leftRateTable.getResources().getString(2131887008));
            ReductionRateTableLayout.setCampaigns(this.rightRateTable, unappliedCampaigns, rateType, this.rightRateTable.getResources().getString(2131887013));
            TextViewBindingAdapter.setText(this.priceText, limitMessage);
            this.priceText.setVisibility(limitMessageVisibility);
            TextViewBindingAdapter.setText(this.rateText, linkTitle);
            this.bottomLayout.setVisibility(noAdaptionVisibility);
            // textList receives the other messages together with the point-rate flag and the point
            // URL, all taken from the same model read.
            TextListLinearLayout.setItems(this.textList, otherMessages, pointRate, pointUrl);
            TextViewBindingAdapter.setText(this.noteText, title);
        }
        // bit 1 is only set by invalidateAll, so the listener is attached on the first bind
        if ((dirtyFlags & 2L) != 0L) {
            this.bottomLayout.setOnClickListener(this.clickListener);
        }
    }

    /** Inflates {@code reduction_rate_dialog} and binds its views. */
    public static ReductionRateInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root still supplies layout parameters during inflation; the view is added to root only
        // when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.reduction_rate_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ReductionRateInfoBinding(null, view);
    }
}
