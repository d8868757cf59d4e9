/*
 * Holds direct references to the four views of an expandable section layout. A concrete binding
 * subclass finds those views and passes them in, and this class declares no variables or binding
 * logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableSectionBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleText;
    public final jp.lorbeza.app.view.customview.ExpandableLayout expandableContent;
    public final android.widget.LinearLayout contentLayout;
    /**
     * Arguments are matched by position, and container and contentLayout share a type, so swapping
     * those two still compiles.
     */
    protected ExpandableSectionBinding(Object bindingComponent, View root, int localFieldCount,
                         android.widget.LinearLayout container,
                         android.widget.TextView titleText,
                         jp.lorbeza.app.view.customview.ExpandableLayout expandableContent,
                         android.widget.LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.expandableContent = expandableContent;
        this.contentLayout = contentLayout;
    }
}
