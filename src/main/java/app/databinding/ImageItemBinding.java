/*
 * Gives a typed reference to an ImageView and declares a bindable ProductItemViewModel field,
 * leaving setViewModel for ImageItemBindingImpl to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.viewmodel.ProductItemViewModel;

public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @Bindable
    protected ProductItemViewModel viewModel;

    public abstract void setViewModel(@Nullable ProductItemViewModel productItemViewModel);

    protected ImageItemBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.image = imageView;
    }
}
