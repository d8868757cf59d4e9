/*
 * Holds a container LinearLayout, a LorbezaProgress, a Toolbar and a separator View for
 * subclasses, each assigned once through the protected constructor.
 */
package app.databinding;

import android.view.View;

public abstract class ToolbarProgressBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.LinearLayout layoutContainer;
    public final View separator;
    public final jp.lorbeza.app.view.customview.LorbezaProgress progress;
    public final androidx.appcompat.widget.Toolbar toolbar;



    /**
     * RelativeToolbarBinding passes its mapped views in this parameter order, which differs from
     * the field order.
     */
    protected ToolbarProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutContainer, jp.lorbeza.app.view.customview.LorbezaProgress progress, androidx.appcompat.widget.Toolbar toolbar, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.progress = progress;
        this.toolbar = toolbar;
        this.separator = separator;
    }

}
