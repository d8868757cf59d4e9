/*
 * Abstract binding base holding a LinearLayout container, a LorbezaProgress and the binding of an
 * included error layout; HomeFragmentBinding supplies all three from its mapped views and runs
 * errorLayout's pending bindings with its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class ProgressContentBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout container;
    public final ErrorViewBinding errorLayout;
    public final LorbezaProgress progress;

    protected ProgressContentBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , ErrorViewBinding errorLayout
            , LorbezaProgress progress
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.container = container;
        this.errorLayout = errorLayout;
        this.progress = progress;
    }
}
