/*
 * Binds activity_sorry to a MaintenanceViewModel. It shows the model's error title, error message
 * and maintenance text, and places the layout from buildButtons into contentFrame. setViewModel
 * registers the model in observer slot 0, so a whole-object change from the model and setting a
 * new model mark the same dirty bit. Either one rebinds every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.lorbeza.app.viewmodel.MaintenanceViewModel;
import jp.lorbeza.app.viewmodel.ViewUtilsKt;

public class ShopDetailBinding extends AbstractShopBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // No includes and no views found by id: all six slots of the bindings array, root
        // included, are found by binding tags, which the constructor then clears.
        VIEWS_WITH_IDS = null;
    }
    @NonNull
    private final Space spacer;
    @NonNull
    private final ScrollView scrollView;

    // bit 0: view model, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ShopDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private ShopDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observer slot 0, the slot that setViewModel registers and
        // that onFieldChange switches on.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.contentFrame.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.spacer = (Space) bindings[2];
        this.spacer.setTag(null);
        this.errorTitleText.setTag(null);
        this.maintenanceText.setTag(null);
        this.errorMessageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 1, which the 0x3 mask in executeBindings treats like bit 0, so every view
            // is rewritten even while viewModel is null.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; other ids return false. The value must be a
        // MaintenanceViewModel or null, or the cast throws.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((MaintenanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((MaintenanceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MaintenanceViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-object change, marks the model dirty. A notification for a
        // single property returns false and triggers no rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MaintenanceViewModel ViewModel) {
        // Moves observer slot 0 to the new model and drops the previous one; passing null just
        // stops observing.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int contentLayoutVisibility = 0;
        String vmErrorMessageText = null;
        String vmErrorTitleText = null;
        boolean vmContentLayoutVisibility = false;
        android.widget.LinearLayout vmContentLayout = null;
        String vmMaintenanceText = null;
        int maintenanceTextVisibility = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MaintenanceViewModel viewModel = this.viewModel;
        // With a null view model, every text and the content layout stay null, and hasButtons is
        // taken as false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                vmErrorTitleText = viewModel.getErrorTitle();
                // buildButtons runs on every pass through this block, so each rebind hands
                // replaceContent the layout returned by that call.
                vmContentLayout = viewModel.buildButtons();
                vmMaintenanceText = viewModel.getMaintenanceText();
                vmContentLayoutVisibility = viewModel.hasButtons();
                vmErrorMessageText = viewModel.getErrorMessage();
            };
            if ((dirtyFlags & 0x3L) != 0) {
                if (vmContentLayoutVisibility) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Both visibilities come from hasButtons: true makes maintenanceText and spacer
            // VISIBLE, while false or a null model makes them GONE.
            maintenanceTextVisibility = vmContentLayoutVisibility ? View.VISIBLE : View.GONE;
            contentLayoutVisibility = vmContentLayoutVisibility ? View.VISIBLE : View.GONE;
        };
        if ((dirtyFlags & 0x3L) != 0) {
            {
                // replaceContent runs even when vmContentLayout is null, which happens whenever
                // viewModel is null.
                ViewUtilsKt.replaceContent(this.contentFrame, vmContentLayout);
                this.spacer.setVisibility(contentLayoutVisibility);
                TextViewBindingAdapter.setText(this.errorTitleText, vmErrorTitleText);
                TextViewBindingAdapter.setText(this.maintenanceText, vmMaintenanceText);
                this.maintenanceText.setVisibility(maintenanceTextVisibility);
                TextViewBindingAdapter.setText(this.errorMessageText, vmErrorMessageText);
            };
        };
    }

    /** Inflates {@code activity_sorry} and binds its views. */
    public static ShopDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated unattached, with root used for layout params. With attachToRoot true, the view
        // is added afterwards, so root must then be non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_sorry, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ShopDetailBinding(null, view);
    }
}
