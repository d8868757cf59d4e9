/*
 * Holds eleven view references as public final fields, each assigned once in the constructor. It
 * declares no variables, so a subclass has nothing to bind beyond the views themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBindingBase extends ViewDataBinding {

    /**
     * Each argument is stored exactly as given, so a null argument stays a null field;
     * localFieldCount is passed straight to ViewDataBinding.
     */
    protected ItemDetailBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout topLayout
        , TextView titleText
        , LinearLayout infoLayout
        , ConstraintLayout contentLayout
        , FrameLayout imageFrame
        , AppCompatTextView priceLabel
        , TextView priceText
        , TextView shippingText
        , TextView stockText
        , ScrollView scrollView
        , TextView descriptionText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.imageFrame = imageFrame;
        this.priceLabel = priceLabel;
        this.priceText = priceText;
        this.shippingText = shippingText;
        this.stockText = stockText;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
    }
    public final LinearLayout topLayout;
    public final TextView titleText;
    public final LinearLayout infoLayout;
    public final ConstraintLayout contentLayout;
    public final FrameLayout imageFrame;
    public final AppCompatTextView priceLabel;
    public final TextView priceText;
    public final TextView shippingText;
    public final TextView stockText;
    public final ScrollView scrollView;
    public final TextView descriptionText;
}
