/*
 * Supplies the ItemCreator, the type that several use-case providers here take as
 * listItemConverterProvider, from the module's createItemCreator with no other dependencies.
 */
package app.di;

import jp.lorbeza.usecase.ItemCreator;

public final class ListItemConverterProvider implements javax.inject.Provider<ItemCreator> {
  private final AppModule module;

  public ListItemConverterProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public ItemCreator get() {
    return provideListItemConverter(module);
  }

  public static ListItemConverterProvider create(AppModule module) {
    return new ListItemConverterProvider(module);
  }

  public static ItemCreator provideListItemConverter(AppModule module) {
    // The module is asked again on each call; a null result throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createItemCreator());
  }
}
