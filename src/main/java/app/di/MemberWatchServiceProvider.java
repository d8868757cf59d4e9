package app.di;

import api.MemberWatchService;
import retrofit2.Retrofit;

public final class MemberWatchServiceProvider implements n5.a_2<MemberWatchService> {
  private final AppModule module;

  private final n5.a_2<Retrofit> retrofitProvider;

  public MemberWatchServiceProvider(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MemberWatchService get() {
    // Retrofit is resolved on every call before the module builds the service, so each get() goes
    // through createMemberWatchService again.
    return provideMemberWatchService(module, retrofitProvider.get());
  }

  public static MemberWatchServiceProvider create(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    return new MemberWatchServiceProvider(module, retrofitProvider);
  }

  public static MemberWatchService provideMemberWatchService(AppModule module, Retrofit retrofit) {
    return b5.b_2.c(module.createMemberWatchService(retrofit));
  }
}
