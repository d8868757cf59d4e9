package jp.lorbeza.app.view.home.tabs.shoppinghistory;

import androidx.lifecycle.S_2;

/**
 * Stores the factory on the fragment unchanged. The field must be package-visible.
 */
public final class ShoppingHistoryTabFragmentInjector {
    public static void setShoppingHistoryViewModel(ShoppingHistoryTabFragment instance, S_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
