/*
 * Supplies the Gson instance used for JSON conversion by calling the module's createGson on each
 * get(), with a null result rejected by the Dagger precondition check.
 */
package app.di;

import com.google.gson.Gson;

/**
 * Json変換
 */
public final class GsonProvider implements javax.inject.Provider<Gson> {
  private final AppModule module;

  public GsonProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static GsonProvider create(AppModule module) {
    return new GsonProvider(module);
  }

  public static Gson provideGson(AppModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createGson());
  }
}
