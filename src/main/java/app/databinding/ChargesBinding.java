/*
 * Abstract base for the charges option row binding. It holds four views found in the inflated
 * layout and the current ItemOption.Charges value, and leaves storing and applying that value to a
 * subclass through setCharges.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.model.ItemOption;
import jp.lorbeza.app.view.customview.option.ChargesChoicesView;

public abstract class ChargesBinding extends ViewDataBinding {

    public final AppCompatTextView nameView;
    public final AppCompatTextView annotationView;
    public final LinearLayout choicesContainer;
    public final ChargesChoicesView choicesView;

    /**
     * Last value passed to setCharges. The subclass reads it during its binding pass, and it may
     * be null.
     */
    protected ItemOption.Charges charges;

    protected ChargesBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView nameView, AppCompatTextView annotationView, LinearLayout choicesContainer
        , ChargesChoicesView choicesView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.annotationView = annotationView;
        this.choicesContainer = choicesContainer;
        this.choicesView = choicesView;
    }

    /**
     * ChargesItemBinding implements this by storing the value, setting a dirty bit and scheduling
     * a rebind, not by touching the views directly.
     */
    public abstract void setCharges(ItemOption.Charges charges);

}
