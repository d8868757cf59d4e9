/*
 * Base binding that exposes an ImageView and an ExpandableLayout as final public fields. The
 * constructor sets them once from views already located by its subclass, and the class has no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ExpandableLayout;

public abstract class ExpandableImageBinding extends ViewDataBinding {

    public final ImageView expandIcon;
    public final ExpandableLayout expandableLayout;

    protected ExpandableImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView expandIcon, ExpandableLayout expandableLayout) {
        super(bindingComponent, root, localFieldCount);
        this.expandIcon = expandIcon;
        this.expandableLayout = expandableLayout;
    }
}
