/*
 * Binds the frame_scroll layout to a CartOptionViewBuilder. Whenever the builder is replaced,
 * reports that all its properties changed, or the binding is fully invalidated, executeBindings
 * asks it for a freshly built LinearLayout. It then passes that layout with contentFrame to
 * LayoutReplacerKt.replaceLayout. setViewModel and onChangeViewModel set bit 1 of mDirtyFlags and
 * invalidateAll sets bit 2. The runtime's executeBindings clears both and acts once if either was
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;
import jp.lorbeza.app.viewmodel.CartOptionViewBuilder;
import jp.lorbeza.app.viewmodel.LayoutReplacerKt;

public class FrameScrollBindingImpl extends FrameScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 2–5 are found by view id; slots 0 and 1 (the root and contentFrame) carry binding
        // tags instead, which the constructor clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.footerText, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.headerFrame, 4);
        viewsWithIds.put(R.id.titleText, 5);
    }

    /**
     * Bit 1 means the builder was replaced or all its properties changed, and bit 2 means a full
     * refresh. The starting value -1 keeps hasPendingBindings true until the constructor narrows
     * it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public FrameScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private FrameScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        super(bindingComponent, view, 1, (FrameLayout) objects[1], (FrameLayout) objects[4], (AppCompatTextView) objects[5], (ScrollView) objects[3], (TextView) objects[2]);
        contentFrame.setTag(null);
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Queues the first pass, so replaceLayout is called, with null if no builder is set yet,
        // before any later change.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((CartOptionViewBuilder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object viewModel, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModel((CartOptionViewBuilder) viewModel, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(CartOptionViewBuilder viewModel, int i) {
        // i is a property id from the generated BR class
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable CartOptionViewBuilder viewModel) {
        // Moves the observer registration at field slot 0 to the new builder so its notifications
        // are routed by onFieldChange case 0; a null builder just drops the old registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock, so a change arriving during the rebuild sets fresh
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CartOptionViewBuilder viewModel = this.viewModel;
        LinearLayout layoutLinearLayout = null;
        // Example: after setViewModel the flags are 1, and 1 & 3 is non-zero, so buildLayout runs
        // once and its result goes to replaceLayout; with a null builder, null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                layoutLinearLayout = viewModel.buildLayout();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            LayoutReplacerKt.replaceLayout(this.contentFrame, layoutLinearLayout);
        }
    }

    /** Inflates {@code frame_scroll} and binds its views. */
    public static FrameScrollBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached so the binding receives the layout's own root view, then adds it to
        // root only when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.frame_scroll, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FrameScrollBindingImpl(null, view);
    }
}
