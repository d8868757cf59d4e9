package viewmodelfactory

import javax.inject.Provider
import jp.lorbeza.app.viewmodel.HistoryViewModel
import jp.lorbeza.usecase.FavoriteUsecase
import jp.lorbeza.usecase.ItemHistoryUsecase

/**
 * Builds a new HistoryViewModel over the use cases it was given.
 */
class HistoryViewModelFactory(
    private val historyUsecase: ItemHistoryUsecase,
    private val favoriteUsecase: FavoriteUsecase
) : Provider<HistoryViewModel> {
    override fun get(): HistoryViewModel = HistoryViewModel(historyUsecase, favoriteUsecase)
}
