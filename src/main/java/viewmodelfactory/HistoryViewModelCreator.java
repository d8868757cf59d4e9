package viewmodelfactory;

import jp.lorbeza.app.viewmodel.HistoryViewModel;
import viewmodel.ViewModelCreator;

/**
 * The creator registered for HistoryViewModel in the component's creator map.
 */
public final class HistoryViewModelCreator implements ViewModelCreator<HistoryViewModel> {
    private final HistoryViewModelFactory factory;

    public HistoryViewModelCreator(HistoryViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public HistoryViewModel create() {
        return factory.create();
    }
}
