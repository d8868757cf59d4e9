/*
 * Gives typed, final references to a tabbed pager screen: a TabLayout, a ViewPager2, two
 * ImageViews and two TextViews. The constructor stores the views after handing the binding
 * component, root view and observed-field count to ViewDataBinding; no variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final TextView titleSecond;
    @NonNull
    public final ViewPager2 pager;

    /**
     * The views are matched by position, so a subclass must pass them in this order.
     */
    protected TabPagerBinding(Object obj, View view, int i, ImageView imageView, TabLayout tabLayout, TextView textView, ImageView imageView2, TextView textView2, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.iconFirst = imageView;
        this.tabLayout = tabLayout;
        this.titleFirst = textView;
        this.iconSecond = imageView2;
        this.titleSecond = textView2;
        this.pager = viewPager2;
    }
}
