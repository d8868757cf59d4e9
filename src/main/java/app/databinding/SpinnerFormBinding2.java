/*
 * Holds references to the views of a spinner form layout: a label, a container and a header, two
 * Spinners, four FrameLayouts and a divider view. The protected constructor assigns each reference
 * once and passes the binding component, root and observable-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class SpinnerFormBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.FrameLayout firstFrame;
    public final android.widget.FrameLayout fourthFrame;
    public final android.widget.LinearLayout container;
    public final View divider;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final android.widget.FrameLayout secondFrame;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.FrameLayout thirdFrame;
    public final TextView labelView;



    /**
     * The ten view parameters run label, container, header, first spinner, first and second
     * frames, second spinner, third and fourth frames, then divider. This differs from the field
     * order, so subclasses must pass views in this order.
     */
    protected SpinnerFormBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView, android.widget.LinearLayout container, android.widget.RelativeLayout headerLayout, Spinner firstSpinner, android.widget.FrameLayout firstFrame, android.widget.FrameLayout secondFrame, Spinner secondSpinner, android.widget.FrameLayout thirdFrame, android.widget.FrameLayout fourthFrame, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.container = container;
        this.headerLayout = headerLayout;
        this.firstSpinner = firstSpinner;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.secondSpinner = secondSpinner;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.divider = divider;
    }

}
