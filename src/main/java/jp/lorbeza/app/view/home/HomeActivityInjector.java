/*
 * Eight static setters each assign one dependency to its own HomeActivity field: the disk cache,
 * the tab, live, logging and user use cases, the preference store, the remote config provider and
 * the view model. None reads or checks another, so they may run in any order, and calling one
 * twice keeps only the last value.
 */
package jp.lorbeza.app.view.home;

import analytics.PreferenceStore;
import analytics.RemoteConfigProvider;

import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.LoggingUsecase;
import jp.lorbeza.usecase.TopCategoryTabUsecase;
import jp.lorbeza.usecase.UserStateUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

public final class HomeActivityInjector {
  public static void setCache(HomeActivity target, DiskCache value) {
    target.diskCache = value;
  }

  public static void setHomeTabUseCase(HomeActivity target, TopCategoryTabUsecase value) {
    target.homeTabUseCase = value;
  }

  public static void setLiveUseCase(HomeActivity target, LiveUsecase value) {
    target.liveUseCase = value;
  }

  public static void setLoggingUseCase(HomeActivity target, LoggingUsecase value) {
    target.loggingUseCase = value;
  }

  public static void setPreferenceService(HomeActivity target, PreferenceStore value) {
    target.preferenceService = value;
  }

  public static void setRemoteConfigService(HomeActivity target, RemoteConfigProvider value) {
    target.remoteConfigService = value;
  }

  public static void setUserUseCase(HomeActivity target, UserStateUsecase value) {
    target.userUseCase = value;
  }

  /**
   * HomeViewModel needs no import because it sits in this same package.
   */
  public static void setViewModel(HomeActivity target, HomeViewModel value) {
    target.viewModel = value;
  }
}
