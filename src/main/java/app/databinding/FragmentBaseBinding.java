/*
 * Abstract binding base exposing six views: header and badge frames, body and footer linear
 * layouts, and title and subtitle texts. Subclasses pull these from their mapped view array and
 * pass them to the constructor, which stores them after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBaseBinding extends ViewDataBinding {

    public final FrameLayout headerLayout;

    public final LinearLayout bodyLayout;

    public final TextView titleText;

    public final LinearLayout footerLayout;

    public final FrameLayout badgeLayout;

    public final TextView subtitleText;


    /**
     * Parameters are matched by position. ProductDetailBinding passes array slots in this order,
     * so reordering them here would misassign views there.
     */
    protected FragmentBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout headerLayout, LinearLayout bodyLayout, TextView titleText, LinearLayout footerLayout, FrameLayout badgeLayout, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);

        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.badgeLayout = badgeLayout;
        this.subtitleText = subtitleText;
    }
}
