/*
 * Writes a ViewModelProvider.Factory into a HistoryTabFragment field with no checks, so a null
 * argument is stored as given.
 */
package jp.lorbeza.app.view.home.tabs.history;

import androidx.lifecycle.ViewModelProvider;

public final class HistoryTabFragmentInjector {
    public static void injectViewModelFactory(HistoryTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
