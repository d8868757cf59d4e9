/*
 * Keeps a progress bar in step with an observable WebViewModel. setViewModel registers the model
 * in observer slot 0 and marks it dirty. Change notifications then arrive through onFieldChange,
 * which turns the changed field id into a dirty bit. executeBindings uses those bits to decide
 * whether to push the progress value, the visibility, or both; the other views are only exposed,
 * never written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.web.InterceptPullRefreshWebView;
import jp.lorbeza.app.viewmodel.WebViewModel;

public class WebRefreshBindingImpl extends WebRefreshBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    /**
     * Bit 1 means the view model was replaced or all of its fields changed, 4 means field 97, 8
     * means field 99 and 16 means a full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 3 and 4 come from ids; slots 0 to 2 are found through binding tags.
        sViewsWithIds.put(2131363192, 3);
        sViewsWithIds.put(2131363240, 4);
    }

    public WebRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves one observer slot, used by the view model; slot 0 is the
        // SwipeRefreshLayout and slot 1 the root layout.
        super(bindingComponent, root, 1, (ProgressBar) bindings[2], (SwipeRefreshLayout) bindings[0], (View) bindings[3], (InterceptPullRefreshWebView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[1];
        this.mRoot.setTag(null);
        this.progressBar.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 sets only the invalidation bit, which lies inside both masks executeBindings
            // checks.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot 0 is the only registration, the one made by setViewModel.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((WebViewModel) variable, fieldId);
    }

    private boolean onChangeViewModel(WebViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 97) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 99) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    public void setViewModel(@Nullable WebViewModel viewModel) {
        // Registers the new model for change callbacks in slot 0, replacing any earlier one,
        // before storing it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        int viewModelProgress;
        int viewModelProgressVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WebViewModel viewModel = this.viewModel;
        // Mask 21 is bits 16, 4 and 1, and mask 25 is bits 16, 8 and 1. For example, a field 97
        // notification sets bit 4: 4 & 21 = 4, so the progress is updated, while 4 & 25 = 0, so
        // the visibility is left alone.
        if ((dirtyFlags & 21) == 0 || viewModel == null) {
            viewModelProgress = 0;
        } else {
            viewModelProgress = viewModel.getProgress();
        }
        if ((dirtyFlags & 25) == 0 || viewModel == null) {
            // A null model yields 0 for both values, and a visibility of 0 is View.VISIBLE.
            viewModelProgressVisibility = 0;
        } else {
            viewModelProgressVisibility = viewModel.getProgressVisibility();
        }
        if ((dirtyFlags & 21) != 0) {
            this.progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 25) != 0) {
            this.progressBar.setVisibility(viewModelProgressVisibility);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Inflates {@code fragment_item_detail_webview} and binds its views. */
    public static WebRefreshBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated detached so root only supplies layout params, then added by hand when
        // attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_item_detail_webview, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new WebRefreshBindingImpl(null, view);
    }
}
