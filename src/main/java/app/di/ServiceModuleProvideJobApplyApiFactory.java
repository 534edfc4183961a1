/*
 * Supplies a JobApplyApi built from a NetworkModule and the UserSession, resolved only when get()
 * runs. get() fetches them in argument order, network first, and delegates to the static proxy.
 * The proxy is the one place a null result from provideJobApplyApi is turned into a
 * NullPointerException.
 */
package app.di;

import api.JobApplyApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import session.UserSession;

/**
 * Builds JobApplyApi from a NetworkModule and the user session via provideJobApplyApi.
 */
public final class ServiceModuleProvideJobApplyApiFactory implements Factory<JobApplyApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public ServiceModuleProvideJobApplyApiFactory(ServiceModule module,
													Provider<NetworkModule> networkModuleProvider,
													Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public JobApplyApi get() {
    return proxyProvideJobApplyApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  /**
   * Does the same as the constructor. The providers are stored, not called, so a failing provider
   * shows up only on the first get().
   */
  public static ServiceModuleProvideJobApplyApiFactory create(
	  ServiceModule module, Provider<NetworkModule> networkModuleProvider,
	  Provider<UserSession> userSessionProvider) {
    return new ServiceModuleProvideJobApplyApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Order matches provideJobApplyApi. The module must not return null.
   */
  public static JobApplyApi proxyProvideJobApplyApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideJobApplyApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
