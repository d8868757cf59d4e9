/*
 * Abstract base exposing a form layout, a scroll view and title, subtitle and footer text views.
 * It declares no variables, so its subclass only assigns these views and binds nothing into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout formLayout;
    public final ScrollView scrollView;
    public final TextView footerView;

    /**
     * Fields take the arguments in order. The subclass maps slots onto these parameters by
     * position.
     */
    protected ScrollFormBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView, TextView subtitleView, ConstraintLayout formLayout
        , ScrollView scrollView, TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.footerView = footerView;
    }

}
