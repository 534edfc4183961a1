package app.di;

import api.UserAccountApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds UserAccountApi by passing a NetworkModule to provideRetrofitService.
 */
public final class AppModuleProvideNotifierFactory implements d_2<UserAccountApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideNotifierFactory(ServiceModule module,
										 a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * No instance is kept. Every call rebuilds through the module.
   */
  @Override public UserAccountApi get() {
    return proxyProvideRetrofitService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideNotifierFactory create(ServiceModule module,
													   a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideNotifierFactory(module, networkModuleProvider);
  }

  /**
   * A null result is not allowed, per the message passed along.
   */
  public static UserAccountApi proxyProvideRetrofitService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideRetrofitService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
