/*
 * Produces a RecommendedAdsApi on demand. The constructor and create only store the module and the
 * NetworkModule provider. Each get() resolves the provider and calls provideRecommendedAdsApi
 * through the static proxy, where checkNotNull throws NullPointerException instead of returning
 * null.
 */
package app.di;

import api.RecommendedAdsApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds RecommendedAdsApi by passing a NetworkModule to provideRecommendedAdsApi.
 */
public final class ServiceModuleProvideRecommendedAdsApiFactory implements Factory<RecommendedAdsApi> {
  /**
   * Not null-checked when stored, so a null module makes get() throw NullPointerException when the
   * proxy calls into it.
   */
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideRecommendedAdsApiFactory(ServiceModule module,
												Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public RecommendedAdsApi get() {
    return proxyProvideRecommendedAdsApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideRecommendedAdsApiFactory create(ServiceModule module,
																		  Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideRecommendedAdsApiFactory(module, networkModuleProvider);
  }

  /**
   * A null return from provideRecommendedAdsApi is not allowed.
   */
  public static RecommendedAdsApi proxyProvideRecommendedAdsApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideRecommendedAdsApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
