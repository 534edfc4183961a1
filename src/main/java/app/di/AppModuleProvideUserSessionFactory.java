package app.di;

import api.LanvoMexApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import session.UserSession;

/**
 * Builds LanvoMexApi from a NetworkModule and the user session via provideChatService.
 */
public final class AppModuleProvideUserSessionFactory implements d_2<LanvoMexApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  private final a_2<UserSession> userSessionProvider;

  public AppModuleProvideUserSessionFactory(ServiceModule module,
											a_2<NetworkModule> networkModuleProvider,
											a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * The network module is fetched first, then the session, on every call. Nothing is cached.
   */
  @Override public LanvoMexApi get() {
    return proxyProvideChatService(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static AppModuleProvideUserSessionFactory create(ServiceModule module,
																	a_2<NetworkModule> networkModuleProvider,
																	a_2<UserSession> userSessionProvider) {
    return new AppModuleProvideUserSessionFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Argument order matches provideChatService, and a null result is not allowed.
   */
  public static LanvoMexApi proxyProvideChatService(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return h_2.c(instance.provideChatService(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
