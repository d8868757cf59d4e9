/*
 * Holds typed references to the five views of a favorite-item layout: an animation view, an image
 * and three AppCompat text views. Subclasses fill them in through the protected constructor, which
 * passes the binding component, root and observable-field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class FavoriteItemBinding3 extends androidx.databinding.ViewDataBinding {

    // views
    public final jp.lorbeza.app.view.customview.FavoriteAnimationView favoriteAnimation;
    public final ImageView imageView;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    public final androidx.appcompat.widget.AppCompatTextView pointText;



    /**
     * The parameter order differs from the field order, so callers must pass views in this
     * constructor's order.
     */
    protected FavoriteItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, jp.lorbeza.app.view.customview.FavoriteAnimationView favoriteAnimation, ImageView imageView, androidx.appcompat.widget.AppCompatTextView nameText, androidx.appcompat.widget.AppCompatTextView priceText, androidx.appcompat.widget.AppCompatTextView pointText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteAnimation = favoriteAnimation;
        this.imageView = imageView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.pointText = pointText;
    }

}
