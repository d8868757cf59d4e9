/*
 * Supplies the membership setter object from an AppModule factory method that takes no arguments;
 * HomeUsecaseProvider takes this type as one of its dependencies.
 */
package app.di;

import analytics.PontaMembershipSetter;

public final class PontaMembershipSetterProvider implements javax.inject.Provider<PontaMembershipSetter> {
  private final AppModule module;

  public PontaMembershipSetterProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public PontaMembershipSetter get() {
    return providePontaMembershipSetter(module);
  }

  public static PontaMembershipSetterProvider create(AppModule module) {
    return new PontaMembershipSetterProvider(module);
  }

  public static PontaMembershipSetter providePontaMembershipSetter(AppModule module) {
    // No dependencies are resolved, so each get() is one module call plus the null check.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createReproService());
  }
}
