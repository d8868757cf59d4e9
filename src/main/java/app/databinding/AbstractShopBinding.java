/*
 * Base binding for a screen that shows an error title, a maintenance text, an error message and a
 * content FrameLayout, driven by a MaintenanceViewModel. Subclasses fill the viewModel field
 * through setViewModel, and getViewModel returns it, which is null until one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.viewmodel.MaintenanceViewModel;

public abstract class AbstractShopBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final TextView errorTitleText;
    public final TextView maintenanceText;
    public final TextView errorMessageText;
    protected MaintenanceViewModel viewModel;

    protected AbstractShopBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentFrame, TextView errorTitleText, TextView maintenanceText, TextView errorMessageText) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.errorTitleText = errorTitleText;
        this.maintenanceText = maintenanceText;
        this.errorMessageText = errorMessageText;
    }

    /**
     * A null model is accepted, and getViewModel then returns null.
     */
    public abstract void setViewModel(@Nullable MaintenanceViewModel viewModel);

    /**
     * Get the MaintenanceViewModel
     *
     * @return the MaintenanceViewModel
     */
    @Nullable
    public MaintenanceViewModel getViewModel() {
        return viewModel;
    }
}
