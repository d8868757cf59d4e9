/*
 * Exposes the frame's image in a final public field that FrameImageBindingImpl sets once, passing
 * slot 1 of its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a frame holding one image.
 */
public abstract class FrameImageBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected FrameImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
