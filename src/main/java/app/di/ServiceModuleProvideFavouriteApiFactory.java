/*
 * Supplies a FavouriteApi that needs three inputs: the Application, a NetworkModule and the
 * UserSession. The constructor and create only keep the module and providers. get() resolves all
 * three at call time, in that order, and hands them to the static proxy, which calls
 * provideFavouriteApi and throws NullPointerException if it returns null.
 */
package app.di;

import android.app.Application;

import api.FavouriteApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import session.UserSession;

/**
 * Caches nothing: each get() asks every provider again and calls the module method again. Any
 * sharing of the result therefore depends on the providers and the module.
 */
public final class ServiceModuleProvideFavouriteApiFactory implements Factory<FavouriteApi> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public ServiceModuleProvideFavouriteApiFactory(ServiceModule module,
									   Provider<Application> applicationProvider,
									   Provider<NetworkModule> networkModuleProvider,
									   Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public FavouriteApi get() {
    return proxyProvideFavouriteApi(module, applicationProvider.get(), networkModuleProvider.get(), userSessionProvider.get());
  }

  public static ServiceModuleProvideFavouriteApiFactory create(ServiceModule module,
														   Provider<Application> applicationProvider,
														   Provider<NetworkModule> networkModuleProvider,
														   Provider<UserSession> userSessionProvider) {
    return new ServiceModuleProvideFavouriteApiFactory(module, applicationProvider, networkModuleProvider, userSessionProvider);
  }

  /**
   * Parameter order must match provideFavouriteApi exactly. A null result is not allowed, per the
   * message.
   */
  public static FavouriteApi proxyProvideFavouriteApi(ServiceModule instance, Application application, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideFavouriteApi(application, networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
