package app.di;

import android.app.Application;

import api.FavouriteApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import session.UserSession;

/**
 * Builds FavouriteApi from an Application, a NetworkModule and the user session.
 */
public final class AppModuleProvideConfigFactory implements d_2<FavouriteApi> {
  private final ServiceModule module;

  private final a_2<Application> applicationProvider;

  private final a_2<NetworkModule> networkModuleProvider;

  private final a_2<UserSession> userSessionProvider;

  public AppModuleProvideConfigFactory(ServiceModule module,
									   a_2<Application> applicationProvider,
									   a_2<NetworkModule> networkModuleProvider,
									   a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public FavouriteApi get() {
    // Arguments evaluate left to right, so the order is application, network module, session.
    // Nothing is cached, and each call rebuilds through the module.
    return proxyProvideCacheService(module, applicationProvider.get(), networkModuleProvider.get(), userSessionProvider.get());
  }

  public static AppModuleProvideConfigFactory create(ServiceModule module,
														   a_2<Application> applicationProvider,
														   a_2<NetworkModule> networkModuleProvider,
														   a_2<UserSession> userSessionProvider) {
    return new AppModuleProvideConfigFactory(module, applicationProvider, networkModuleProvider, userSessionProvider);
  }

  /**
   * Parameter order must match provideCacheService exactly. A null result is not allowed, per the
   * message.
   */
  public static FavouriteApi proxyProvideCacheService(ServiceModule instance, Application application, NetworkModule networkModule, UserSession userSession) {
    return h_2.c(instance.provideCacheService(application, networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
