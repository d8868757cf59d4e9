/*
 * Gives typed, final references to a form with a spinner, three text inputs, three titles, two
 * FrameLayouts, a divider, a LinearLayout and a ConstraintLayout, plus a bindable
 * PaidOptionViewModel field. The constructor stores the views it is handed after passing the
 * binding component, root view and observed-field count to ViewDataBinding. SpinnerFormBindingImpl
 * finds the views in the spinner_form layout and implements setViewModel to tie the spinner and
 * inputs to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.viewmodel.PaidOptionViewModel;

public abstract class SpinnerFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleOne;
    @NonNull
    public final AppCompatTextView titleTwo;
    @NonNull
    public final AppCompatEditText inputMain;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final AppCompatTextView titleThree;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final AppCompatEditText inputSecond;
    @NonNull
    public final AppCompatEditText inputThird;
    @Bindable
    protected PaidOptionViewModel viewModel;

    public abstract void setViewModel(@Nullable PaidOptionViewModel paidOptionViewModel);

    /**
     * The twelve views are matched by position, so a subclass must pass them in this order;
     * SpinnerFormBindingImpl supplies formContainer from slot 0, the layout root.
     */
    protected SpinnerFormBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatEditText appCompatEditText, LinearLayout linearLayout, View view2, Spinner spinner, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3) {
        super(obj, view, i);
        this.titleOne = appCompatTextView;
        this.titleTwo = appCompatTextView2;
        this.inputMain = appCompatEditText;
        this.formContainer = linearLayout;
        this.divider = view2;
        this.spinner = spinner;
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
        this.titleThree = appCompatTextView3;
        this.constraintContainer = constraintLayout;
        this.inputSecond = appCompatEditText2;
        this.inputThird = appCompatEditText3;
    }
}
