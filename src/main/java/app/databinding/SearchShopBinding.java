/*
 * Declares the view references and the SearchShopViewModel slot for a search shop layout, while a
 * concrete subclass supplies the binding logic. The subclass passes views it has already located
 * into the protected constructor, which stores them in public final fields that callers use
 * directly. The subclass also implements setViewModel, which receives the model that mViewModel
 * holds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.viewmodel.SearchShopViewModel;

public abstract class SearchShopBinding extends ViewDataBinding {
    public final AHBottomNavigation bottomNavigation;
    public final CardView cardView;
    public final ScrollView contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * A binding object for another layout rather than a single view, passed in by the subclass.
     */
    public final SearchBarBindingBase includedBinding;
    public final AppCompatTextView labelTextView;
    /**
     * Protected and not final, so the subclass's setViewModel can write it; it stays null until a
     * model is set.
     */
    protected SearchShopViewModel mViewModel;
    public final LinearLayout parentLayout;
    public final LorbezaProgress progressBar;
    public final RecyclerView recyclerView;
    public final View separatorView;
    public final TextView titleText;

    /**
     * obj, view and i go to ViewDataBinding unchanged. The views arrive in a different order from
     * the field declarations (titleText first, toolbarSearchBinding last), so a caller must pass
     * them by parameter position.
     */
    protected SearchShopBinding(Object obj, View view, int i, TextView textView, AHBottomNavigation aHBottomNavigation, CoordinatorLayout coordinatorLayout, LorbezaProgress lorbezaProgress, RecyclerView recyclerView, CardView cardView, ScrollView scrollView, LinearLayout linearLayout, AppCompatTextView appCompatTextView, View view2, SearchBarBindingBase toolbarSearchBinding) {
        super(obj, view, i);
        this.titleText = textView;
        this.bottomNavigation = aHBottomNavigation;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = lorbezaProgress;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.contentLayout = scrollView;
        this.parentLayout = linearLayout;
        this.labelTextView = appCompatTextView;
        this.separatorView = view2;
        this.includedBinding = toolbarSearchBinding;
    }

    /**
     * Each concrete binding decides how the model is stored and observed.
     */
    public abstract void setViewModel(SearchShopViewModel searchShopViewModel);
}
