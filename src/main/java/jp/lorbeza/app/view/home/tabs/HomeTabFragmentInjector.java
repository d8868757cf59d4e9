/*
 * Static setters that write a preference store, a remote config provider and a category-tab use
 * case straight into fields of a HomeTabFragment, each call independent of the others.
 */
package jp.lorbeza.app.view.home.tabs;

import analytics.PreferenceStore;
import analytics.RemoteConfigProvider;

import jp.lorbeza.usecase.TopCategoryTabUsecase;

public final class HomeTabFragmentInjector {
    public static void setDataSource(HomeTabFragment instance, PreferenceStore dataSource) {
        instance.dataSource = dataSource;
    }

    public static void setRemoteConfigService(HomeTabFragment instance, RemoteConfigProvider remoteConfigService) {
        instance.remoteConfigService = remoteConfigService;
    }

    public static void setContentUseCase(HomeTabFragment instance, TopCategoryTabUsecase usecase) {
        instance.usecase = usecase;
    }
}
