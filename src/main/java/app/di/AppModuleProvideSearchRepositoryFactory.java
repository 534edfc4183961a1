package app.di;

import api.DeleteAdApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import session.UserSession;

/**
 * Builds DeleteAdApi from a NetworkModule and the user session via provideSecondaryService.
 */
public final class AppModuleProvideSearchRepositoryFactory implements d_2<DeleteAdApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  private final a_2<UserSession> userSessionProvider;

  public AppModuleProvideSearchRepositoryFactory(ServiceModule module,
												 a_2<NetworkModule> networkModuleProvider,
												 a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public DeleteAdApi get() {
    // The NetworkModule is fetched before the session on each call. No result is cached.
    return proxyProvideSecondaryService(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static AppModuleProvideSearchRepositoryFactory create(ServiceModule module,
																   a_2<NetworkModule> networkModuleProvider,
																   a_2<UserSession> userSessionProvider) {
    return new AppModuleProvideSearchRepositoryFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Argument order matches provideSecondaryService, network first and session second. The result
   * must not be null.
   */
  public static DeleteAdApi proxyProvideSecondaryService(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return h_2.c(instance.provideSecondaryService(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
