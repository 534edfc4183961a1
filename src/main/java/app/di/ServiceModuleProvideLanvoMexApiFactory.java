/*
 * Builds a LanvoMexApi only when get() runs, from a NetworkModule and the UserSession taken from
 * their providers at that moment, network first. Both get() and direct callers of the static proxy
 * pass through one checkNotNull, so a null from provideLanvoMexApi surfaces as a
 * NullPointerException, never as a null result.
 */
package app.di;

import api.LanvoMexApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import session.UserSession;

/**
 * Builds LanvoMexApi from a NetworkModule and the user session via provideLanvoMexApi.
 */
public final class ServiceModuleProvideLanvoMexApiFactory implements Factory<LanvoMexApi> {
  /**
   * The module that does the building. It is not null-checked on construction, so a null here
   * fails only when get() calls into it.
   */
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public ServiceModuleProvideLanvoMexApiFactory(ServiceModule module,
											Provider<NetworkModule> networkModuleProvider,
											Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public LanvoMexApi get() {
    return proxyProvideLanvoMexApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static ServiceModuleProvideLanvoMexApiFactory create(ServiceModule module,
																	Provider<NetworkModule> networkModuleProvider,
																	Provider<UserSession> userSessionProvider) {
    return new ServiceModuleProvideLanvoMexApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Argument order matches provideLanvoMexApi, and a null result is not allowed.
   */
  public static LanvoMexApi proxyProvideLanvoMexApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideLanvoMexApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
