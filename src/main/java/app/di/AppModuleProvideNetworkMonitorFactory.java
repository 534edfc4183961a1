package app.di;

import api.LandingApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import session.UserSession;

/**
 * Builds LandingApi from a NetworkModule and the user session via provideFavouriteService.
 */
public final class AppModuleProvideNetworkMonitorFactory implements d_2<LandingApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  private final a_2<UserSession> userSessionProvider;

  public AppModuleProvideNetworkMonitorFactory(ServiceModule module,
											   a_2<NetworkModule> networkModuleProvider,
											   a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * The NetworkModule is fetched first and the session second on every call. Nothing is kept
   * between calls.
   */
  @Override public LandingApi get() {
    return proxyProvideFavouriteService(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static AppModuleProvideNetworkMonitorFactory create(ServiceModule module,
																	 a_2<NetworkModule> networkModuleProvider,
																	 a_2<UserSession> userSessionProvider) {
    return new AppModuleProvideNetworkMonitorFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Argument order matches provideFavouriteService, and a null result is not allowed.
   */
  public static LandingApi proxyProvideFavouriteService(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return h_2.c(instance.provideFavouriteService(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
