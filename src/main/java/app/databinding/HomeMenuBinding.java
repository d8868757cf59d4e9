package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one final reference per view of the home menu, set once in the constructor. The view model
 * and the fragment handler are left as protected fields.
 */
public abstract class HomeMenuBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout loginLayout;
    public final android.widget.TextView nameText;
    public final android.widget.LinearLayout ticketLayout;
    public final android.widget.LinearLayout orderLayout;
    public final android.widget.LinearLayout favoriteLayout;
    public final android.widget.LinearLayout historyLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView couponMenu;
    public final android.widget.LinearLayout settingsLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView pointMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView orderMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView favoriteMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView historyMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView reviewMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView notifyMenu;
    public final jp.lorbeza.app.view.customview.LoginTextView loginText;
    public final jp.lorbeza.app.view.customview.MenuItemView helpMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView inquiryMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView aboutMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView termsMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView privacyMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView logoutMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView shopMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView rankMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView campaignMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView rouletteMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView giftMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView pointHistoryMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView cardMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView addressMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView passwordMenu;
    public final jp.lorbeza.app.view.customview.MenuItemView emailMenu;
    public final android.widget.LinearLayout bannerLayout;
    public final jp.lorbeza.app.view.customview.LorbezaProgress progressBar;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout footerLayout;
    public final jp.lorbeza.app.view.home.roulette.RouletteTicketInfoView rouletteTicketView;
    public final android.widget.ScrollView scrollView;
    public final android.widget.LinearLayout bottomLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final jp.lorbeza.app.view.customview.UserInfoView userInfoView;
    public final jp.lorbeza.app.view.customview.MenuItemView shareMenu;
    protected jp.lorbeza.app.viewmodel.HomeMenuViewModel viewModel;

    protected jp.lorbeza.app.view.fragment.TabIndexListener fragmentHandler;

    /**
     * Arguments are matched by position. Most menu entries share the MenuItemView type, and the
     * layouts share LinearLayout. A swapped pair still compiles but wires, for example, logoutMenu
     * to a different entry. localFieldCount is passed on to the superclass as the number of
     * observed slots.
     */
    protected HomeMenuBinding(Object bindingComponent, View root, int localFieldCount,
        android.widget.TextView titleText,
        android.widget.LinearLayout loginLayout,
        android.widget.TextView nameText,
        android.widget.LinearLayout ticketLayout,
        android.widget.LinearLayout orderLayout,
        android.widget.LinearLayout favoriteLayout,
        android.widget.LinearLayout historyLayout,
        jp.lorbeza.app.view.customview.MenuItemView couponMenu,
        android.widget.LinearLayout settingsLayout,
        jp.lorbeza.app.view.customview.MenuItemView pointMenu,
        jp.lorbeza.app.view.customview.MenuItemView orderMenu,
        jp.lorbeza.app.view.customview.MenuItemView favoriteMenu,
        jp.lorbeza.app.view.customview.MenuItemView historyMenu,
        jp.lorbeza.app.view.customview.MenuItemView reviewMenu,
        jp.lorbeza.app.view.customview.MenuItemView notifyMenu,
        jp.lorbeza.app.view.customview.LoginTextView loginText,
        jp.lorbeza.app.view.customview.MenuItemView helpMenu,
        jp.lorbeza.app.view.customview.MenuItemView inquiryMenu,
        jp.lorbeza.app.view.customview.MenuItemView aboutMenu,
        jp.lorbeza.app.view.customview.MenuItemView termsMenu,
        jp.lorbeza.app.view.customview.MenuItemView privacyMenu,
        jp.lorbeza.app.view.customview.MenuItemView logoutMenu,
        jp.lorbeza.app.view.customview.MenuItemView shopMenu,
        jp.lorbeza.app.view.customview.MenuItemView rankMenu,
        jp.lorbeza.app.view.customview.MenuItemView campaignMenu,
        jp.lorbeza.app.view.customview.MenuItemView rouletteMenu,
        jp.lorbeza.app.view.customview.MenuItemView giftMenu,
        jp.lorbeza.app.view.customview.MenuItemView pointHistoryMenu,
        jp.lorbeza.app.view.customview.MenuItemView cardMenu,
        jp.lorbeza.app.view.customview.MenuItemView addressMenu,
        jp.lorbeza.app.view.customview.MenuItemView passwordMenu,
        jp.lorbeza.app.view.customview.MenuItemView emailMenu,
        android.widget.LinearLayout bannerLayout,
        jp.lorbeza.app.view.customview.LorbezaProgress progressBar,
        android.widget.LinearLayout contentLayout,
        android.widget.LinearLayout headerLayout,
        android.widget.LinearLayout footerLayout,
        jp.lorbeza.app.view.home.roulette.RouletteTicketInfoView rouletteTicketView,
        android.widget.ScrollView scrollView,
        android.widget.LinearLayout bottomLayout,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
        jp.lorbeza.app.view.customview.UserInfoView userInfoView,
        jp.lorbeza.app.view.customview.MenuItemView shareMenu) {
        // The superclass must be constructed first. Each field below is final and assigned exactly
        // once.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.loginLayout = loginLayout;
        this.nameText = nameText;
        this.ticketLayout = ticketLayout;
        this.orderLayout = orderLayout;
        this.favoriteLayout = favoriteLayout;
        this.historyLayout = historyLayout;
        this.couponMenu = couponMenu;
        this.settingsLayout = settingsLayout;
        this.pointMenu = pointMenu;
        this.orderMenu = orderMenu;
        this.favoriteMenu = favoriteMenu;
        this.historyMenu = historyMenu;
        this.reviewMenu = reviewMenu;
        this.notifyMenu = notifyMenu;
        this.loginText = loginText;
        this.helpMenu = helpMenu;
        this.inquiryMenu = inquiryMenu;
        this.aboutMenu = aboutMenu;
        this.termsMenu = termsMenu;
        this.privacyMenu = privacyMenu;
        this.logoutMenu = logoutMenu;
        this.shopMenu = shopMenu;
        this.rankMenu = rankMenu;
        this.campaignMenu = campaignMenu;
        this.rouletteMenu = rouletteMenu;
        this.giftMenu = giftMenu;
        this.pointHistoryMenu = pointHistoryMenu;
        this.cardMenu = cardMenu;
        this.addressMenu = addressMenu;
        this.passwordMenu = passwordMenu;
        this.emailMenu = emailMenu;
        this.bannerLayout = bannerLayout;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.rouletteTicketView = rouletteTicketView;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.refreshLayout = refreshLayout;
        this.userInfoView = userInfoView;
        this.shareMenu = shareMenu;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setFragmentHandler(@Nullable jp.lorbeza.app.view.fragment.TabIndexListener fragmentHandler);
    public abstract void setViewModel(@Nullable jp.lorbeza.app.viewmodel.HomeMenuViewModel viewModel);
}
