/*
 * Supplies a TopTabDao by passing a Context, fetched on every get(), to
 * AppModule.createRoomService. The static proxy does the same step for a caller that already holds
 * both the module and a Context.
 */
package app.di;

import analytics.TopTabDao;
import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Provider {
  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferenceStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(module, contextProvider);
  }

  public static TopTabDao proxyProvidePreferenceStore(AppModule instance, Context context) {
    // Throws NullPointerException when createRoomService returns null.
    return Preconditions.checkNotNullFromProvides(instance.createRoomService(context));
  }

  private final AppModule module;

  @Override
  public TopTabDao get() {
    return proxyProvidePreferenceStore(module, contextProvider.get());
  }
}
