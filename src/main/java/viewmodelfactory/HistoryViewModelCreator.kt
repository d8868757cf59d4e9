package viewmodelfactory

import jp.lorbeza.app.viewmodel.HistoryViewModel

class HistoryViewModelCreator(
    private val factory: HistoryViewModelFactory
) : ViewModelCreator<HistoryViewModel> {
    override fun create(): HistoryViewModel = factory.get()
}
