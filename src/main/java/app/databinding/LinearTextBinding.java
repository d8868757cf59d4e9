/*
 * Holds references to a container LinearLayout, a footer LinearLayout and a TextView, each
 * assigned once by the protected constructor for subclasses.
 */
package app.databinding;

import android.view.View;

public abstract class LinearTextBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.LinearLayout container;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.TextView textView;



    /**
     * textView sits between container and footerLayout in this parameter list, which differs from
     * the field order.
     */
    protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.TextView textView, android.widget.LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.textView = textView;
        this.footerLayout = footerLayout;
    }

}
