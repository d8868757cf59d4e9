/*
 * Holds the typed views of a Toolbar-rooted layout: a background View, an ImageView, an EditText,
 * a RelativeLayout and the Toolbar itself. A subclass resolves them and passes them, with its
 * observable-slot count, to the constructor. The constructor forwards the count to ViewDataBinding
 * and stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBindingBase extends ViewDataBinding {

    // views for binding
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final Toolbar toolbar;

    protected SearchBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View backgroundView
        , ImageView clearButton
        , EditText searchInput
        , RelativeLayout searchLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
    }
}
