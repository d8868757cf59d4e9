/*
 * Base binding that hands the root to ViewDataBinding and keeps the binding of an included layout,
 * typed ImageBaseBinding, in a final field set once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIncludeBinding extends ViewDataBinding {
    public final ImageBaseBinding includeBinding;

    protected AbstractIncludeBinding(Object bindingComponent, View root, int localFieldCount, ImageBaseBinding includeBinding) {
        super(bindingComponent, root, localFieldCount);
        this.includeBinding = includeBinding;
    }
}
