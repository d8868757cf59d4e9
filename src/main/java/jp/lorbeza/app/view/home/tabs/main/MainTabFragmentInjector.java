package jp.lorbeza.app.view.home.tabs.main;

import analytics.PreferenceStore;
import analytics.RemoteConfigProvider;

import jp.lorbeza.app.usecase.DeviceUseCase;
import jp.lorbeza.service.NetworkTypeSource;
import jp.lorbeza.usecase.CookieStore;
import jp.lorbeza.usecase.HomeUsecase;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.ProductDetailUsecase;
import jp.lorbeza.usecase.UserStateUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

/**
 * Setters assign MainTabFragment fields directly, so those fields must be non-private and in this
 * package. Nothing rejects null, and a repeat call overwrites the field.
 */
public final class MainTabFragmentInjector {
    public static void setFavoriteUseCase(MainTabFragment instance, CookieStore cookieUseCase) {
        instance.cookieUseCase = cookieUseCase;
    }

    /**
     * Assigns the ProductDetailUsecase to criteoBeaconUseCase.
     */
    public static void setSearchUseCase(MainTabFragment instance, ProductDetailUsecase criteoBeaconUseCase) {
        instance.criteoBeaconUseCase = criteoBeaconUseCase;
    }

    public static void setDeviceUseCase(MainTabFragment instance, DeviceUseCase deviceUseCase) {
        instance.deviceUseCase = deviceUseCase;
    }

    public static void setDiskCache(MainTabFragment instance, DiskCache diskCache) {
        instance.diskCache = diskCache;
    }

    public static void setHomeUseCase(MainTabFragment instance, HomeUsecase homeUsecase) {
        instance.homeUsecase = homeUsecase;
    }

    /**
     * Assigns the LiveUsecase to liveUseCase.
     */
    public static void setHistoryUseCase(MainTabFragment instance, LiveUsecase liveUseCase) {
        instance.liveUseCase = liveUseCase;
    }

    public static void setSettingsStoreMain(MainTabFragment instance, PreferenceStore preferenceService) {
        instance.preferenceService = preferenceService;
    }

    public static void setSessionStoreMain(MainTabFragment instance, RemoteConfigProvider remoteConfigService) {
        instance.remoteConfigService = remoteConfigService;
    }

    /**
     * Assigns the NetworkTypeSource to lorbezaService.
     */
    public static void setAnalyticsService(MainTabFragment instance, NetworkTypeSource lorbezaService) {
        instance.lorbezaService = lorbezaService;
    }

    public static void setRecommendUseCase(MainTabFragment instance, UserStateUsecase userUseCase) {
        instance.userUseCase = userUseCase;
    }

    public static void setMainTabViewModel(MainTabFragment instance, MainTabViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
