/*
 * Holds typed references to an icon, a title and a linear root layout, which a concrete subclass
 * supplies through the protected constructor; nothing is bound from data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemTextImageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    protected ItemTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView titleView
        , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }
}
