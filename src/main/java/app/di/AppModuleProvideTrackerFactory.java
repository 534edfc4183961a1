package app.di;

import api.SolraNorApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import session.UserSession;

/**
 * Builds SolraNorApi from a NetworkModule and the user session via provideProfileService.
 */
public final class AppModuleProvideTrackerFactory implements d_2<SolraNorApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  private final a_2<UserSession> userSessionProvider;

  public AppModuleProvideTrackerFactory(ServiceModule module,
										a_2<NetworkModule> networkModuleProvider,
										a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * Each call fetches the network module, then the session, and asks the module again. No caching.
   */
  @Override public SolraNorApi get() {
    return proxyProvideProfileService(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static AppModuleProvideTrackerFactory create(ServiceModule module,
															  a_2<NetworkModule> networkModuleProvider,
															  a_2<UserSession> userSessionProvider) {
    return new AppModuleProvideTrackerFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Order matches provideProfileService, and the module must not return null.
   */
  public static SolraNorApi proxyProvideProfileService(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return h_2.c(instance.provideProfileService(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
