/*
 * Base binding for a price layout with price, title and value texts and a FrameLayout. The root
 * and field count go to ViewDataBinding, and the constructor fixes each view reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPriceBinding extends ViewDataBinding {
    public final TextView priceText;
    public final FrameLayout frameLayout;
    public final AppCompatTextView titleText;
    public final TextView valueText;

    protected AbstractPriceBinding(Object bindingComponent, View root, int localFieldCount, TextView priceText, FrameLayout frameLayout, AppCompatTextView titleText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.priceText = priceText;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
