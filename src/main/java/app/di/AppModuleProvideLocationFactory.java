package app.di;

import api.BetaUserApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds BetaUserApi by passing a NetworkModule to provideLocationService.
 */
public final class AppModuleProvideLocationFactory implements d_2<BetaUserApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideLocationFactory(ServiceModule module,
										 a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Each call fetches a NetworkModule and invokes the module again. No instance is kept.
   */
  @Override public BetaUserApi get() {
    return proxyProvideLocationService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideLocationFactory create(ServiceModule module,
													   a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideLocationFactory(module, networkModuleProvider);
  }

  /**
   * The module method must not return null, per the message.
   */
  public static BetaUserApi proxyProvideLocationService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideLocationService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
