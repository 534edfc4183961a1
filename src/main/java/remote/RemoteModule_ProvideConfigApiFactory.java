package remote;

import api.ConfigApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ConfigApi through RemoteModule.provideConfigApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideConfigApiFactory implements Factory<ConfigApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideConfigApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public ConfigApi get() {
    return proxyProvideConfigApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideConfigApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideConfigApiFactory(module, networkModuleProvider);
  }

  public static ConfigApi proxyProvideConfigApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideConfigApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
