/*
 * Static injectors that assign a category-tab use case, a user state use case and a WebViewModel
 * to WebViewBaseFragment fields.
 */
package jp.lorbeza.app.view.web;

import jp.lorbeza.app.viewmodel.WebViewModel;
import jp.lorbeza.usecase.TopCategoryTabUsecase;
import jp.lorbeza.usecase.UserStateUsecase;

public final class WebViewBaseFragmentInjector {
    /**
     * The TopCategoryTabUsecase is stored in a field named homeTabUsecase, not one named after its
     * type.
     */
    public static void injectHomeTabUsecase(WebViewBaseFragment instance, TopCategoryTabUsecase homeTabUseCase) {
        instance.homeTabUsecase = homeTabUseCase;
    }

    public static void injectUserStateUsecase(WebViewBaseFragment instance, UserStateUsecase userUseCase) {
        instance.userUseCase = userUseCase;
    }

    public static void injectWebViewModel(WebViewBaseFragment instance, WebViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
