/*
 * Supplies a LoggingUsecase built by the module's createLoggingUseCase from a LoggingApi and a
 * PreferenceStore. get() resolves both providers on every call and passes them on, and a null use
 * case is rejected by the Dagger precondition check.
 */
package app.di;

import analytics.LoggingApi;
import analytics.PreferenceStore;
import jp.lorbeza.usecase.LoggingUsecase;

public final class LoggingUsecaseProvider implements javax.inject.Provider<LoggingUsecase> {
  private final AppModule module;

  /**
   * Source of the LoggingApi; no other provider in this package takes that type.
   */
  private final javax.inject.Provider<LoggingApi> loggingApiProvider;

  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  public LoggingUsecaseProvider(AppModule module, javax.inject.Provider<LoggingApi> loggingApiProvider,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.loggingApiProvider = loggingApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public LoggingUsecase get() {
    // Resolves the LoggingApi first, then the PreferenceStore, before delegating to the static
    // factory.
    return provideLoggingUsecase(module, loggingApiProvider.get(), preferenceStoreProvider.get());
  }

  public static LoggingUsecaseProvider create(AppModule module,
      javax.inject.Provider<LoggingApi> loggingApiProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    return new LoggingUsecaseProvider(module, loggingApiProvider, preferenceStoreProvider);
  }

  public static LoggingUsecase provideLoggingUsecase(AppModule module, LoggingApi loggingApi,
      PreferenceStore preferenceStore) {
    // Null from createLoggingUseCase raises NullPointerException rather than being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLoggingUseCase(loggingApi, preferenceStore));
  }
}
