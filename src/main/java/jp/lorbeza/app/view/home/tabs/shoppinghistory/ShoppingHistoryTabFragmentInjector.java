/*
 * Writes the given ViewModelProvider.Factory into a ShoppingHistoryTabFragment's viewModelFactory
 * field, replacing any value stored earlier.
 */
package jp.lorbeza.app.view.home.tabs.shoppinghistory;

import androidx.lifecycle.ViewModelProvider;

public final class ShoppingHistoryTabFragmentInjector {
    public static void injectViewModelFactory(ShoppingHistoryTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
