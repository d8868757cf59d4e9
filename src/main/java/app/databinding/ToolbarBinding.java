/*
 * Abstract holder of three view references, a container, a Toolbar and a divider view, assigned
 * once by the subclass constructor and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View dividerView;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , Toolbar toolbar
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
        this.dividerView = dividerView;
    }
}
