/*
 * Abstract base for the gift option binding. It exposes the wrapping view and its container and
 * keeps the ItemOption.Gift that a subclass binds into them through setGift.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.model.ItemOption;
import jp.lorbeza.app.view.customview.option.WrappingView;

public abstract class GiftBinding extends ViewDataBinding {

    public final WrappingView wrappingView;
    public final LinearLayout wrappingContainer;

    /**
     * Last value passed to setGift. It may be null.
     */
    protected ItemOption.Gift gift;

    protected GiftBinding(Object bindingComponent, View root, int localFieldCount
        , WrappingView wrappingView, LinearLayout wrappingContainer) {
        super(bindingComponent, root, localFieldCount);
        this.wrappingView = wrappingView;
        this.wrappingContainer = wrappingContainer;
    }

    public abstract void setGift(ItemOption.Gift gift);

}
