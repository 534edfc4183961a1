/*
 * Supplies the NetworkModule with no inputs of its own. get() goes straight to the static proxy,
 * which calls provideRetrofitUtil on the ServiceModule and rejects null.
 */
package remote;

import app.ads.myads.NetworkModule;
import app.di.ServiceModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds NetworkModule through ServiceModule.provideRetrofitUtil. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideNetworkModuleFactory implements Factory<NetworkModule> {
  private final ServiceModule module;

  public RemoteModule_ProvideNetworkModuleFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public NetworkModule get() {
    return proxyProvideNetworkModule(module);
  }

  public static RemoteModule_ProvideNetworkModuleFactory create(ServiceModule module) {
    return new RemoteModule_ProvideNetworkModuleFactory(module);
  }

  public static NetworkModule proxyProvideNetworkModule(ServiceModule instance) {
    // The module method has a different name from the type it returns; a null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofitUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
