/*
 * Abstract data-binding base that holds two text views. A subclass takes them from its mapped view
 * array and passes them in, and the constructor stores them after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;


    protected CountBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);

        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
