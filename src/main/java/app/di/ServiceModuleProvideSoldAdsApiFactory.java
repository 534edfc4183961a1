/*
 * Produces a SoldAdsApi on demand by pulling a NetworkModule from its provider at each get(). It
 * passes that to the static proxy, which calls provideSoldAdsApi on the stored module.
 */
package app.di;

import api.SoldAdsApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds SoldAdsApi by passing a NetworkModule to provideSoldAdsApi.
 */
public final class ServiceModuleProvideSoldAdsApiFactory implements Factory<SoldAdsApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideSoldAdsApiFactory(ServiceModule module,
						  Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public SoldAdsApi get() {
    // Nothing is cached between calls.
    return proxyProvideSoldAdsApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideSoldAdsApiFactory create(ServiceModule module,
																   Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideSoldAdsApiFactory(module, networkModuleProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the given message if provideSoldAdsApi returns
   * null. Being static, this path needs no factory instance.
   */
  public static SoldAdsApi proxyProvideSoldAdsApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideSoldAdsApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
