/*
 * Base binding for a layout with a Lottie animation view, a LinearLayout, and title and
 * description texts. ViewDataBinding gets the root and the field count, and the constructor fixes
 * the four view references once for subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractLottieBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final LinearLayout contentLayout;
    public final AppCompatTextView descriptionText;
    public final LottieAnimationView lottieView;

    protected AbstractLottieBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, LinearLayout contentLayout, AppCompatTextView descriptionText, LottieAnimationView lottieView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.lottieView = lottieView;
    }
}
