/*
 * Holds typed references to a close button, a container layout and two text views for a concrete
 * subclass to fill. The protected constructor forwards the binding component, root and
 * observed-source count to ViewDataBinding and stores each view unchanged. No variables are
 * declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemFavoriteBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView messageView;

    protected ItemFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.widget.TextView titleView
        , android.widget.TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
