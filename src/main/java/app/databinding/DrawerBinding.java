/*
 * Abstract drawer binding base that holds six views of the drawer layout plus slots for a page
 * handler and a view model. ChildDrawerBinding fills these slots through the two setters and turns
 * them into click listeners and title text during its binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import jp.lorbeza.app.view.activity.PageLoadView;
import jp.lorbeza.app.viewmodel.ChildDrawerViewModel;

public abstract class DrawerBinding extends ViewDataBinding {

    public final AppCompatButton closeButton;
    public final DrawerLayout drawerView;
    public final RecyclerView menuList;
    public final LinearLayout contentLayout;
    public final AppCompatButton logoutButton;
    public final TextView titleText;

    /**
     * Read by the subclass at click time. Null means button clicks do nothing.
     */
    protected PageLoadView activityHandler;
    /**
     * Source of the title text. The subclass also observes it for change notices.
     */
    protected ChildDrawerViewModel viewModel;

    protected DrawerBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton closeButton, DrawerLayout drawerView
        , RecyclerView menuList, LinearLayout contentLayout, AppCompatButton logoutButton
        , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.drawerView = drawerView;
        this.menuList = menuList;
        this.contentLayout = contentLayout;
        this.logoutButton = logoutButton;
        this.titleText = titleText;
    }

    /**
     * The subclass stores the handler and schedules a rebind; the listeners read it later.
     */
    public abstract void setActivityHandler(PageLoadView activityHandler);

    public abstract void setViewModel(ChildDrawerViewModel viewModel);

}
