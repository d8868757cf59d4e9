package viewmodelfactory

import jp.lorbeza.viewmodel.ShoppingHistoryViewModel

class ShoppingHistoryViewModelCreator(
    private val factory: ShoppingHistoryViewModelFactory
) : ViewModelCreator<ShoppingHistoryViewModel> {
    override fun create(): ShoppingHistoryViewModel = factory.get()
}
