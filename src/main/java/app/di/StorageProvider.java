/*
 * Supplies a LiveDelegateCreator from the module's createLiveDelegateCreator, with no
 * dependencies, a fresh module call on every get() and a null check on the result.
 */
package app.di;

import live.LiveDelegateCreator;

public final class StorageProvider implements javax.inject.Provider<LiveDelegateCreator> {
  private final AppModule module;

  public StorageProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public LiveDelegateCreator get() {
    return provideStorage(module);
  }

  public static StorageProvider create(AppModule module) {
    return new StorageProvider(module);
  }

  public static LiveDelegateCreator provideStorage(AppModule module) {
    // A null from the module throws NullPointerException instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLiveDelegateCreator());
  }
}
