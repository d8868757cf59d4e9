/*
 * Abstract data-binding base that stores the twelve views of a program row as public final fields.
 * Each field is assigned once from a subclass's constructor arguments, and the class has no
 * binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ProgramLabelTextView;
import jp.lorbeza.app.view.customview.ProgramReserveButtonView;

public abstract class ProgramItemBindingBase extends ViewDataBinding {

    public final TextView durationText;
    /**
     * A ConstraintLayout Barrier is a virtual helper positioned from other views and draws nothing
     * itself.
     */
    public final Barrier barrier;
    public final HorizontalScrollView scrollView;
    public final ImageView thumbnail;
    public final FrameLayout thumbnailContainer;
    public final LinearLayout infoLayout;
    public final TextView titleText;
    public final ProgramLabelTextView labelView;
    public final ImageView iconView;
    public final ProgramReserveButtonView reserveButton;
    public final TextView startTimeText;
    public final TextView endTimeText;

    /**
     * Arguments are assigned strictly by position, so a subclass must pass views in exactly this
     * order. The two ImageViews and the four TextViews share types, so swapping two of them
     * compiles and binds the wrong view without error.
     */
    protected ProgramItemBindingBase(Object obj, View view, int i, TextView textView, Barrier barrier2, HorizontalScrollView horizontalScrollView,
                                     ImageView imageView, FrameLayout frameLayout, LinearLayout linearLayout, TextView textView2,
                                     ProgramLabelTextView programLabelTextView, ImageView imageView2, ProgramReserveButtonView programReserveButtonView,
                                     TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.durationText = textView;
        this.barrier = barrier2;
        this.scrollView = horizontalScrollView;
        this.thumbnail = imageView;
        this.thumbnailContainer = frameLayout;
        this.infoLayout = linearLayout;
        this.titleText = textView2;
        this.labelView = programLabelTextView;
        this.iconView = imageView2;
        this.reserveButton = programReserveButtonView;
        this.startTimeText = textView3;
        this.endTimeText = textView4;
    }
}
