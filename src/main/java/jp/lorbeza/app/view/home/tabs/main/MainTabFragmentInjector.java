/*
 * Static field injectors for MainTabFragment. Each method takes the fragment and one dependency
 * and assigns it directly to a field, with no null checks and no return value. The methods share
 * no state and can be called in any order. Each one overwrites only its own field, so calling the
 * same method twice keeps the last value. Method names do not always match the parameter types or
 * field names, as the bodies show.
 */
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

public final class MainTabFragmentInjector {
    public static void injectCookieUseCase(MainTabFragment instance, CookieStore cookieUseCase) {
        instance.cookieUseCase = cookieUseCase;
    }

    /**
     * Despite the method name, the value stored is a ProductDetailUsecase, kept in the
     * criteoBeaconUseCase field.
     */
    public static void injectCriteoBeaconUseCase(MainTabFragment instance, ProductDetailUsecase criteoBeaconUseCase) {
        instance.criteoBeaconUseCase = criteoBeaconUseCase;
    }

    public static void injectDeviceUseCase(MainTabFragment instance, DeviceUseCase deviceUseCase) {
        instance.deviceUseCase = deviceUseCase;
    }

    public static void injectDiskCache(MainTabFragment instance, DiskCache diskCache) {
        instance.diskCache = diskCache;
    }

    public static void injectHomeUsecase(MainTabFragment instance, HomeUsecase homeUsecase) {
        instance.homeUsecase = homeUsecase;
    }

    public static void injectLiveUsecase(MainTabFragment instance, LiveUsecase liveUseCase) {
        instance.liveUseCase = liveUseCase;
    }

    public static void injectPreferenceStore(MainTabFragment instance, PreferenceStore preferenceService) {
        instance.preferenceService = preferenceService;
    }

    /**
     * Stores a RemoteConfigProvider in remoteConfigService. The method name says tracking, but the
     * type and field are remote config.
     */
    public static void injectTrackingRepository(MainTabFragment instance, RemoteConfigProvider remoteConfigService) {
        instance.remoteConfigService = remoteConfigService;
    }

    /**
     * Assigns the NetworkTypeSource to networkTypeSource.
     */
    public static void injectNetworkTypeSource(MainTabFragment instance, NetworkTypeSource networkTypeSource) {
        instance.networkTypeSource = networkTypeSource;
    }

    public static void injectUserStateUsecase(MainTabFragment instance, UserStateUsecase userUseCase) {
        instance.userUseCase = userUseCase;
    }

    public static void injectViewModel(MainTabFragment instance, MainTabViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
