/*
 * Assigns a KeepSearchTabViewModel directly to the viewModel field of a KeepSearchTabFragment.
 */
package jp.lorbeza.app.view.home.tabs.search;

public final class KeepSearchTabFragmentInjector {
    public static void injectViewModel(KeepSearchTabFragment instance, KeepSearchTabViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
