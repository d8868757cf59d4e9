/*
 * Static setters that write each dependency straight into a SearchItemResultActivity field.
 * Several setter and field names differ from the injected types, so match by type when wiring. The
 * setters are independent, repeatable and unchecked for null.
 */
package jp.lorbeza.app.view.activity;

import analytics.PreferenceStore;
import analytics.RemoteConfigProvider;
import analytics.UserStateStore;

import jp.lorbeza.app.usecase.MemberWatchUseCase;
import jp.lorbeza.app.viewmodel.SearchItemResultViewModel;
import jp.lorbeza.usecase.KeepSearchItemUsecase;
import jp.lorbeza.usecase.LoggingUsecase;
import jp.lorbeza.usecase.ProductDetailUsecase;

public final class SearchItemResultActivityInjector {
    /**
     * Takes a ProductDetailUsecase, which is the field's declared type despite the method's name.
     */
    public static void injectCriteoBeaconUseCase(SearchItemResultActivity searchItemResultActivity, ProductDetailUsecase productDetailUsecase) {
        searchItemResultActivity.criteoBeaconUseCase = productDetailUsecase;
    }

    /**
     * The MemberWatchUseCase goes into itemFavoriteUseCase.
     */
    public static void injectItemFavoriteUseCase(SearchItemResultActivity searchItemResultActivity, MemberWatchUseCase memberWatchUseCase) {
        searchItemResultActivity.itemFavoriteUseCase = memberWatchUseCase;
    }

    public static void injectLoggingUsecase(SearchItemResultActivity searchItemResultActivity, LoggingUsecase loggingUsecase) {
        searchItemResultActivity.loggingUseCase = loggingUsecase;
    }

    public static void injectPreferenceStore(SearchItemResultActivity searchItemResultActivity, PreferenceStore preferenceStore) {
        searchItemResultActivity.preferenceService = preferenceStore;
    }

    /**
     * A RemoteConfigProvider, stored in remoteConfigService.
     */
    public static void injectTrackingRepository(SearchItemResultActivity searchItemResultActivity, RemoteConfigProvider remoteConfigProvider) {
        searchItemResultActivity.remoteConfigService = remoteConfigProvider;
    }

    /**
     * KeepSearchItemUsecase is stored as searchConditionUseCase.
     */
    public static void injectKeepSearchItemUsecase(SearchItemResultActivity searchItemResultActivity, KeepSearchItemUsecase keepSearchItemUsecase) {
        searchItemResultActivity.searchConditionUseCase = keepSearchItemUsecase;
    }

    /**
     * The UserStateStore goes into userService.
     */
    public static void injectAppStateRepository(SearchItemResultActivity searchItemResultActivity, UserStateStore userStateStore) {
        searchItemResultActivity.userService = userStateStore;
    }

    public static void injectViewModel(SearchItemResultActivity searchItemResultActivity, SearchItemResultViewModel searchItemResultViewModel) {
        searchItemResultActivity.viewModel = searchItemResultViewModel;
    }
}
