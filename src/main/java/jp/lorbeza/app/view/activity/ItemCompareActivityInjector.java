/*
 * Static setters that write a PreferenceStore and an ItemCompareViewModel straight into
 * ItemCompareActivity fields. The two setters are independent, so their call order does not
 * matter. The store lands in a field named preferenceService.
 */
package jp.lorbeza.app.view.activity;

import analytics.PreferenceStore;

import jp.lorbeza.app.viewmodel.ItemCompareViewModel;

public final class ItemCompareActivityInjector {
    public static void injectPreferenceStore(ItemCompareActivity itemCompareActivity, PreferenceStore preferenceStore) {
        itemCompareActivity.preferenceService = preferenceStore;
    }

    public static void injectViewModel(ItemCompareActivity itemCompareActivity, ItemCompareViewModel itemCompareViewModel) {
        itemCompareActivity.viewModel = itemCompareViewModel;
    }
}
