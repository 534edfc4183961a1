package remote;

import api.SearchApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds SearchApi through RemoteModule.provideSearchApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideSearchApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public SearchApi get() {
    return proxyProvideSearchApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideSearchApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideSearchApiFactory(module, networkModuleProvider);
  }

  public static SearchApi proxyProvideSearchApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideSearchApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
