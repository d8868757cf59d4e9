package viewmodelfactory;

import jp.lorbeza.app.viewmodel.HistoryViewModel;
import jp.lorbeza.usecase.FavoriteUsecase;
import jp.lorbeza.usecase.ItemHistoryUsecase;

/**
 * Builds HistoryViewModel from the use cases the component hands it; each create() is a new view
 * model over the same use cases.
 */
public final class HistoryViewModelFactory {
    private final ItemHistoryUsecase itemHistoryUsecase;

    private final FavoriteUsecase favoriteUsecase;

    public HistoryViewModelFactory(ItemHistoryUsecase itemHistoryUsecase, FavoriteUsecase favoriteUsecase) {
        this.itemHistoryUsecase = itemHistoryUsecase;
        this.favoriteUsecase = favoriteUsecase;
    }

    public HistoryViewModel create() {
        return new HistoryViewModel(itemHistoryUsecase, favoriteUsecase);
    }
}
