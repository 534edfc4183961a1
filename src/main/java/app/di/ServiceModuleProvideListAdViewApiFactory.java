/*
 * Resolves a NetworkModule only when get() runs and turns it into a ListAdViewApi through the
 * stored ServiceModule. The static proxy that get() uses throws NullPointerException if
 * provideListAdViewApi returns null.
 */
package app.di;

import api.ListAdViewApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds ListAdViewApi by passing a NetworkModule to provideListAdViewApi.
 */
public final class ServiceModuleProvideListAdViewApiFactory implements Factory<ListAdViewApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideListAdViewApiFactory(ServiceModule module,
											Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public ListAdViewApi get() {
    // Every get() makes a new NetworkModule request and a new module call, because this factory
    // caches nothing.
    return proxyProvideListAdViewApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideListAdViewApiFactory create(ServiceModule module,
																	Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideListAdViewApiFactory(module, networkModuleProvider);
  }

  /**
   * Static, so the same call and check work without a factory instance.
   */
  public static ListAdViewApi proxyProvideListAdViewApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideListAdViewApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
