package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a menu info row: an icon, a label, a value and a caption.
 */
public abstract class InfoRowBinding extends ViewDataBinding {
    public final TextView caption;
    public final ImageView icon;
    public final TextView label;
    public final TextView value;

    protected InfoRowBinding(Object bindingComponent, View root, int localFieldCount, TextView caption, ImageView icon,
            TextView label, TextView value) {
        super(bindingComponent, root, localFieldCount);
        this.caption = caption;
        this.icon = icon;
        this.label = label;
        this.value = value;
    }
}
