package jp.lorbeza.app.view.search;

import di.InjectionFactory;

public final class SearchDetailViewModelFactory implements InjectionFactory {
    /**
     * Returns a new instance on every call. loggingUseCase is set through
     * SearchDetailViewModelInjector.
     */
    public static SearchViewModel newInstance() {
        return new SearchViewModel();
    }
}
