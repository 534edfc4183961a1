package app.di;

import api.GalritraApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds GalritraApi by passing a NetworkModule to provideSettingsService.
 */
public final class AppModuleProvideHttpLoggerFactory implements d_2<GalritraApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideHttpLoggerFactory(ServiceModule module,
										   a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Caches nothing. Every call fetches a NetworkModule and runs the module again.
   */
  @Override public GalritraApi get() {
    return proxyProvideSettingsService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideHttpLoggerFactory create(ServiceModule module,
														 a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideHttpLoggerFactory(module, networkModuleProvider);
  }

  /**
   * A null from provideSettingsService is not allowed, per the message.
   */
  public static GalritraApi proxyProvideSettingsService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideSettingsService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
