/*
 * Exposes the four views of a loading screen, a coordinator layout, a progress view, a content
 * frame and an overlay view, with no bindable variables, so it only holds references for its
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class LoadingBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LorbezaProgress progressBar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View overlayView;

    /**
     * Takes the views already found in the inflated layout and keeps them in the final fields.
     */
    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CoordinatorLayout coordinatorLayout, LorbezaProgress progressBar, FrameLayout contentFrame,
        View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.contentFrame = contentFrame;
        this.overlayView = overlayView;
    }
}
