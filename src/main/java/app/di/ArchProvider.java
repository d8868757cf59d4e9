/*
 * Supplies a HomeStateHolder for Dagger by calling the module's createHomeUIState on every get(),
 * with no other dependencies.
 */
package app.di;

import app.home.state.HomeStateHolder;

public final class ArchProvider implements javax.inject.Provider<HomeStateHolder> {
  private final AppModule module;

  public ArchProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public HomeStateHolder get() {
    return provideArch(module);
  }

  public static ArchProvider create(AppModule module) {
    return new ArchProvider(module);
  }

  public static HomeStateHolder provideArch(AppModule module) {
    // A null from the module becomes a NullPointerException here instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createHomeUIState());
  }
}
