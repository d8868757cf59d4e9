/*
 * Base binding that exposes an arrow ImageView and an ExpandableLayout content view as final
 * public fields. They are set once from views the subclass has located, and there are no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ExpandableLayout;

public abstract class ExpandableTagBinding extends ViewDataBinding {

    public final ImageView arrowIcon;
    public final ExpandableLayout expandableContent;

    protected ExpandableTagBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowIcon,
                                   ExpandableLayout expandableContent) {
        super(bindingComponent, root, localFieldCount);
        this.arrowIcon = arrowIcon;
        this.expandableContent = expandableContent;
    }
}
