package remote;

import api.BetaUserApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds BetaUserApi through RemoteModule.provideBetaUserApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideBetaUserApiFactory implements Factory<BetaUserApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideBetaUserApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public BetaUserApi get() {
    return proxyProvideBetaUserApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideBetaUserApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideBetaUserApiFactory(module, networkModuleProvider);
  }

  public static BetaUserApi proxyProvideBetaUserApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideBetaUserApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
