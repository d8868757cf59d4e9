/*
 * Abstract binding that holds one LinearLayout from its layout; a concrete subclass finds that
 * view and passes it in through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;

    protected ContainerBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
    }
}
