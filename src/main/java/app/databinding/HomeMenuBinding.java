/*
 * Declares the view handles and the two bindable variables of the home menu screen, and leaves the
 * binding logic to a concrete subclass. The subclass locates each view and passes it up through
 * the protected constructor, which stores it in a public final field so callers reach views
 * without lookups. The view model and the tab index listener live in protected fields that the
 * subclass's abstract setters fill. The public getters return whatever was last stored there,
 * which is null before any set call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeMenuBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so it refers to the same
     * view instance for the life of the binding; a null passed in stays null.
     */
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout memberView;
    public final android.widget.TextView nameText;
    public final android.widget.LinearLayout orderLayout;
    public final android.widget.LinearLayout liveView;
    public final android.widget.LinearLayout newsView;
    public final android.widget.LinearLayout favoriteLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView cardCreateButton;
    public final android.widget.LinearLayout container;
    public final jp.lorbeza.app.view.customview.MenuItemView accessWebL;
    public final jp.lorbeza.app.view.customview.MenuItemView settingLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView newArrivalLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView orderHistoryLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView changeQuestionButton;
    public final jp.lorbeza.app.view.customview.MenuItemView policyLayout;
    /**
     * loginText is the only LoginTextView, and it sits between policyLayout and guideLayout in the
     * argument order. A shift inside the surrounding MenuItemView run therefore fails to compile
     * only where it reaches this position, while a plain swap of two entries does not fail at all.
     */
    public final jp.lorbeza.app.view.customview.LoginTextView loginText;
    public final jp.lorbeza.app.view.customview.MenuItemView guideLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView feedbackLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView aboutLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView termsLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView privacyLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView logoutLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView sellerLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView productLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView articleLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView rouletteLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView notificationLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView pointLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView cardLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView addressLayout;
    public final jp.lorbeza.app.view.customview.MenuItemView changePasswordButton;
    public final jp.lorbeza.app.view.customview.MenuItemView changeMailButton;
    public final android.widget.LinearLayout infoView;
    public final jp.lorbeza.app.view.customview.LorbezaProgress progressBar;
    public final android.widget.LinearLayout relatedServiceView;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout historyView;
    /**
     * rouletteTicketView is the only argument of its type, so it cannot be confused with a
     * neighbour without a compile error.
     */
    public final jp.lorbeza.app.view.home.roulette.RouletteTicketInfoView rouletteTicketView;
    public final android.widget.ScrollView scrollView;
    public final android.widget.LinearLayout serviceView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final jp.lorbeza.app.view.customview.UserInfoView userInfoView;
    public final jp.lorbeza.app.view.customview.MenuItemView shareMenu;
    /**
     * Written only through the subclass's setViewModel; it stays null until then, which is why
     * getViewModel is marked Nullable.
     */
    protected jp.lorbeza.app.viewmodel.HomeMenuViewModel viewModel;

    /**
     * Same lifecycle as viewModel: the subclass's setFragmentHandler writes it and
     * getFragmentHandler reads it back.
     */
    protected jp.lorbeza.app.view.fragment.TabIndexListener fragmentHandler;

    /**
     * Arguments are matched by position. Most menu entries share the MenuItemView type, and the
     * layouts share LinearLayout. A swapped pair still compiles but wires, for example, logoutLayout
     * to a different entry. localFieldCount is passed on to the superclass as the number of
     * observed slots.
     */
    protected HomeMenuBinding(Object bindingComponent, View root, int localFieldCount,
        android.widget.TextView titleText,
        android.widget.LinearLayout memberView,
        android.widget.TextView nameText,
        android.widget.LinearLayout orderLayout,
        android.widget.LinearLayout liveView,
        android.widget.LinearLayout newsView,
        android.widget.LinearLayout favoriteLayout,
        jp.lorbeza.app.view.customview.MenuItemView cardCreateButton,
        android.widget.LinearLayout container,
        jp.lorbeza.app.view.customview.MenuItemView accessWebL,
        jp.lorbeza.app.view.customview.MenuItemView settingLayout,
        jp.lorbeza.app.view.customview.MenuItemView newArrivalLayout,
        jp.lorbeza.app.view.customview.MenuItemView orderHistoryLayout,
        jp.lorbeza.app.view.customview.MenuItemView changeQuestionButton,
        jp.lorbeza.app.view.customview.MenuItemView policyLayout,
        jp.lorbeza.app.view.customview.LoginTextView loginText,
        jp.lorbeza.app.view.customview.MenuItemView guideLayout,
        jp.lorbeza.app.view.customview.MenuItemView feedbackLayout,
        jp.lorbeza.app.view.customview.MenuItemView aboutLayout,
        jp.lorbeza.app.view.customview.MenuItemView termsLayout,
        jp.lorbeza.app.view.customview.MenuItemView privacyLayout,
        jp.lorbeza.app.view.customview.MenuItemView logoutLayout,
        jp.lorbeza.app.view.customview.MenuItemView sellerLayout,
        jp.lorbeza.app.view.customview.MenuItemView productLayout,
        jp.lorbeza.app.view.customview.MenuItemView articleLayout,
        jp.lorbeza.app.view.customview.MenuItemView rouletteLayout,
        jp.lorbeza.app.view.customview.MenuItemView notificationLayout,
        jp.lorbeza.app.view.customview.MenuItemView pointLayout,
        jp.lorbeza.app.view.customview.MenuItemView cardLayout,
        jp.lorbeza.app.view.customview.MenuItemView addressLayout,
        jp.lorbeza.app.view.customview.MenuItemView changePasswordButton,
        jp.lorbeza.app.view.customview.MenuItemView changeMailButton,
        android.widget.LinearLayout infoView,
        jp.lorbeza.app.view.customview.LorbezaProgress progressBar,
        android.widget.LinearLayout relatedServiceView,
        android.widget.LinearLayout headerLayout,
        android.widget.LinearLayout historyView,
        jp.lorbeza.app.view.home.roulette.RouletteTicketInfoView rouletteTicketView,
        android.widget.ScrollView scrollView,
        android.widget.LinearLayout serviceView,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
        jp.lorbeza.app.view.customview.UserInfoView userInfoView,
        jp.lorbeza.app.view.customview.MenuItemView shareMenu) {
        // The base class is set up with the root view before any view field is stored; the
        // assignments that follow only copy references and touch no view.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies one argument into the field of the same name; the order mirrors
        // the parameter list but has no effect on behaviour.
        this.titleText = titleText;
        this.memberView = memberView;
        this.nameText = nameText;
        this.orderLayout = orderLayout;
        this.liveView = liveView;
        this.newsView = newsView;
        this.favoriteLayout = favoriteLayout;
        this.cardCreateButton = cardCreateButton;
        this.container = container;
        this.accessWebL = accessWebL;
        this.settingLayout = settingLayout;
        this.newArrivalLayout = newArrivalLayout;
        this.orderHistoryLayout = orderHistoryLayout;
        this.changeQuestionButton = changeQuestionButton;
        this.policyLayout = policyLayout;
        this.loginText = loginText;
        this.guideLayout = guideLayout;
        this.feedbackLayout = feedbackLayout;
        this.aboutLayout = aboutLayout;
        this.termsLayout = termsLayout;
        this.privacyLayout = privacyLayout;
        this.logoutLayout = logoutLayout;
        this.sellerLayout = sellerLayout;
        this.productLayout = productLayout;
        this.articleLayout = articleLayout;
        this.rouletteLayout = rouletteLayout;
        this.notificationLayout = notificationLayout;
        this.pointLayout = pointLayout;
        this.cardLayout = cardLayout;
        this.addressLayout = addressLayout;
        this.changePasswordButton = changePasswordButton;
        this.changeMailButton = changeMailButton;
        this.infoView = infoView;
        this.progressBar = progressBar;
        this.relatedServiceView = relatedServiceView;
        this.headerLayout = headerLayout;
        this.historyView = historyView;
        this.rouletteTicketView = rouletteTicketView;
        this.scrollView = scrollView;
        this.serviceView = serviceView;
        this.refreshLayout = refreshLayout;
        this.userInfoView = userInfoView;
        this.shareMenu = shareMenu;
    }

    /**
     * Returns the stored listener without checks; the result is null until setFragmentHandler has
     * run with a non-null value.
     */
    @Nullable
    public jp.lorbeza.app.view.fragment.TabIndexListener getFragmentHandler() {
        return fragmentHandler;
    }

    /**
     * Returns the stored view model as is; reading it starts no observation and triggers no
     * rebind.
     */
    @Nullable
    public jp.lorbeza.app.viewmodel.HomeMenuViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so the concrete binding decides how a new listener is stored and rebound.
     * getFragmentHandler reads only the protected field, so an implementation that does not write
     * fragmentHandler leaves the getter returning the previous value.
     */
    public abstract void setFragmentHandler(@Nullable jp.lorbeza.app.view.fragment.TabIndexListener fragmentHandler);
    /**
     * Same contract as setFragmentHandler, for the view model: getViewModel returns only what the
     * implementation writes into viewModel.
     */
    public abstract void setViewModel(@Nullable jp.lorbeza.app.viewmodel.HomeMenuViewModel viewModel);
}
