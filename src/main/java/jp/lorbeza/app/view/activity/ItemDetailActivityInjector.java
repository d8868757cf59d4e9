/*
 * Static setters, one per dependency, that write values straight into ItemDetailActivity fields.
 * Each setter touches exactly one field and ignores the others. Calling a setter again overwrites
 * the field, and nothing here checks for null. Because the fields are assigned directly, they must
 * stay visible within this package.
 */
package jp.lorbeza.app.view.activity;

import analytics.PreferenceStore;
import analytics.RemoteConfigProvider;
import analytics.UserStateStore;

import jp.lorbeza.app.viewmodel.ItemDetailViewModel;
import jp.lorbeza.usecase.HomeUsecase;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.LoggingUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

import live.LiveDelegateCreator;

public final class ItemDetailActivityInjector {
    public static void injectDiskCache(ItemDetailActivity itemDetailActivity, DiskCache diskCache) {
        itemDetailActivity.diskCache = diskCache;
    }

    public static void injectHomeUseCase(ItemDetailActivity itemDetailActivity, HomeUsecase homeUsecase) {
        itemDetailActivity.homeUsecase = homeUsecase;
    }

    public static void injectLiveDelegateCreator(ItemDetailActivity itemDetailActivity, LiveDelegateCreator liveDelegateCreator) {
        itemDetailActivity.liveDelegateCreator = liveDelegateCreator;
    }

    /**
     * The target field is spelled liveUseCase, with a capital C, unlike the parameter type.
     */
    public static void injectLiveUseCase(ItemDetailActivity itemDetailActivity, LiveUsecase liveUsecase) {
        itemDetailActivity.liveUseCase = liveUsecase;
    }

    public static void injectLoggingUseCase(ItemDetailActivity itemDetailActivity, LoggingUsecase loggingUsecase) {
        itemDetailActivity.loggingUseCase = loggingUsecase;
    }

    /**
     * The PreferenceStore goes into a field named appSetting, not preferenceService.
     */
    public static void injectAppSetting(ItemDetailActivity itemDetailActivity, PreferenceStore preferenceStore) {
        itemDetailActivity.appSetting = preferenceStore;
    }

    /**
     * The RemoteConfigProvider lands in a field named remoteConfigService.
     */
    public static void injectRemoteConfigService(ItemDetailActivity itemDetailActivity, RemoteConfigProvider remoteConfigProvider) {
        itemDetailActivity.remoteConfigService = remoteConfigProvider;
    }

    /**
     * The UserStateStore lands in a field named userService.
     */
    public static void injectUserService(ItemDetailActivity itemDetailActivity, UserStateStore userStateStore) {
        itemDetailActivity.userService = userStateStore;
    }

    public static void injectViewModel(ItemDetailActivity itemDetailActivity, ItemDetailViewModel itemDetailViewModel) {
        itemDetailActivity.viewModel = itemDetailViewModel;
    }
}
