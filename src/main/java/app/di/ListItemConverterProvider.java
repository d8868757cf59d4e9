package app.di;

import jp.lorbeza.usecase.ListItemConverter;

public final class ListItemConverterProvider implements n5.a_2<ListItemConverter> {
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
    return b5.b_2.c(module.createItemCreator());
  }
}
