/*
 * Holds the scrollable row's views as final public fields, all set once in the constructor: a
 * FrameLayout container, an icon, a label, a tab row, a HorizontalScrollView, a caption and a
 * footer.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollableRowBindingBase extends ViewDataBinding {

    @NonNull
    public final  FrameLayout container;
    @NonNull
    public final  ImageView icon;
    @NonNull
    public final  TextView label;
    @NonNull
    public final  LinearLayout tabRow;
    /**
     * A HorizontalScrollView accepts only one direct child, so content added at runtime has to go
     * into that child rather than into the scroller itself.
     */
    @NonNull
    public final  HorizontalScrollView scroller;
    @NonNull
    public final  TextView caption;
    @NonNull
    public final  LinearLayout footer;

    /**
     * Arguments are stored as passed with no checks; the NonNull marks are annotations only and do
     * not reject null at runtime.
     */
    protected ScrollableRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull FrameLayout container
        , @NonNull ImageView icon
        , @NonNull TextView label
        , @NonNull LinearLayout tabRow
        , @NonNull HorizontalScrollView scroller
        , @NonNull TextView caption
        , @NonNull LinearLayout footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.icon = icon;
        this.label = label;
        this.tabRow = tabRow;
        this.scroller = scroller;
        this.caption = caption;
        this.footer = footer;
    }
}
