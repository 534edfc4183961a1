package app.di;

import api.RecommendedAdsApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds RecommendedAdsApi by passing a NetworkModule to provideTokenService.
 */
public final class AppModuleProvideDatabaseWithAppFactory implements d_2<RecommendedAdsApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideDatabaseWithAppFactory(ServiceModule module,
												a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Caches nothing. Every call fetches the NetworkModule and runs the module method again.
   */
  @Override public RecommendedAdsApi get() {
    return proxyProvideTokenService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideDatabaseWithAppFactory create(ServiceModule module,
																		  a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideDatabaseWithAppFactory(module, networkModuleProvider);
  }

  /**
   * A null return from provideTokenService is not allowed.
   */
  public static RecommendedAdsApi proxyProvideTokenService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideTokenService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
