package app.di;

import api.MailApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds MailApi by passing a NetworkModule to provideBannerService.
 */
public final class AppModuleProvideRemoteConfigFactory implements d_2<MailApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideRemoteConfigFactory(ServiceModule module,
											 a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Nothing is cached. Every call fetches a NetworkModule and rebuilds through the module.
   */
  @Override public MailApi get() {
    return proxyProvideBannerService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideRemoteConfigFactory create(ServiceModule module,
														   a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideRemoteConfigFactory(module, networkModuleProvider);
  }

  /**
   * A null return from provideBannerService is not allowed.
   */
  public static MailApi proxyProvideBannerService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideBannerService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
