/*
 * Builds the PreferenceStore from SharedPreferences and Gson through the module's
 * createPreferenceService, resolving both providers on each get(). Several providers here, such as
 * those for the logging use case and the response and mock-response interceptors, take a
 * PreferenceStore.
 */
package app.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import analytics.PreferenceStore;

/**
 * アプリ向け設定情報
 */
public final class PreferencesProvider implements javax.inject.Provider<PreferenceStore> {
  private final AppModule module;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  /**
   * Keeps both providers unresolved until get().
   */
  public PreferencesProvider(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferenceStore get() {
    // SharedPreferences is resolved before Gson; if the first throws, Gson is not requested.
    return providePreferencesStore(module, sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static PreferencesProvider create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new PreferencesProvider(module, sharedPreferencesProvider, gsonProvider);
  }

  public static PreferenceStore providePreferencesStore(AppModule module,
      SharedPreferences sharedPreferences, Gson gson) {
    // A null store from the module is rejected with NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPreferenceService(sharedPreferences, gson));
  }
}
