package app.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import analytics.PreferenceStore;

/**
 * アプリ向け設定情報
 */
public final class PreferencesProvider implements n5.a_2<PreferenceStore> {
  private final AppModule module;

  private final n5.a_2<SharedPreferences> sharedPreferencesProvider;

  private final n5.a_2<Gson> gsonProvider;

  public PreferencesProvider(AppModule module,
      n5.a_2<SharedPreferences> sharedPreferencesProvider, n5.a_2<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferenceStore get() {
    // SharedPreferences is resolved before Gson on every call. A throw from either stops before
    // the module runs.
    return providePreferencesStore(module, sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static PreferencesProvider create(AppModule module,
      n5.a_2<SharedPreferences> sharedPreferencesProvider, n5.a_2<Gson> gsonProvider) {
    return new PreferencesProvider(module, sharedPreferencesProvider, gsonProvider);
  }

  public static PreferenceStore providePreferencesStore(AppModule module,
      SharedPreferences sharedPreferences, Gson gson) {
    // The store comes from createPreferenceService, which receives both instances as given.
    return b5.b_2.c(module.createPreferenceService(sharedPreferences, gson));
  }
}
