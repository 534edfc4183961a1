package remote;

import api.RecommendedAdsApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds RecommendedAdsApi through RemoteModule.provideRecommendedAdsApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideRecommendedAdsApiFactory implements Factory<RecommendedAdsApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideRecommendedAdsApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public RecommendedAdsApi get() {
    return proxyProvideRecommendedAdsApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideRecommendedAdsApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideRecommendedAdsApiFactory(module, networkModuleProvider);
  }

  public static RecommendedAdsApi proxyProvideRecommendedAdsApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideRecommendedAdsApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
