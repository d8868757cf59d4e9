package jp.lorbeza.app.view.home.tabs.history;

import androidx.lifecycle.S_2;

/**
 * Stores the factory on the fragment as given, which requires that field to be visible within this
 * package.
 */
public final class HistoryTabFragmentInjector {
    public static void setHistoryViewModel(HistoryTabFragment instance, S_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
