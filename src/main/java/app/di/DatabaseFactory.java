/*
 * Supplies an AppSettingsStore by passing a Context, fetched on every get(), to
 * AppModule.createGoogleService. The static proxy method does the same step for a caller that
 * already holds both the module and a Context.
 */
package app.di;

import analytics.AppSettingsStore;
import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Provider {
  private final Provider<Context> contextProvider;

  public DatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static AppSettingsStore proxyProvideDatabase(AppModule instance, Context context) {
    // Throws NullPointerException when createGoogleService returns null.
    return Preconditions.checkNotNullFromProvides(instance.createGoogleService(context));
  }

  private final AppModule module;

  @Override
  public AppSettingsStore get() {
    return proxyProvideDatabase(module, contextProvider.get());
  }
}
