package app.di;

import jp.lorbeza.usecase.ListItemConverter;

public final class ListItemConverterProvider implements javax.inject.Provider<ListItemConverter> {
  private final AppModule module;

  public ListItemConverterProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public ListItemConverter get() {
    return provideListItemConverter(module);
  }

  public static ListItemConverterProvider create(AppModule module) {
    return new ListItemConverterProvider(module);
  }

  public static ListItemConverter provideListItemConverter(AppModule module) {
    // The converter comes from createItemCreator. It takes no injected dependencies, and nothing
    // is cached here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createItemCreator());
  }
}
