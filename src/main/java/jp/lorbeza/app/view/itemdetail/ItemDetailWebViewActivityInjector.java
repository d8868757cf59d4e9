/*
 * Static setters that place a disk cache, a live delegate creator, a live use case, a preference
 * store and an item detail view model into fields of an ItemDetailWebViewActivity. Each setter
 * assigns one field and nothing else, so they may run in any order. None of them checks for null.
 */
package jp.lorbeza.app.view.itemdetail;

import analytics.PreferenceStore;

import jp.lorbeza.app.viewmodel.ItemDetailViewModel;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

import live.LiveDelegateCreator;

public final class ItemDetailWebViewActivityInjector {
    public static void setDiskCache(ItemDetailWebViewActivity instance, DiskCache diskCache) {
        instance.diskCache = diskCache;
    }

    public static void setLiveDelegateCreator(ItemDetailWebViewActivity instance, LiveDelegateCreator liveDelegateCreator) {
        instance.liveDelegateCreator = liveDelegateCreator;
    }

    public static void setLiveUseCase(ItemDetailWebViewActivity instance, LiveUsecase liveUseCase) {
        instance.liveUseCase = liveUseCase;
    }

    public static void setPreferenceService(ItemDetailWebViewActivity instance, PreferenceStore preferenceService) {
        instance.preferenceService = preferenceService;
    }

    /**
     * The same ItemDetailViewModel type is injected into ItemDetailWebViewFragment by its own
     * injector.
     */
    public static void setItemDetailViewModel(ItemDetailWebViewActivity instance, ItemDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
