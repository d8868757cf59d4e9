package app.di;

import dagger.internal.Preconditions;
import state.ShoppingHistoryUiStateHolder;

/**
 * Provides the shopping history UI state holder from the module.
 */
public final class ShoppingHistoryDependencyFactory {
  public static ShoppingHistoryUiStateHolder provide(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.createHistoryUIState());
  }
}
