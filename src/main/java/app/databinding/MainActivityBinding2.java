package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

/**
 * Base binding of the home screen: the bottom navigation, the tab container, the toolbar with its
 * search box and title, and the included splash.
 */
public abstract class MainActivityBinding2 extends ViewDataBinding {
    public final AHBottomNavigation bottomNavigation;
    public final FrameLayout fragmentContainer;
    public final View searchView;
    public final ImageBaseBinding splash;
    public final TextView titleView;
    public final Toolbar toolbar;

    protected MainActivityBinding2(Object bindingComponent, View root, int localFieldCount,
            AHBottomNavigation bottomNavigation, FrameLayout fragmentContainer, View searchView, ImageBaseBinding splash,
            TextView titleView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.searchView = searchView;
        this.splash = splash;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
