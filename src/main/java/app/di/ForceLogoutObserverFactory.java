/*
 * Supplies a ForceLogoutLifecycleObserver from AppModule.createForceLogoutObserver, which needs a
 * PreferenceStore, a UserStateUsecase, a CookieStore and a LiveUsecase. Every get() pulls one
 * value from each of the four providers and passes them, with the module, to the static proxy,
 * which rejects a null result.
 */
package app.di;

import analytics.PreferenceStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.lorbeza.app.strategy.forcelogout.ForceLogoutLifecycleObserver;
import jp.lorbeza.usecase.CookieStore;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.UserStateUsecase;

public final class ForceLogoutObserverFactory implements Provider {
  private final Provider<PreferenceStore> tokenProvider;

  private final Provider<UserStateUsecase> userProvider;

  private final Provider<CookieStore> repositoryProvider;

  private final Provider<LiveUsecase> lifecycleProvider;

  public ForceLogoutObserverFactory(AppModule module, Provider<PreferenceStore> tokenProvider,
      Provider<UserStateUsecase> userProvider, Provider<CookieStore> repositoryProvider,
      Provider<LiveUsecase> lifecycleProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.userProvider = userProvider;
    this.repositoryProvider = repositoryProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ForceLogoutObserverFactory create(AppModule module,
      Provider<PreferenceStore> tokenProvider, Provider<UserStateUsecase> userProvider,
      Provider<CookieStore> repositoryProvider, Provider<LiveUsecase> lifecycleProvider) {
    return new ForceLogoutObserverFactory(module, tokenProvider, userProvider, repositoryProvider, lifecycleProvider);
  }

  public static ForceLogoutLifecycleObserver proxyProvideForceLogoutObserver(AppModule instance,
      PreferenceStore tokenStore, UserStateUsecase userUseCase, CookieStore userRepository,
      LiveUsecase lifecycleUseCase) {
    // Arguments keep the constructor's order: token store, user use case, cookie store, lifecycle
    // use case. A null observer from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createForceLogoutObserver(tokenStore, userUseCase, userRepository, lifecycleUseCase));
  }

  private final AppModule module;

  @Override
  public ForceLogoutLifecycleObserver get() {
    // The providers are queried left to right. An exception from any one of them ends the call
    // before createForceLogoutObserver runs.
    return proxyProvideForceLogoutObserver(module, tokenProvider.get(), userProvider.get(), repositoryProvider.get(), lifecycleProvider.get());
  }
}
