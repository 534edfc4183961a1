package remote;

import api.UserAccountApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds UserAccountApi through RemoteModule.provideUserAccountApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideUserAccountApiFactory implements Factory<UserAccountApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideUserAccountApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public UserAccountApi get() {
    return proxyProvideUserAccountApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideUserAccountApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideUserAccountApiFactory(module, networkModuleProvider);
  }

  public static UserAccountApi proxyProvideUserAccountApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideUserAccountApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
