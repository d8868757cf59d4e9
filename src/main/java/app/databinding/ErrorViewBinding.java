/*
 * Abstract binding base exposing one AppCompatTextView; TextContainerBinding fills it from the
 * view_home_error layout, and HomeFragmentBinding holds such a binding as its included error
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class ErrorViewBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatTextView textView;

    protected ErrorViewBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView textView
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.textView = textView;
    }
}
