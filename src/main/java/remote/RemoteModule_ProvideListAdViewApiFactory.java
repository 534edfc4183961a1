package remote;

import api.ListAdViewApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ListAdViewApi through RemoteModule.provideListAdViewApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideListAdViewApiFactory implements Factory<ListAdViewApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideListAdViewApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public ListAdViewApi get() {
    return proxyProvideListAdViewApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideListAdViewApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideListAdViewApiFactory(module, networkModuleProvider);
  }

  public static ListAdViewApi proxyProvideListAdViewApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideListAdViewApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
