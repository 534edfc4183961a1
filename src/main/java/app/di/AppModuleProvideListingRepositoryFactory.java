package app.di;

import api.AuthApi;

import auth.NuAuthRepository;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import remote.RemoteUtil;

import session.UserSession;

/**
 * Builds NuAuthRepository from a session, a RemoteUtil and an AuthApi.
 */
public final class AppModuleProvideListingRepositoryFactory implements d_2<NuAuthRepository> {
  private final ServiceModule module;

  private final a_2<UserSession> userSessionProvider;

  private final a_2<RemoteUtil> remoteUtilProvider;

  private final a_2<AuthApi> authApiProvider;

  public AppModuleProvideListingRepositoryFactory(ServiceModule module,
												  a_2<UserSession> userSessionProvider, a_2<RemoteUtil> remoteUtilProvider,
												  a_2<AuthApi> authApiProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.remoteUtilProvider = remoteUtilProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override public NuAuthRepository get() {
    // Java evaluates arguments left to right, so the inputs are fetched in the order session,
    // RemoteUtil, AuthApi. Nothing is cached between calls.
    return proxyProvideNuAuthRepository(module, userSessionProvider.get(), remoteUtilProvider.get(), authApiProvider.get());
  }

  public static AppModuleProvideListingRepositoryFactory create(ServiceModule module,
																a_2<UserSession> userSessionProvider, a_2<RemoteUtil> remoteUtilProvider,
																a_2<AuthApi> authApiProvider) {
    return new AppModuleProvideListingRepositoryFactory(module, userSessionProvider, remoteUtilProvider, authApiProvider);
  }

  /**
   * Parameter order must match provideNuAuthRepository. The result must not be null.
   */
  public static NuAuthRepository proxyProvideNuAuthRepository(ServiceModule instance, UserSession userSession, RemoteUtil remoteUtil, AuthApi authApi) {
    return h_2.c(instance.provideNuAuthRepository(userSession, remoteUtil, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
