/*
 * Binds the home_menu layout to a HomeMenuViewModel and a TabIndexListener. setViewModel registers
 * the model as observable local field 0. When one of its properties changes, onFieldChange sets a
 * dirty bit, and executeBindings later reads the bits to refresh only the affected views:
 * visibility of the logout, article and login-gated rows, and the refresh layout's enabled and
 * refreshing state. Twenty-four menu views each get a ViewClickListener carrying an id from 1 to
 * 24. Every click comes back through onClick, which forwards the clicked view's id to the current
 * handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ViewClickListener;
import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.LoginTextView;
import jp.lorbeza.app.view.customview.MenuItemView;
import jp.lorbeza.app.view.customview.UserInfoView;
import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.fragment.TabIndexListener;
import jp.lorbeza.app.view.home.roulette.RouletteTicketInfoView;
import jp.lorbeza.app.viewmodel.HomeMenuViewModel;
import jp.lorbeza.app.viewmodel.ViewUtilsKt;

/**
 * Implements ClickHandler so the ViewClickListener instances built in the constructor, each given
 * this binding, can call back into onClick with their id.
 */
public class HomeMenuBinding2 extends HomeMenuBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 27 to 42. Slots 0 to 26 hold the views the layout marks for
        // binding, giving 43 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pointLayout, 27);
        sViewsWithIds.put(R.id.orderLayout, 28);
        sViewsWithIds.put(R.id.user_info, 29);
        sViewsWithIds.put(R.id.questionLayout, 30);
        sViewsWithIds.put(R.id.scrollView2, 31);
        sViewsWithIds.put(R.id.favoriteLayout, 32);
        sViewsWithIds.put(R.id.articleLayout, 33);
        sViewsWithIds.put(R.id.reviewLayout, 34);
        sViewsWithIds.put(R.id.newsLayout, 35);
        sViewsWithIds.put(R.id.ticketLayout, 36);
        sViewsWithIds.put(R.id.refreshProgress, 37);
        sViewsWithIds.put(R.id.settingLayout, 38);
        sViewsWithIds.put(R.id.policyLayout, 39);
        sViewsWithIds.put(R.id.logoutLayout, 40);
        sViewsWithIds.put(R.id.cardLayout, 41);
        sViewsWithIds.put(R.id.addressLayout, 42);
    }

    /**
     * There is one listener per callback id from 1 to 24. Each is created once in the constructor
     * and attached in executeBindings only when bit 64 is set.
     */
    @Nullable
    private final View.OnClickListener clickListenerCallback12;
    @Nullable
    private final View.OnClickListener clickListenerCallback22;
    @Nullable
    private final View.OnClickListener clickListenerCallback4;
    @Nullable
    private final View.OnClickListener clickListenerCallback21;
    @Nullable
    private final View.OnClickListener clickListenerCallback11;
    @Nullable
    private final View.OnClickListener clickListenerCallback20;
    @Nullable
    private final View.OnClickListener clickListenerCallback10;
    @Nullable
    private final View.OnClickListener clickListenerCallback1;
    @Nullable
    private final View.OnClickListener clickListenerCallback19;
    @Nullable
    private final View.OnClickListener clickListenerCallback16;
    @Nullable
    private final View.OnClickListener clickListenerCallback2;
    @Nullable
    private final View.OnClickListener clickListenerCallback15;
    @Nullable
    private final View.OnClickListener clickListenerCallback8;
    @Nullable
    private final View.OnClickListener clickListenerCallback3;
    @Nullable
    private final View.OnClickListener clickListenerCallback13;
    @Nullable
    private final View.OnClickListener clickListenerCallback17;
    @Nullable
    private final View.OnClickListener clickListenerCallback7;
    @Nullable
    private final View.OnClickListener clickListenerCallback14;
    @Nullable
    private final View.OnClickListener clickListenerCallback6;
    @Nullable
    private final View.OnClickListener clickListenerCallback18;
    @Nullable
    private final View.OnClickListener clickListenerCallback5;
    @Nullable
    private final View.OnClickListener clickListenerCallback24;
    @Nullable
    private final View.OnClickListener clickListenerCallback9;
    @Nullable
    private final View.OnClickListener clickListenerCallback23;
    /**
     * Dirty bits: 1 means the model was replaced or all its properties changed; 2 means the
     * handler was set; 4, 8, 16 and 32 are the model properties with field ids 49, 104, 78 and 85;
     * 64 means a full rebind. The field starts as all ones so nothing is skipped, but the
     * constructor's invalidateAll replaces that with 64 straight away.
     */
    private long mDirtyFlags = -1L;

    public HomeMenuBinding2(@NonNull
                            final DataBindingComponent bindingComponent, @NonNull
                            final View root) {
        // 43 is the size of the bindings array: the highest slot, 42, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private HomeMenuBinding2(@NonNull
                             final DataBindingComponent bindingComponent, @NonNull
                             final View root, @Nullable
                             final Object[] bindings) {
        // The casts are positional and must follow the parent constructor's parameter order. Slot
        // 0, the root SwipeRefreshLayout, is the only SwipeRefreshLayout passed and comes near the
        // end.
        super(bindingComponent, root, 1, (TextView) bindings[42], (LinearLayout) bindings[28], (TextView) bindings[32], (LinearLayout) bindings[5], (LinearLayout) bindings[35], (LinearLayout) bindings[34], (LinearLayout) bindings[2], (MenuItemView) bindings[14], (LinearLayout) bindings[41], (MenuItemView) bindings[25], (MenuItemView) bindings[26], (MenuItemView) bindings[23], (MenuItemView) bindings[13], (MenuItemView) bindings[22], (MenuItemView) bindings[24], (LoginTextView) bindings[1], (MenuItemView) bindings[21], (MenuItemView) bindings[18], (MenuItemView) bindings[3], (MenuItemView) bindings[17], (MenuItemView) bindings[10], (MenuItemView) bindings[4], (MenuItemView) bindings[7], (MenuItemView) bindings[15], (MenuItemView) bindings[19], (MenuItemView) bindings[9], (MenuItemView) bindings[6], (MenuItemView) bindings[8], (MenuItemView) bindings[16], (MenuItemView) bindings[20], (MenuItemView) bindings[12], (MenuItemView) bindings[11], (LinearLayout) bindings[33], (LorbezaProgress) bindings[40], (LinearLayout) bindings[39], (LinearLayout) bindings[38], (LinearLayout) bindings[30], (RouletteTicketInfoView) bindings[31], (ScrollView) bindings[27], (LinearLayout) bindings[37], (SwipeRefreshLayout) bindings[0], (UserInfoView) bindings[29], (MenuItemView) bindings[36]);
        // Clears the tags mapBindings used to find each bound view, freeing them for other use.
        this.addressLayout.setTag(null);
        this.cardLayout.setTag(null);
        this.notificationLayout.setTag(null);
        this.cardCreateButton.setTag(null);
        this.changeMailButton.setTag(null);
        this.changePasswordButton.setTag(null);
        this.changeQuestionButton.setTag(null);
        this.aboutLayout.setTag(null);
        this.productLayout.setTag(null);
        this.loginText.setTag(null);
        this.privacyLayout.setTag(null);
        this.termsLayout.setTag(null);
        this.sellerLayout.setTag(null);
        this.guideLayout.setTag(null);
        this.orderHistoryLayout.setTag(null);
        this.logoutLayout.setTag(null);
        this.favoriteLayout.setTag(null);
        this.articleLayout.setTag(null);
        this.pointLayout.setTag(null);
        this.rouletteLayout.setTag(null);
        this.newArrivalLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        this.policyLayout.setTag(null);
        this.accessWebL.setTag(null);
        this.settingLayout.setTag(null);
        this.orderLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root so the library can find it again from the view.
        setRootTag(root);
        // listeners
        this.clickListenerCallback21 = new ViewClickListener(this, 21);
        this.clickListenerCallback9 = new ViewClickListener(this, 9);
        this.clickListenerCallback17 = new ViewClickListener(this, 17);
        this.clickListenerCallback5 = new ViewClickListener(this, 5);
        this.clickListenerCallback13 = new ViewClickListener(this, 13);
        this.clickListenerCallback24 = new ViewClickListener(this, 24);
        this.clickListenerCallback10 = new ViewClickListener(this, 10);
        this.clickListenerCallback22 = new ViewClickListener(this, 22);
        this.clickListenerCallback6 = new ViewClickListener(this, 6);
        this.clickListenerCallback18 = new ViewClickListener(this, 18);
        this.clickListenerCallback3 = new ViewClickListener(this, 3);
        this.clickListenerCallback11 = new ViewClickListener(this, 11);
        this.clickListenerCallback19 = new ViewClickListener(this, 19);
        this.clickListenerCallback7 = new ViewClickListener(this, 7);
        this.clickListenerCallback15 = new ViewClickListener(this, 15);
        this.clickListenerCallback23 = new ViewClickListener(this, 23);
        this.clickListenerCallback2 = new ViewClickListener(this, 2);
        this.clickListenerCallback14 = new ViewClickListener(this, 14);
        this.clickListenerCallback8 = new ViewClickListener(this, 8);
        this.clickListenerCallback20 = new ViewClickListener(this, 20);
        this.clickListenerCallback4 = new ViewClickListener(this, 4);
        this.clickListenerCallback16 = new ViewClickListener(this, 16);
        this.clickListenerCallback12 = new ViewClickListener(this, 12);
        this.clickListenerCallback1 = new ViewClickListener(this, 1);
        // Sets the dirty flags to 64, which every mask in executeBindings includes, so the first
        // pass binds all listeners and all states.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 2 from setFragmentHandler, even though that bit triggers
            // no view update.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 lies in every mask (125, 97, 65, 73, 81 and 69), so one pass redoes every view
            // update and reattaches all listeners.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the two variables, so the caller knows the value was
        // not taken. A value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (jp.lorbeza.app.BR.fragmentHandler == variableId) {
            setFragmentHandler((TabIndexListener) variable);
        }
        else if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((HomeMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the view model registered by setViewModel, is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HomeMenuViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a property-change id to a dirty bit and returns true so a rebind is requested; any
     * other id returns false and changes nothing. Field id 0 sets bit 1, which every mask
     * includes, so all model-driven views refresh. For example, field id 78 sets bit 16, and 16 &
     * 81 is nonzero, so only the login-gated visibilities are recomputed.
     */
    private boolean onChangeViewModel(final HomeMenuViewModel ViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == 104) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == 85) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragmentHandler(@Nullable
                                   final TabIndexListener fragmentHandler) {
        // onClick reads the handler at click time, so storing it is enough. Bit 2 is tested by no
        // mask in executeBindings and causes no view update.
        this.fragmentHandler = fragmentHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies property-change listeners registered on this binding before the rebind is
        // requested.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable
                             final HomeMenuViewModel viewModel) {
        // Moves the observer on local field 0 from any previous model to this one, or removes it
        // when null is passed, before the field is replaced.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new model, or null, recomputes every model-driven view.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int callbackId, final View sourceView) {
        // The field is read once into a local, so the null check and the call see the same
        // handler.
        final TabIndexListener fragmentHandler = this.fragmentHandler;
        final View view = sourceView;
        // All 24 cases do the same thing: pass the clicked view's id to onTabSelected, so the
        // handler tells rows apart by view id, not by callback id. A click that arrives while no
        // handler is set, or with a null view, is dropped.
        switch (callbackId) {
            case 1: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 2: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 3: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 4: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 5: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 6: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 7: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 8: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 9: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 10: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 11: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 12: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 13: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 14: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 15: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 16: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 17: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 18: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 19: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 20: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 21: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 22: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 23: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
            case 24: {
                if (fragmentHandler != null && view != null) {
                    fragmentHandler.onTabSelected(view.getId());
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. Changes that arrive during
        // the pass set new bits and so get their own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With a null model every boolean below stays false, so the controlled rows become GONE
        // and refreshing stops.
        int visibility = 0;
        final HomeMenuViewModel ViewModel = this.viewModel;
        int visibility_3 = 0;
        int visibility_4 = 0;
        boolean ViewModelErrorJavaLangObjectNull = false;
        boolean ViewModelLoading = false;
        // 125 is 1|4|8|16|32|64, every bit that depends on the model. A change of the handler
        // alone (bit 2) skips all reads.
        if ((dirtyFlags & 125L) != 0L) {
            // 97 is 1|32|64: the whole model, field id 85, or a full rebind.
            if ((dirtyFlags & 97L) != 0L) {
                boolean ViewModelAuNonCorpUser = false;
                if (ViewModel != null) {
                    ViewModelAuNonCorpUser = ViewModel.isAuNonCorpUser();
                }
                if ((dirtyFlags & 97L) != 0L) {
                    if (ViewModelAuNonCorpUser) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                // Example: with a model whose isAuNonCorpUser is true this gives VISIBLE, which is
                // applied to logoutLayout below; a null model gives GONE.
                visibility_3 = ViewModelAuNonCorpUser ? View.VISIBLE : View.GONE;
            }
            // 65 is 1|64. firstLoad has no property bit of its own, so it is read again only when
            // the whole model changes or on a full rebind.
            if ((dirtyFlags & 65L) != 0L) {
                boolean ViewModelFirstLoad = false;
                if (ViewModel != null) {
                    ViewModelFirstLoad = ViewModel.getFirstLoad();
                }
                if ((dirtyFlags & 65L) != 0L) {
                    if (ViewModelFirstLoad) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                visibility_4 = ViewModelFirstLoad ? View.VISIBLE : View.GONE;
            }
            // 73 is 1|8|64: the loading state follows field id 104.
            if ((dirtyFlags & 73L) != 0L) {
                if (ViewModel != null) {
                    ViewModelLoading = ViewModel.isLoading();
                }
            }
            // 81 is 1|16|64: the login state follows field id 78, and its one visibility value is
            // shared by six rows below.
            if ((dirtyFlags & 81L) != 0L) {
                boolean ViewModelLogin = false;
                if (ViewModel != null) {
                    ViewModelLogin = ViewModel.isLogin();
                }
                if ((dirtyFlags & 81L) != 0L) {
                    if (ViewModelLogin) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
                visibility = ViewModelLogin ? View.VISIBLE : View.GONE;
            }
            // 69 is 1|4|64: the error state follows field id 49, and the result is used below for
            // the refresh layout.
            if ((dirtyFlags & 69L) != 0L) {
                if (ViewModel != null) {
                    ViewModelErrorJavaLangObjectNull = ViewModel.isError();
                }
            }
        }
        // Listeners are attached only on a full rebind (bit 64), since the listener fields are
        // final and never change after construction.
        if ((dirtyFlags & 64L) != 0L) {
            this.notificationLayout.setOnClickListener(this.clickListenerCallback12);
            this.cardCreateButton.setOnClickListener(this.clickListenerCallback23);
            this.changeMailButton.setOnClickListener(this.clickListenerCallback24);
            this.changePasswordButton.setOnClickListener(this.clickListenerCallback21);
            this.changeQuestionButton.setOnClickListener(this.clickListenerCallback11);
            this.aboutLayout.setOnClickListener(this.clickListenerCallback20);
            this.productLayout.setOnClickListener(this.clickListenerCallback22);
            this.loginText.setOnClickListener(this.clickListenerCallback1);
            this.privacyLayout.setOnClickListener(this.clickListenerCallback19);
            this.termsLayout.setOnClickListener(this.clickListenerCallback16);
            this.sellerLayout.setOnClickListener(this.clickListenerCallback2);
            this.guideLayout.setOnClickListener(this.clickListenerCallback15);
            this.orderHistoryLayout.setOnClickListener(this.clickListenerCallback8);
            this.logoutLayout.setOnClickListener(this.clickListenerCallback3);
            this.favoriteLayout.setOnClickListener(this.clickListenerCallback5);
            this.articleLayout.setOnClickListener(this.clickListenerCallback13);
            this.pointLayout.setOnClickListener(this.clickListenerCallback17);
            this.rouletteLayout.setOnClickListener(this.clickListenerCallback7);
            this.newArrivalLayout.setOnClickListener(this.clickListenerCallback4);
            this.feedbackLayout.setOnClickListener(this.clickListenerCallback6);
            this.policyLayout.setOnClickListener(this.clickListenerCallback14);
            this.accessWebL.setOnClickListener(this.clickListenerCallback18);
            this.settingLayout.setOnClickListener(this.clickListenerCallback10);
            this.orderLayout.setOnClickListener(this.clickListenerCallback9);
        }
        if ((dirtyFlags & 97L) != 0L) {
            this.logoutLayout.setVisibility(visibility_3);
        }
        if ((dirtyFlags & 65L) != 0L) {
            this.articleLayout.setVisibility(visibility_4);
        }
        if ((dirtyFlags & 69L) != 0L) {
            // Passes the isError result, or false for a null model, to setViewEnabled for the
            // refresh layout.
            ViewUtilsKt.setViewEnabled(this.refreshLayout, ViewModelErrorJavaLangObjectNull);
        }
        if ((dirtyFlags & 73L) != 0L) {
            // Drives the pull-to-refresh spinner from isLoading; it is false when there is no
            // model.
            this.refreshLayout.setRefreshing(ViewModelLoading);
        }
        if ((dirtyFlags & 81L) != 0L) {
            // Trace: isLogin becomes false, field id 78 sets bit 16, and 16 & 81 = 16, so
            // visibility is GONE and these six rows hide. Meanwhile 16 & 97 = 0 leaves
            // logoutLayout as it was.
            this.addressLayout.setVisibility(visibility);
            this.cardLayout.setVisibility(visibility);
            this.newArrivalLayout.setVisibility(visibility);
            this.orderHistoryLayout.setVisibility(visibility);
            this.rouletteLayout.setVisibility(visibility);
            this.sellerLayout.setVisibility(visibility);
        }
    }

    /** Inflates {@code home_menu} and binds its views. */
    public static HomeMenuBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false and then adds the view itself, so root must be non-null
        // when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.home_menu, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new HomeMenuBinding2(null, view);
    }
}
