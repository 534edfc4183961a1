package app.di;

import api.SoldAdsApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds SoldAdsApi by passing a NetworkModule to provideAccountService.
 */
public final class AppModuleProvideAdRepositoryFactory implements d_2<SoldAdsApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideAdRepositoryFactory(ServiceModule module,
						  a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Nothing is cached. Each call fetches the NetworkModule and calls the module again.
   */
  @Override public SoldAdsApi get() {
    return proxyProvideAccountService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideAdRepositoryFactory create(ServiceModule module,
																   a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideAdRepositoryFactory(module, networkModuleProvider);
  }

  /**
   * The module method must not return null, as the message states.
   */
  public static SoldAdsApi proxyProvideAccountService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideAccountService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
