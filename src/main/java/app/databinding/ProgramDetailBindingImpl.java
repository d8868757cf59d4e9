/*
 * Binds a ProgramDetailViewModel to the program detail views. Changes to the model arrive through
 * onFieldChange, where each property id sets one bit in mDirtyFlags. requestRebind later runs
 * executeBindings, which takes and clears the flags under the lock, reads from the model only the
 * values whose bits are set, and updates only the matching views. Clicks on the horizontal image,
 * the reserve button and the main image come back through onClick and are passed to the current
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.util.List;

import callback.ViewClickListener;
import app.common.ViewBindingsKtKt;
import jp.lorbeza.app.usecase.MemberWatchUseCase;
import jp.lorbeza.app.view.customview.ForegroundImageView;
import jp.lorbeza.app.view.customview.ProgramLabelTextView;
import jp.lorbeza.app.view.customview.ProgramReserveButtonView;
import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.customview.program.ProgramItemView;
import jp.lorbeza.app.view.customview.program.ProgramItemViewKtKt;
import jp.lorbeza.app.view.customview.program.ProgramShopView;
import jp.lorbeza.app.view.customview.program.ProgramShopViewKtKt;
import jp.lorbeza.app.viewmodel.ProgramDetailViewModel;
import jp.lorbeza.app.viewmodel.ViewUtilsKt;
import jp.lorbeza.usecase.data.Information;
import jp.lorbeza.usecase.data.LiveFeature;

/**
 * Implements ClickHandler so the three listeners built in the constructor can call back into
 * onClick.
 */
