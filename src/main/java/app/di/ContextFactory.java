/*
 * Adapts AppModule.provideContext to the Provider<Context> shape that DatabaseFactory and
 * PreferenceStoreFactory take as a dependency.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Has no dependency providers; the Context comes straight from AppModule.provideContext on
 * every get().
 */
public final class ContextFactory implements Provider {
  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context proxyProvideContext(AppModule instance) {
    // A null Context from the module throws NullPointerException here instead of reaching
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }

  private final AppModule module;

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }
}
