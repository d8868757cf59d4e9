/*
 * Abstract binding base holding three views, a FrameLayout, a Toolbar and a divider View, set once
 * by its constructor; ToolbarLayoutBinding supplies them from its mapped layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

public abstract class BaseToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout frameLayout;
    public final Toolbar toolbar;
    public final View divider;

    protected BaseToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , Toolbar toolbar
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
