/*
 * Stores eight views of an info table row, one container and seven text views, as public final
 * fields. A concrete subclass finds those views and passes them in, and no data is bound here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InfoTableBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;
    public final android.widget.TextView labelText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;
    public final android.widget.TextView noteText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView totalText;
    /**
     * All seven text arguments share one type and are matched by position. A swap such as
     * priceText with totalText still compiles and shows each value in the other view.
     */
    protected InfoTableBinding(Object bindingComponent, View root, int localFieldCount,
                         android.widget.LinearLayout container,
                         android.widget.TextView labelText,
                         android.widget.TextView valueText,
                         android.widget.TextView unitText,
                         android.widget.TextView noteText,
                         android.widget.TextView statusText,
                         android.widget.TextView priceText,
                         android.widget.TextView totalText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.totalText = totalText;
    }
}
