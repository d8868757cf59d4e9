/*
 * Static setters that fill WebViewActivity fields with cookie, cache, tab, live, preference, user
 * state and view model dependencies. Each setter writes one field directly, with no null check and
 * no ordering between calls.
 */
package jp.lorbeza.app.view.activity;

import analytics.PreferenceStore;

import jp.lorbeza.app.viewmodel.WebViewModel;
import jp.lorbeza.usecase.CookieStore;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.TopCategoryTabUsecase;
import jp.lorbeza.usecase.UserStateUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

import live.LiveDelegateCreator;

public final class WebViewActivityInjector {
    /**
     * The CookieStore goes into cookieUseCase.
     */
    public static void injectCookieUseCase(WebViewActivity webViewActivity, CookieStore cookieStore) {
        webViewActivity.cookieUseCase = cookieStore;
    }

    public static void injectDiskCache(WebViewActivity webViewActivity, DiskCache diskCache) {
        webViewActivity.diskCache = diskCache;
    }

    /**
     * A TopCategoryTabUsecase, stored in homeTabUsecase.
     */
    public static void injectHomeTabUsecase(WebViewActivity webViewActivity, TopCategoryTabUsecase topCategoryTabUsecase) {
        webViewActivity.homeTabUsecase = topCategoryTabUsecase;
    }

    public static void injectLiveDelegateCreator(WebViewActivity webViewActivity, LiveDelegateCreator liveDelegateCreator) {
        webViewActivity.liveDelegateCreator = liveDelegateCreator;
    }

    /**
     * Writes liveUseCase; the setter spells it Usecase.
     */
    public static void injectLiveUsecase(WebViewActivity webViewActivity, LiveUsecase liveUsecase) {
        webViewActivity.liveUseCase = liveUsecase;
    }

    public static void injectPreferenceStore(WebViewActivity webViewActivity, PreferenceStore preferenceStore) {
        webViewActivity.preferenceService = preferenceStore;
    }

    /**
     * The UserStateUsecase lands in userUseCase.
     */
    public static void injectUserStateUsecase(WebViewActivity webViewActivity, UserStateUsecase userStateUsecase) {
        webViewActivity.userUseCase = userStateUsecase;
    }

    /**
     * The WebViewModel goes into viewModel.
     */
    public static void injectWebViewModel(WebViewActivity webViewActivity, WebViewModel webViewModel) {
        webViewActivity.viewModel = webViewModel;
    }
}