public class ProgramDetailBindingImpl extends ProgramDetailBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // views without bindings, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363192, 18);
        sViewsWithIds.put(2131363191, 19);
        sViewsWithIds.put(2131361928, 20);
        sViewsWithIds.put(2131362294, 21);
        sViewsWithIds.put(2131362730, 22);
        sViewsWithIds.put(2131361948, 23);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2000; bits
     * 0x1 to 0x1000 each mark a new model or one changed property.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final AppCompatTextView mboundView17;
    /**
     * Its visibility follows archivedVisibility computed in executeBindings, while mboundView17
     * shows the second error message.
     */
    @NonNull
    private final AppCompatImageView mboundView5;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;

    public ProgramDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: 0 to 17 for the views tagged for binding and 18 to 23 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ProgramDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model, which setViewModel observes as local field 0 through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (Barrier) bindings[20]
            , (AHBottomNavigation) bindings[23]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[16]
            , (AppCompatTextView) bindings[21]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (ForegroundImageView) bindings[4]
            , (ProgramItemView) bindings[13]
            , (ProgramLabelTextView) bindings[6]
            , (TextView) bindings[8]
            , (CoordinatorLayout) bindings[22]
            , (RelativeLayout) bindings[0]
            , (LorbezaProgress) bindings[2]
            , (ForegroundImageView) bindings[11]
            , (ProgramReserveButtonView) bindings[7]
            , (ProgramShopView) bindings[15]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[9]
            , (Toolbar) bindings[19]
            , (View) bindings[18]
            );
        // Each setTag(null) clears the tag that mapBindings used to find that view.
        this.descriptionText.setTag(null);
        this.optionLayout.setTag(null);
        this.liveLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.horizontalImage.setTag(null);
        this.programItem.setTag(null);
        this.liveLabel.setTag(null);
        this.mboundView17 = (AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView5 = (AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.archivedText.setTag(null);
        this.headerLayout.setTag(null);
        this.progress.setTag(null);
        this.mainImage.setTag(null);
        this.reserveButton.setTag(null);
        this.shopView.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ViewClickListener(this, 1);
        // Each listener is built with this binding as its handler and the id that onClick switches
        // on.
        mCallback8 = new ViewClickListener(this, 3);
        mCallback7 = new ViewClickListener(this, 2);
        // The first pass runs with bit 0x2000, which is what attaches the listeners created above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 requests a full rebind
                mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((ProgramDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the view model registered in setViewModel; no other local field is
            // observed.
            case 0 :
                return onChangeViewModel((ProgramDetailViewModel) object, fieldId);
        }
        return false;
    }
    // each observed property of the view model marks its own dirty bit
    private boolean onChangeViewModel(ProgramDetailViewModel ViewModel, int fieldId) {
        // fieldId 0 sets the same bit as a new model, 0x1, which every value mask in
        // executeBindings includes, so all model-driven views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // An unknown property id returns false and leaves the flags untouched.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProgramDetailViewModel ViewModel) {
        // Registers the new model as local field 0, so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every value mask, so all model-driven views refresh on the next pass;
            // the click listeners do not, because they wait on 0x2000.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        // Schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // sourceId 1 comes from horizontalImage, 2 from reserveButton and 3 from mainImage; a
        // click while no model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProgramDetailViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // This handler alone passes the clicked view on to the model.
                    viewModel.onLiveClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProgramDetailViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onInformationClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProgramDetailViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onReserveClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgramDetailViewModel viewModel = this.viewModel;
        // These are the values bound when the model is null or a bit is clear: 0 for ints, which
        // equals View.VISIBLE, false for booleans and null otherwise.
        int viewModelErrorVisibility = 0;
        int viewModelShopsVisibility = 0;
        String viewModelErrorMessage2 = null;
        List viewModelShops = null;
        int viewModelInfoVisibility = 0;
        boolean viewModelLoaded = false;
        List viewModelItems = null;
        int viewModelListVisibility = 0;
        LiveFeature.Live viewModelLive = null;
        LiveFeature.Live.Status liveReserveStatus = null;
        String liveDescription = null;
        String liveTitle = null;
        String liveImgHorizontalUrl = null;
        boolean liveIsLive = false;
        int liveEndVisibility = 0;
        int liveVisibility = 0;
        boolean viewModelLoading = false;
        int viewModelProgressVisibility = 0;
        String informationImageUrl = null;
        MemberWatchUseCase viewModelItemFavoriteUseCase = null;

        // 0x3fff covers bits 0x1 to 0x2000; if none of them is set, every read below is skipped.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each mask combines 0x2000 for a full rebind, 0x1 for a new model and one property
            // bit; for example, 0x2801 reads the error visibility on a full rebind, a new model or
            // a change to bit 0x800.
            if ((dirtyFlags & 0x2801L) != 0 && viewModel != null) {
                viewModelErrorVisibility = viewModel.getErrorVisibility();
            }
            if ((dirtyFlags & 0x2201L) != 0 && viewModel != null) {
                viewModelShopsVisibility = viewModel.getShopsVisibility();
            }
            if ((dirtyFlags & 0x3001L) != 0 && viewModel != null) {
                viewModelErrorMessage2 = viewModel.getErrorMessage2();
            }
            if ((dirtyFlags & 0x2401L) != 0 && viewModel != null) {
                viewModelShops = viewModel.getShops();
            }
            if ((dirtyFlags & 0x2021L) != 0 && viewModel != null) {
                viewModelInfoVisibility = viewModel.getInfoVisibility();
            }
            if ((dirtyFlags & 0x2003L) != 0 && viewModel != null) {
                viewModelLoaded = viewModel.isLoaded();
            }
            if ((dirtyFlags & 0x2101L) != 0 && viewModel != null) {
                viewModelItems = viewModel.getItems();
            }
            if ((dirtyFlags & 0x2081L) != 0 && viewModel != null) {
                viewModelListVisibility = viewModel.getListVisibility();
            }
            // The live is read once and all its fields are copied from that object; with a null
            // live every string stays null and both flags stay false.
            if ((dirtyFlags & 0x2011L) != 0) {
                if (viewModel != null) {
                    viewModelLive = viewModel.getLive();
                }
                boolean liveIsLiveEnd = false;
                if (viewModelLive != null) {
                    liveReserveStatus = viewModelLive.getReserveStatus();
                    liveIsLiveEnd = viewModelLive.isLiveEnd();
                    liveDescription = viewModelLive.getDescription();
                    liveTitle = viewModelLive.getTitle();
                    liveImgHorizontalUrl = viewModelLive.getImgHorizontalUrl();
                    liveIsLive = viewModelLive.isLive();
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                    dirtyFlags |= liveIsLiveEnd ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                    // When the live is not on air, bit 0x4000 goes into the local copy of the
                    // flags, which is the bit that gates the archived read below.
                    dirtyFlags |= liveIsLive ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                    dirtyFlags |= viewModelLive != null ? 0x200000L : 0x100000L;
                }
                // Example: isLiveEnd true makes archivedText VISIBLE, and a null live makes the
                // live layout, title and description GONE.
                liveEndVisibility = liveIsLiveEnd ? View.VISIBLE : View.GONE;
                liveVisibility = viewModelLive != null ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2005L) != 0 && viewModel != null) {
                viewModelLoading = viewModel.isLoading();
            }
            if ((dirtyFlags & 0x2009L) != 0 && viewModel != null) {
                viewModelProgressVisibility = viewModel.getProgressVisibility();
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                // A null model or null information leaves the image URL null, and that null is
                // passed to loadImageWithFallback as it is.
                Information.Info viewModelInformation = null;
                if (viewModel != null) {
                    viewModelInformation = viewModel.getInformation();
                }
                if (viewModelInformation != null) {
                    informationImageUrl = viewModelInformation.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x2001L) != 0 && viewModel != null) {
                viewModelItemFavoriteUseCase = viewModel.getItemFavoriteUseCase();
            }
        }
        // the archive state is only read while the live is not on air
        boolean liveArchived = false;
        if ((dirtyFlags & 0x4000L) != 0 && viewModelLive != null) {
            liveArchived = viewModelLive.isArchived();
        }
        int archivedVisibility = 0;
        if ((dirtyFlags & 0x2011L) != 0) {
            if (liveIsLive) {
                liveArchived = true;
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                dirtyFlags |= liveArchived ? 0x20000L : 0x10000L;
            }
            archivedVisibility = liveArchived ? View.VISIBLE : View.GONE;
        }

        // The live views update together under the same mask as the reads above, so title,
        // description and images all come from the same live object.
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, liveDescription);
            this.descriptionText.setVisibility(liveVisibility);
            this.liveLayout.setVisibility(liveVisibility);
            ViewBindingsKtKt.loadImage(this.horizontalImage, liveImgHorizontalUrl);
            // bindLive receives the whole live object, even when it is null.
            ProgramLabelTextView.bindLive(this.liveLabel, viewModelLive);
            this.mboundView5.setVisibility(archivedVisibility);
            this.archivedText.setVisibility(liveEndVisibility);
            ProgramReserveButtonView.bindStatus(this.reserveButton, liveReserveStatus);
            TextViewBindingAdapter.setText(this.titleText, liveTitle);
            this.titleText.setVisibility(liveVisibility);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            this.optionLayout.setVisibility(viewModelErrorVisibility);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            this.subtitleText.setVisibility(viewModelListVisibility);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            this.statusText.setVisibility(viewModelShopsVisibility);
        }
        // Only a full rebind attaches the click listeners; a new model does not need them again,
        // since onClick reads this.viewModel at click time.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.horizontalImage.setOnClickListener(mCallback6);
            this.mainImage.setOnClickListener(mCallback8);
            this.reserveButton.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            ProgramItemViewKtKt.setItems(this.programItem, viewModelItems);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            // The model itself is the item view's listener, so a new model (bit 0x1) rebinds it
            // together with its favorite use case.
            ProgramItemViewKtKt.setListener(this.programItem, viewModel);
            ProgramItemViewKtKt.setUseCase(this.programItem, viewModelItemFavoriteUseCase);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, viewModelErrorMessage2);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            this.progress.setVisibility(viewModelProgressVisibility);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            this.mainImage.setVisibility(viewModelInfoVisibility);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            // Runs on bit 0x40, apart from the visibility on 0x20, so a new image URL does not
            // change whether mainImage is shown.
            ViewBindingsKtKt.loadImageWithFallback(this.mainImage, informationImageUrl);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            ProgramShopViewKtKt.setShops(this.shopView, viewModelShops);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            // Bit 0x2 alone reaches only this call among the view updates.
            ViewUtilsKt.setViewEnabled(this.refreshLayout, viewModelLoaded);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // Bit 0x4 alone reaches only this call, which starts or stops the spinner.
            this.refreshLayout.setRefreshing(viewModelLoading);
        }
    }

    /** Inflates {@code activity_program_detail} and binds its views. */
    public static ProgramDetailBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_program_detail, root, false);
        // When attachToRoot is true, root must be non-null, because addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return new ProgramDetailBindingImpl(null, view);
    }
}
