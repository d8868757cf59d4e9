/*
 * Static setters that fill StartActivity fields with a cookie store, a force-logout observer, a
 * live use case, preferences and user state. Each setter is independent, and the last call wins.
 */
package jp.lorbeza.app.view.activity;

import analytics.PreferenceStore;

import jp.lorbeza.app.strategy.forcelogout.ForceLogoutLifecycleObserver;
import jp.lorbeza.usecase.CookieStore;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.UserStateUsecase;

public final class StartActivityInjector {
    /**
     * The CookieStore lands in cookieUseCase.
     */
    public static void injectCookieUseCase(StartActivity startActivity, CookieStore cookieStore) {
        startActivity.cookieUseCase = cookieStore;
    }

    /**
     * Sets forceLogoutLifecycleObserver to the supplied observer.
     */
    public static void injectForceLogoutObserver(StartActivity startActivity, ForceLogoutLifecycleObserver observer) {
        startActivity.forceLogoutLifecycleObserver = observer;
    }

    public static void injectLiveUseCase(StartActivity startActivity, LiveUsecase liveUsecase) {
        startActivity.liveUseCase = liveUsecase;
    }

    public static void injectPreferenceService(StartActivity startActivity, PreferenceStore preferenceStore) {
        startActivity.preferenceService = preferenceStore;
    }

    /**
     * The UserStateUsecase goes into userUseCase.
     */
    public static void injectUserUseCase(StartActivity startActivity, UserStateUsecase userUseCase) {
        startActivity.userUseCase = userUseCase;
    }
}
