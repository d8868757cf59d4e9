/*
 * Gives typed, final access to an icon ImageView and a title TextView, both set once by the
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    @NonNull
    public final  ImageView icon;
    @NonNull
    public final  TextView title;

    protected ImageTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull ImageView icon
        , @NonNull TextView title
    ) {
        // Zero or more observed fields are sized by the subclass's count; this class adds none of
        // its own.
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.title = title;
    }
}
