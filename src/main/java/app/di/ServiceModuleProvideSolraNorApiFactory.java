/*
 * Supplies a SolraNorApi from a NetworkModule and the UserSession. Only the module and the two
 * providers are stored. get() resolves both at call time, network first, and passes them through
 * the static proxy, where a null from provideSolraNorApi becomes a NullPointerException with the
 * given message.
 */
package app.di;

import api.SolraNorApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import session.UserSession;

/**
 * Builds SolraNorApi from a NetworkModule and the user session via provideSolraNorApi.
 */
public final class ServiceModuleProvideSolraNorApiFactory implements Factory<SolraNorApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public ServiceModuleProvideSolraNorApiFactory(ServiceModule module,
										Provider<NetworkModule> networkModuleProvider,
										Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public SolraNorApi get() {
    // Both providers are asked again on every call, so each result is built from whatever they
    // return at that moment. The factory keeps nothing between calls, and a null module field
    // fails here.
    return proxyProvideSolraNorApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static ServiceModuleProvideSolraNorApiFactory create(ServiceModule module,
															  Provider<NetworkModule> networkModuleProvider,
															  Provider<UserSession> userSessionProvider) {
    return new ServiceModuleProvideSolraNorApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Order matches provideSolraNorApi, and the module must not return null.
   */
  public static SolraNorApi proxyProvideSolraNorApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideSolraNorApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
