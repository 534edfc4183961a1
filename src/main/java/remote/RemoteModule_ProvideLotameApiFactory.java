package remote;

import api.GalritraApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds GalritraApi through RemoteModule.provideLotameApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideLotameApiFactory implements Factory<GalritraApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideLotameApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public GalritraApi get() {
    return proxyProvideLotameApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideLotameApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideLotameApiFactory(module, networkModuleProvider);
  }

  public static GalritraApi proxyProvideLotameApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideLotameApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
