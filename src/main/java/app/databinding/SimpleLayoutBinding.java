/*
 * Binding base with no view fields, only forwarding its constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class SimpleLayoutBinding extends androidx.databinding.ViewDataBinding {


    protected SimpleLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount
        );
    }
}
