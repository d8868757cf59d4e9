/*
 * Keeps references to two image views of one layout, supplied by a concrete subclass; it adds no
 * variables or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView firstImage;
    public final androidx.appcompat.widget.AppCompatImageView secondImage;
    /**
     * Both images share a type, so the argument order alone decides which one becomes firstImage.
     */
    protected ImagePairBinding(Object bindingComponent, View root, int localFieldCount,
                         androidx.appcompat.widget.AppCompatImageView firstImage,
                         androidx.appcompat.widget.AppCompatImageView secondImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
