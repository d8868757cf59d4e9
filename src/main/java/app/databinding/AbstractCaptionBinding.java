/*
 * Base binding that hands the root view to ViewDataBinding and keeps the layout's caption TextView
 * in a final public field, set once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCaptionBinding extends ViewDataBinding {
    public final TextView captionText;

    protected AbstractCaptionBinding(Object bindingComponent, View root, int localFieldCount, TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
    }
}
