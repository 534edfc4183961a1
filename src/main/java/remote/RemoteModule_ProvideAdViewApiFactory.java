package remote;

import api.AdViewApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds AdViewApi through RemoteModule.provideAdViewApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideAdViewApiFactory implements Factory<AdViewApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideAdViewApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public AdViewApi get() {
    return proxyProvideAdViewApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideAdViewApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideAdViewApiFactory(module, networkModuleProvider);
  }

  public static AdViewApi proxyProvideAdViewApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideAdViewApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
