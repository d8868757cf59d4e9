/*
 * Gives typed, final references to a pull-to-refresh web screen: a WebView, a SwipeRefreshLayout,
 * a LorbezaProgress view and an ErrorViewBinding. The constructor stores the references it is
 * given after passing the binding component, root view and observed-field count to
 * ViewDataBinding. It declares no variables.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class WebRefreshBinding extends ViewDataBinding {
    @NonNull
    public final ErrorViewBinding swipeHelper;
    @NonNull
    public final LorbezaProgress progress;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final WebView webView;

    protected WebRefreshBinding(Object obj, View view, int i, ErrorViewBinding errorViewBinding, LorbezaProgress lorbezaProgress, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        super(obj, view, i);
        this.swipeHelper = errorViewBinding;
        this.progress = lorbezaProgress;
        this.refreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }
}
