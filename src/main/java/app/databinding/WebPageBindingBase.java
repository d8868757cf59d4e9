/*
 * Declares the web page layout's views as final public fields and holds the activity and model
 * variables that a subclass binds to them. The views are a toolbar, a progress bar, a WebView, an
 * overlay view, a content RelativeLayout and four ItemWebViewBottom items. The abstract setters
 * leave storing each value and scheduling a rebind to the subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.activity.TabSelectable;
import jp.lorbeza.app.view.customview.ItemWebViewBottom;
import jp.lorbeza.app.viewmodel.WebViewModel;

public abstract class WebPageBindingBase extends ViewDataBinding {

    @NonNull
    public final  ItemWebViewBottom firstItem;
    @NonNull
    public final  RelativeLayout content;
    @NonNull
    public final  ItemWebViewBottom secondItem;
    @NonNull
    public final  ItemWebViewBottom thirdItem;
    @NonNull
    public final  ProgressBar progressBar;
    @NonNull
    public final  ItemWebViewBottom fourthItem;
    @NonNull
    public final  Toolbar toolbar;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final  View overlay;
    @NonNull
    public final  WebView webView;


    /**
     * Kept as a field rather than bound into a view; WebPageBinding reads it when a bottom item is
     * clicked.
     */
    protected TabSelectable activity;
    /**
     * Assigned by WebPageBinding's setViewModel right after it moves the observer registration to
     * the new model.
     */
    protected WebViewModel viewModel;

    /**
     * Each view is stored as passed; the subclass chooses which mapped slot fills each parameter.
     */
    protected WebPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull ItemWebViewBottom firstItem
        , @NonNull RelativeLayout content
        , @NonNull ItemWebViewBottom secondItem
        , @NonNull ItemWebViewBottom thirdItem
        , @NonNull ProgressBar progressBar
        , @NonNull ItemWebViewBottom fourthItem
        , @NonNull Toolbar toolbar
        , @NonNull View overlay
        , @NonNull WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstItem = firstItem;
        this.content = content;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.progressBar = progressBar;
        this.fourthItem = fourthItem;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.webView = webView;
    }


    /**
     * Null is accepted; in WebPageBinding a null activity makes item clicks do nothing.
     */
    public abstract void setActivity(@Nullable TabSelectable samplings);

    /**
     * Null is accepted; in WebPageBinding the bound views then fall back to progress 0, visible,
     * and no title.
     */
    public abstract void setViewModel(@Nullable WebViewModel samplings);
}
