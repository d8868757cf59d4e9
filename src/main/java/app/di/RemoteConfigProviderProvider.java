/*
 * Supplies the RemoteConfigProvider that HomeUsecaseProvider and TopCategoryTabUsecaseProvider
 * take as a dependency, from the module's createRemoteConfigService.
 */
package app.di;

import analytics.RemoteConfigProvider;

public final class RemoteConfigProviderProvider implements javax.inject.Provider<RemoteConfigProvider> {
  private final AppModule module;

  /**
   * Keeps only the module, since this provider has no dependency providers.
   */
  public RemoteConfigProviderProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigProvider get() {
    return provideRemoteConfigProvider(module);
  }

  public static RemoteConfigProviderProvider create(AppModule module) {
    return new RemoteConfigProviderProvider(module);
  }

  public static RemoteConfigProvider provideRemoteConfigProvider(AppModule module) {
    // Built from createRemoteConfigService with no injected dependencies. Every get() calls the
    // module again.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRemoteConfigService());
  }
}
