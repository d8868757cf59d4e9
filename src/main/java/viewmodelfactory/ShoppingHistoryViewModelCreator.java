package viewmodelfactory;

import jp.lorbeza.viewmodel.ShoppingHistoryViewModel;
import viewmodel.ViewModelCreator;

/**
 * The creator registered for ShoppingHistoryViewModel in the component's creator map.
 */
public final class ShoppingHistoryViewModelCreator implements ViewModelCreator<ShoppingHistoryViewModel> {
    private final ShoppingHistoryViewModelFactory factory;

    public ShoppingHistoryViewModelCreator(ShoppingHistoryViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public ShoppingHistoryViewModel create() {
        return factory.create();
    }
}
