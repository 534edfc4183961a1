/*
 * Supplies an AdViewApi on demand. get() pulls a NetworkModule from its provider at call time and
 * passes it with the stored ServiceModule to the static proxy. The proxy calls provideAdViewApi
 * and throws NullPointerException if that returns null.
 */
package app.di;

import api.AdViewApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds AdViewApi by passing a NetworkModule to provideAdViewApi.
 */
public final class ServiceModuleProvideAdViewApiFactory implements Factory<AdViewApi> {
  /**
   * Holds the module whose provideAdViewApi does the actual building. It is not null-checked here,
   * so a null module fails only on the first get().
   */
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideAdViewApiFactory(ServiceModule module,
											 Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public AdViewApi get() {
    return proxyProvideAdViewApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideAdViewApiFactory create(ServiceModule module,
														  Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideAdViewApiFactory(module, networkModuleProvider);
  }

  public static AdViewApi proxyProvideAdViewApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideAdViewApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
