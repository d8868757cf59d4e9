/*
 * Gives typed, final references to a refreshable screen built around a HomeTabCustomWebView, with
 * a SwipeRefreshLayout, a LorbezaProgress view and an ErrorViewBinding kept as swipeHelper. No
 * variables are declared, and the constructor only stores what it is handed after the
 * ViewDataBinding call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.home.tabs.web.HomeTabCustomWebView;

public abstract class HomeWebBinding extends ViewDataBinding {
    @NonNull
    public final ErrorViewBinding swipeHelper;
    @NonNull
    public final HomeTabCustomWebView webContainer;
    @NonNull
    public final LorbezaProgress progress;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Arguments are matched by position, so a subclass must pass them in this order.
     */
    protected HomeWebBinding(Object obj, View view, int i, ErrorViewBinding errorViewBinding, HomeTabCustomWebView homeTabCustomWebView, LorbezaProgress lorbezaProgress, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.swipeHelper = errorViewBinding;
        this.webContainer = homeTabCustomWebView;
        this.progress = lorbezaProgress;
        this.refreshLayout = swipeRefreshLayout;
    }
}
