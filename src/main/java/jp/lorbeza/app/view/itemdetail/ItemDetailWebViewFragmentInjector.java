/*
 * Stores an ItemDetailViewModel in an ItemDetailWebViewFragment field; the matching activity
 * injector sets the same view model type.
 */
package jp.lorbeza.app.view.itemdetail;

import jp.lorbeza.app.viewmodel.ItemDetailViewModel;

public final class ItemDetailWebViewFragmentInjector {
    public static void setItemDetailViewModel(ItemDetailWebViewFragment instance, ItemDetailViewModel itemDetailViewModel) {
        instance.itemDetailViewModel = itemDetailViewModel;
    }
}
