package app.di;

import api.ListAdViewApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds ListAdViewApi by passing a NetworkModule to provideAdsService.
 */
public final class AppModuleProvideSharedPrefsFactory implements d_2<ListAdViewApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideSharedPrefsFactory(ServiceModule module,
											a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Nothing is cached. Each call fetches the NetworkModule and asks the module again.
   */
  @Override public ListAdViewApi get() {
    return proxyProvideAdsService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideSharedPrefsFactory create(ServiceModule module,
																	a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideSharedPrefsFactory(module, networkModuleProvider);
  }

  /**
   * The module method must not return null, as the message states.
   */
  public static ListAdViewApi proxyProvideAdsService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideAdsService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
