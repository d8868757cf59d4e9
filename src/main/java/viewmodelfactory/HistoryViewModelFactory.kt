package viewmodelfactory

import jp.lorbeza.app.viewmodel.HistoryViewModel
import jp.lorbeza.usecase.FavoriteUsecase
import jp.lorbeza.usecase.ItemHistoryUsecase

/** Holds what a HistoryViewModel needs and builds a new one on each call. */
class HistoryViewModelFactory(
    private val historyUsecase: ItemHistoryUsecase,
    private val favoriteUsecase: FavoriteUsecase
) {
    fun create(): HistoryViewModel = HistoryViewModel(historyUsecase, favoriteUsecase)
}

class HistoryViewModelCreator(private val factory: HistoryViewModelFactory) : ViewModelCreator<HistoryViewModel> {
    override fun create(): HistoryViewModel = factory.create()
}
