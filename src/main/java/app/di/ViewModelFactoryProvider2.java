/*
 * Turns a map from ViewModel class to creator into a ViewModelProvider.Factory through
 * ViewModelFactoryProvider.Companion.createFactory. It holds no state, so only the static method
 * is used.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Preconditions;
import java.util.Map;
import viewmodelfactory.ViewModelCreator;

public final class ViewModelFactoryProvider2 {
  public ViewModelFactoryProvider2() {
  }

  public static ViewModelProvider.Factory provideViewModelFactory(
      Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> creators) {
    // A null factory throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ViewModelFactoryProvider.Companion.createFactory(creators));
  }
}
