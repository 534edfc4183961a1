package remote;

import api.SoldAdsApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds SoldAdsApi through RemoteModule.provideProfileApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideProfileApiFactory implements Factory<SoldAdsApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideProfileApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public SoldAdsApi get() {
    return proxyProvideProfileApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideProfileApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideProfileApiFactory(module, networkModuleProvider);
  }

  public static SoldAdsApi proxyProvideProfileApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideProfileApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
