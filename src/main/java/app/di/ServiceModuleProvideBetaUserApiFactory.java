/*
 * Defers creating a BetaUserApi until get(), which asks the provider for a NetworkModule each time
 * and forwards it through the static proxy. The proxy throws NullPointerException with the given
 * message if provideBetaUserApi returns null.
 */
package app.di;

import api.BetaUserApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds BetaUserApi by passing a NetworkModule to provideBetaUserApi.
 */
public final class ServiceModuleProvideBetaUserApiFactory implements Factory<BetaUserApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideBetaUserApiFactory(ServiceModule module,
										 Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public BetaUserApi get() {
    // This factory caches nothing, so each call asks the provider and the module again.
    return proxyProvideBetaUserApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideBetaUserApiFactory create(ServiceModule module,
													   Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideBetaUserApiFactory(module, networkModuleProvider);
  }

  /**
   * Static, so a caller holding a module and a NetworkModule gets the same null-checked result
   * without a factory instance.
   */
  public static BetaUserApi proxyProvideBetaUserApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideBetaUserApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
