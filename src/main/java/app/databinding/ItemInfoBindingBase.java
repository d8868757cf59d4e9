/*
 * Keeps the four views of an info row as public final fields, each set once by the constructor
 * from the slots a subclass mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBindingBase extends ViewDataBinding {

    protected ItemInfoBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , AppCompatImageView icon
        , TextView valueText
        , TextView subText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.valueText = valueText;
        this.subText = subText;
    }
    public final TextView titleText;
    public final AppCompatImageView icon;
    public final TextView valueText;
    public final TextView subText;
}
