package app.di;

import api.SearchApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds SearchApi by passing a NetworkModule to provideUserService.
 */
public final class AppModuleProvideLocalStoreFactory implements d_2<SearchApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideLocalStoreFactory(ServiceModule module,
												  a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Every call fetches a NetworkModule and rebuilds through the module. No instance is kept.
   */
  @Override public SearchApi get() {
    return proxyProvideUserService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideLocalStoreFactory create(ServiceModule module,
														 a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideLocalStoreFactory(module, networkModuleProvider);
  }

  /**
   * A null from provideUserService is not allowed, per the message.
   */
  public static SearchApi proxyProvideUserService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideUserService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
