/*
 * Holds five views of a shop info row, the name, price, count and status label texts plus an icon
 * image, with no bindable variables; the constructor only stores the references the caller passes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ShopInfoBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusLabelText;

    /**
     * Each field is final and set once here, so the views cannot be swapped after construction.
     */
    protected ShopInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameText, TextView priceText, AppCompatImageView iconImage, TextView countText,
        TextView statusLabelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.countText = countText;
        this.statusLabelText = statusLabelText;
    }
}
