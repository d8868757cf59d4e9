/*
 * Abstract binding base that holds an image container frame and its image view. A subclass passes
 * both in from its mapped layout, and they are stored after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {

    public final FrameLayout imageContainer;

    public final ImageView imageView;


    protected ImageBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout imageContainer, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);

        this.imageContainer = imageContainer;
        this.imageView = imageView;
    }
}
