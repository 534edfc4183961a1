package app.di;

import api.JobApplyApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import session.UserSession;

/**
 * Builds JobApplyApi from a NetworkModule and the user session via provideSearchService.
 */
public final class AppModuleProvideFavoritesRepositoryFactory implements d_2<JobApplyApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  private final a_2<UserSession> userSessionProvider;

  public AppModuleProvideFavoritesRepositoryFactory(ServiceModule module,
													a_2<NetworkModule> networkModuleProvider,
													a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * The NetworkModule is fetched before the session each time. No instance is kept between calls.
   */
  @Override public JobApplyApi get() {
    return proxyProvideSearchService(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static AppModuleProvideFavoritesRepositoryFactory create(
	  ServiceModule module, a_2<NetworkModule> networkModuleProvider,
	  a_2<UserSession> userSessionProvider) {
    return new AppModuleProvideFavoritesRepositoryFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Order matches provideSearchService. The module must not return null.
   */
  public static JobApplyApi proxyProvideSearchService(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return h_2.c(instance.provideSearchService(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
