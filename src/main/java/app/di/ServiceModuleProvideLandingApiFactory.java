/*
 * Supplies a LandingApi from a NetworkModule and the current UserSession. The constructor and
 * create store only the module and the two providers. get() resolves both, network first, and
 * passes them to the static proxy, which throws NullPointerException if provideLandingApi returns
 * null.
 */
package app.di;

import api.LandingApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import session.UserSession;

/**
 * Builds LandingApi from a NetworkModule and the user session via provideLandingApi.
 */
public final class ServiceModuleProvideLandingApiFactory implements Factory<LandingApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public ServiceModuleProvideLandingApiFactory(ServiceModule module,
											   Provider<NetworkModule> networkModuleProvider,
											   Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public LandingApi get() {
    // Both providers are asked again on every call and nothing is kept between calls, so each
    // result reflects whatever the providers return at that moment. A null module field fails here
    // with NullPointerException.
    return proxyProvideLandingApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static ServiceModuleProvideLandingApiFactory create(ServiceModule module,
																	 Provider<NetworkModule> networkModuleProvider,
																	 Provider<UserSession> userSessionProvider) {
    return new ServiceModuleProvideLandingApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Argument order matches provideLandingApi, and a null result is not allowed.
   */
  public static LandingApi proxyProvideLandingApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideLandingApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
