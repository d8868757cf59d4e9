/*
 * Binds the activity_web_view layout to a WebViewModel and a TabSelectable. The toolbar title and
 * the progress bar's progress and visibility follow the model, and four bottom items forward
 * clicks to the activity. The model is registered as observed local field 0, so each property
 * change reaches onFieldChange, which sets one dirty bit per known field and leaves the runtime to
 * schedule executeBindings. executeBindings takes a snapshot of the bits and clears them under the
 * lock, calls only the getters those bits require, then writes the views. Click listeners are
 * attached once, on the full pass that invalidateAll triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ViewClickListener;
import jp.lorbeza.app.view.activity.TabSelectable;
import jp.lorbeza.app.view.customview.ItemWebViewBottom;
import jp.lorbeza.app.viewmodel.WebViewModel;

public class WebPageBinding extends WebPageBindingBase implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Only slots 7 to 9 come from ids; slots 1 to 6 hold the views that carry expressions and
        // are found by their binding tags, which is why mapBindings is given ten slots.
        viewIds = new SparseIntArray();
        viewIds.put(2131363192, 7);
        viewIds.put(2131363240, 8);
        viewIds.put(2131361957, 9);
    }
    // views
    @NonNull
    private final RelativeLayout root;
    /**
     * One listener per bottom item, each wrapping this binding with a distinct source id that
     * onClick switches on.
     */
    @NonNull
    private final android.view.View.OnClickListener firstItemListener;
    @NonNull
    private final android.view.View.OnClickListener fourthItemListener;
    @NonNull
    private final android.view.View.OnClickListener thirdItemListener;
    @NonNull
    private final android.view.View.OnClickListener secondItemListener;

    /**
     * Bit 1 marks the model, 2 the activity, 4, 8 and 16 the single model fields handled in
     * onViewModelChanged, and 32 a full rebind; -1 keeps everything pending until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WebPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, reserved for the observed WebViewModel. Slots 3 to 6 are the
        // four bottom items, while slot 9 is the content RelativeLayout.
        super(bindingComponent, root, 1
            , (ItemWebViewBottom) bindings[3]
            , (RelativeLayout) bindings[9]
            , (ItemWebViewBottom) bindings[4]
            , (ItemWebViewBottom) bindings[6]
            , (ProgressBar) bindings[1]
            , (ItemWebViewBottom) bindings[5]
            , (Toolbar) bindings[2]
            , (android.view.View) bindings[7]
            , (WebView) bindings[8]
            );
        // The views bound by expressions carry binding tags from the layout; each tag is cleared
        // once mapping is done.
        this.firstItem.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.progressBar.setTag(null);
        this.fourthItem.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);
        // Source ids do not follow item order: fourthItem uses 3 and thirdItem uses 4. Every case
        // in onClick behaves the same way.
        this.firstItemListener = new ViewClickListener(this, 1);
        this.fourthItemListener = new ViewClickListener(this, 3);
        this.thirdItemListener = new ViewClickListener(this, 4);
        this.secondItemListener = new ViewClickListener(this, 2);
        // Sets only bit 32, which every mask in executeBindings includes, so the first pass
        // attaches the listeners and pushes all three model values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any bits already set, because the full pass that
            // bit 32 selects covers them all.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    // fieldId 97: progress, 99: progress visibility, 128: title
    private boolean onViewModelChanged(WebViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property of the model changed, so it sets the same bit as
        // replacing the model, which refreshes progress, visibility and title together.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        // Unknown fields return false, so the runtime schedules no rebind for them.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.lorbeza.app.BR.activity == variableId) {
            // A value of the wrong type throws ClassCastException here, before anything is stored.
            setActivity((TabSelectable) variable);
        }
        else if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((WebViewModel) variable);
        }
        else {
            // False tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0 is observed; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((WebViewModel) variable, fieldId);
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable TabSelectable Activity) {
        // Bit 2 lies outside every mask in executeBindings, so the activity feeds no view value;
        // onClick reads the field at click time, so a new activity takes effect on the next click.
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies this binding's own property listeners, then schedules a pass.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WebViewModel ViewModel) {
        // Moves the observer from the old model to the new one, so only the current model's
        // changes mark fields dirty; with null, the old model is just unregistered.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 falls inside the progress, visibility and title masks, so a new model
            // refreshes all three: for example, 0x01 & 0x25 is non-zero.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    // callback impls
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            case 1: {
                TabSelectable activityActivity = activity;
                boolean activityJavaLangObjectNull = false;
                int viewId = 0;

                activityJavaLangObjectNull = (activityActivity) != (null);
                // A null activity or a null view turns the click into a no-op.
                if (activityJavaLangObjectNull && callbackArg_0 != null) {

                    // The clicked view's own id is forwarded, not sourceId, so the receiver tells
                    // items apart by their layout ids.
                    viewId = callbackArg_0.getId();

                    activityActivity.onIndexSelected(viewId);
                }
                break;
            }
            case 2: {
                TabSelectable activityActivity = activity;
                boolean activityJavaLangObjectNull = false;
                int viewId = 0;

                activityJavaLangObjectNull = (activityActivity) != (null);
                if (activityJavaLangObjectNull && callbackArg_0 != null) {

                    viewId = callbackArg_0.getId();

                    activityActivity.onIndexSelected(viewId);
                }
                break;
            }
            case 3: {
                TabSelectable activityActivity = activity;
                boolean activityJavaLangObjectNull = false;
                int viewId = 0;

                activityJavaLangObjectNull = (activityActivity) != (null);
                if (activityJavaLangObjectNull && callbackArg_0 != null) {

                    viewId = callbackArg_0.getId();

                    activityActivity.onIndexSelected(viewId);
                }
                break;
            }
            case 4: {
                TabSelectable activityActivity = activity;
                boolean activityJavaLangObjectNull = false;
                int viewId = 0;

                activityJavaLangObjectNull = (activityActivity) != (null);
                if (activityJavaLangObjectNull && callbackArg_0 != null) {

                    viewId = callbackArg_0.getId();

                    activityActivity.onIndexSelected(viewId);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and clears the flags in one locked step, so a change arriving
        // mid-pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        WebViewModel viewModel = this.viewModel;
        // field initialization
        int viewModelValueVisibility = 0;
        String viewModelTitle = null;
        int viewModelValue = 0;
        // dirty flag evaluation
        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x25 is 32|4|1. A progress change alone sets bit 4, which matches 0x25 but neither
            // 0x31 nor 0x29, so only getProgress is called and only the progress bar updates.
            if ((dirtyFlags & 0x25L) != 0) {
                // With a null model the defaults remain: progress 0, visibility 0 (View.VISIBLE)
                // and a null title.
                if ((viewModel) != (null)) {

                    viewModelValue = viewModel.getProgress();
                }
            }
            // 0x31 is 32|16|1; the toolbar title is taken from getSubtitle.
            if ((dirtyFlags & 0x31L) != 0) {
                if ((viewModel) != (null)) {

                    viewModelTitle = viewModel.getSubtitle();
                }
            }
            // 0x29 is 32|8|1, so visibility is reread only on a full pass, a new model or its own
            // field change.
            if ((dirtyFlags & 0x29L) != 0) {
                if ((viewModel) != (null)) {

                    viewModelValueVisibility = viewModel.getProgressVisibility();
                }
            }
        }
        // begin batch bindings
        if ((dirtyFlags & 0x20L) != 0) {
            // Only bit 32 reaches this block, so the listeners are set once per full pass and the
            // same objects stay attached between passes.
            this.firstItem.setOnClickListener(firstItemListener);
            this.secondItem.setOnClickListener(secondItemListener);
            this.thirdItem.setOnClickListener(thirdItemListener);
            this.fourthItem.setOnClickListener(fourthItemListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.progressBar.setProgress(viewModelValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.progressBar.setVisibility(viewModelValueVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.toolbar.setTitle(viewModelTitle);
        }
        // end batch bindings
    }

    /** Inflates {@code activity_web_view} and binds its views. */
    public static WebPageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated detached and attached by hand only when asked; root must be non-null in that
        // case.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_web_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new WebPageBinding(null, view);
    }
}
