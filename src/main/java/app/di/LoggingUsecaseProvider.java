package app.di;

import analytics.LoggingApi;
import analytics.PreferenceStore;
import jp.lorbeza.usecase.LoggingUsecase;

public final class LoggingUsecaseProvider implements n5.a_2<LoggingUsecase> {
  private final AppModule module;

  private final n5.a_2<LoggingApi> loggingApiProvider;

  private final n5.a_2<PreferenceStore> preferenceStoreProvider;

  public LoggingUsecaseProvider(AppModule module, n5.a_2<LoggingApi> loggingApiProvider,
      n5.a_2<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.loggingApiProvider = loggingApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public LoggingUsecase get() {
    // Both dependencies are resolved on each call, the logging API first. A throw from either
    // means createLoggingUseCase is not called.
    return provideLoggingUsecase(module, loggingApiProvider.get(), preferenceStoreProvider.get());
  }

  public static LoggingUsecaseProvider create(AppModule module,
      n5.a_2<LoggingApi> loggingApiProvider, n5.a_2<PreferenceStore> preferenceStoreProvider) {
    return new LoggingUsecaseProvider(module, loggingApiProvider, preferenceStoreProvider);
  }

  public static LoggingUsecase provideLoggingUsecase(AppModule module, LoggingApi loggingApi,
      PreferenceStore preferenceStore) {
    return b5.b_2.c(module.createLoggingUseCase(loggingApi, preferenceStore));
  }
}
