package app.di;

import api.AdViewApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds AdViewApi by passing a NetworkModule to provideAuthService.
 */
public final class AppModuleProvideCacheFactory implements d_2<AdViewApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideCacheFactory(ServiceModule module,
											 a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Nothing is cached. Each call fetches a NetworkModule and asks the module again.
   */
  @Override public AdViewApi get() {
    return proxyProvideAuthService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideCacheFactory create(ServiceModule module,
														  a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideCacheFactory(module, networkModuleProvider);
  }

  /**
   * The module method is expected never to return null.
   */
  public static AdViewApi proxyProvideAuthService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideAuthService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
