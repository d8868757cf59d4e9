/*
 * Abstract binding for a list screen. It holds a RecyclerView, a SwipeRefreshLayout, a
 * CoordinatorLayout, header and footer text with a footer layout, a progress view, and an
 * empty-state layout with its own text. It keeps only final view references and declares no
 * variables; a concrete subclass supplies every view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LorbezaProgress progressView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Each view is stored exactly as passed, and the NonNull annotations are not checked here. A
     * subclass must therefore pass all nine views, in this exact order, since several share a
     * type.
     */
    protected RecyclerBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout footerLayout, final AppCompatTextView headerText, final AppCompatTextView footerText, final CoordinatorLayout coordinatorLayout, final LorbezaProgress progressView, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout, final LinearLayout emptyLayout, final AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.footerLayout = footerLayout;
        this.headerText = headerText;
        this.footerText = footerText;
        this.coordinatorLayout = coordinatorLayout;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
    }
}
