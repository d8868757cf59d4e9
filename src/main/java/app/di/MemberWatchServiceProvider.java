/*
 * Supplies a MemberWatchService by taking a Retrofit from its provider on each get() and handing
 * it to the module's createMemberWatchService, then rejecting a null result.
 */
package app.di;

import api.MemberWatchService;
import retrofit2.Retrofit;

public final class MemberWatchServiceProvider implements javax.inject.Provider<MemberWatchService> {
  private final AppModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public MemberWatchServiceProvider(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MemberWatchService get() {
    // The Retrofit provider is queried on each call, so any sharing of Retrofit depends on that
    // provider.
    return provideMemberWatchService(module, retrofitProvider.get());
  }

  public static MemberWatchServiceProvider create(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new MemberWatchServiceProvider(module, retrofitProvider);
  }

  public static MemberWatchService provideMemberWatchService(AppModule module, Retrofit retrofit) {
    // Static form usable with a Retrofit already in hand.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMemberWatchService(retrofit));
  }
}
