package remote;

import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds NetworkModule through RemoteModule.provideNetworkModule. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideNetworkModuleFactory implements Factory<NetworkModule> {
  private final RemoteModule module;

  public RemoteModule_ProvideNetworkModuleFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public NetworkModule get() {
    return proxyProvideNetworkModule(module);
  }

  public static RemoteModule_ProvideNetworkModuleFactory create(RemoteModule module) {
    return new RemoteModule_ProvideNetworkModuleFactory(module);
  }

  public static NetworkModule proxyProvideNetworkModule(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideNetworkModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
