/*
 * Base binding for a web page screen: a progress bar, a SwipeRefreshLayout, an overlay view and an
 * InterceptPullRefreshWebView, plus the WebViewModel the subclass displays. The views arrive
 * already located and never change; only the view model is replaced, through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.web.InterceptPullRefreshWebView;
import jp.lorbeza.app.viewmodel.WebViewModel;

public abstract class WebRefreshBinding2 extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final View overlayView;
    public final InterceptPullRefreshWebView webView;

    protected WebViewModel viewModel;

    protected WebRefreshBinding2(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar,
                                 SwipeRefreshLayout swipeRefresh,
                                 View overlayView,
                                 InterceptPullRefreshWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.overlayView = overlayView;
        this.webView = webView;
    }

    /**
     * Implementations accept null.
     */
    public abstract void setViewModel(@Nullable WebViewModel webViewModel);
}
