/*
 * Declares the typed view fields of button_row that callers reach through the binding: eight
 * LinearLayout rows, four TextView labels and one AppCompatButton. Every field is final and filled
 * once by the constructor from the views its subclass found, so no field changes after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBindingBase extends ViewDataBinding {

    @NonNull
    public final  LinearLayout firstRow;
    @NonNull
    public final  LinearLayout secondRow;
    @NonNull
    public final  AppCompatButton button;
    @NonNull
    public final  LinearLayout thirdRow;
    @NonNull
    public final  LinearLayout fourthRow;
    @NonNull
    public final  TextView firstLabel;
    @NonNull
    public final  LinearLayout fifthRow;
    @NonNull
    public final  LinearLayout sixthRow;
    @NonNull
    public final  TextView secondLabel;
    @NonNull
    public final  LinearLayout seventhRow;
    @NonNull
    public final  LinearLayout eighthRow;
    @NonNull
    public final  TextView thirdLabel;
    @NonNull
    public final  TextView fourthLabel;

    /**
     * Arguments arrive in the subclass's cast order, not in slot order, and each is stored
     * unchanged in the field of the same name. _localFieldCount goes to ViewDataBinding, which
     * uses it to size its set of observed objects.
     */
    protected ButtonRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull LinearLayout firstRow
        , @NonNull LinearLayout secondRow
        , @NonNull AppCompatButton button
        , @NonNull LinearLayout thirdRow
        , @NonNull LinearLayout fourthRow
        , @NonNull TextView firstLabel
        , @NonNull LinearLayout fifthRow
        , @NonNull LinearLayout sixthRow
        , @NonNull TextView secondLabel
        , @NonNull LinearLayout seventhRow
        , @NonNull LinearLayout eighthRow
        , @NonNull TextView thirdLabel
        , @NonNull TextView fourthLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.button = button;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.firstLabel = firstLabel;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.secondLabel = secondLabel;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
